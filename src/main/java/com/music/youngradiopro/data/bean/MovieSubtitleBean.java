package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieSubtitleBean implements Serializable {

    public static class MovieSubittleInfoBean2 implements Serializable {
    }
}
