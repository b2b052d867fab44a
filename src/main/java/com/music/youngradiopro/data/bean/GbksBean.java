package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GbksBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class FlexBean implements Serializable {
        }
    }

    public static class Params implements Serializable {
    }
}
