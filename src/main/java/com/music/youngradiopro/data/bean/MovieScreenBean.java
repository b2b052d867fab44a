package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class MovieScreenBean implements Serializable {
    public String data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public String minfo;

    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<CategoryBean> categories;

    }
}
