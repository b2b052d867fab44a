package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ScreenResponseBean implements Serializable {
    public String data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public String filter;

    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public String genre;
        public String pub;
        public String orderby;
        public String country;
        public String type;
    }
}
