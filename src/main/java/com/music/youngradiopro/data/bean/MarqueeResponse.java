package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MarqueeResponse implements Serializable {

    public static class DataBean2 implements Serializable {
    }
}
