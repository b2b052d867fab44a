package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MDetailBean implements Serializable {
    public String data;

    public static class MovieDetailBean1 implements Serializable {
        public String cflink;
        public String mflx_vid;
    }
}
