package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LinkParamsBean implements Serializable {

    public static class Params implements Serializable {
        public String val1;

        public String getVal1() {
            return val1;
        }
    }
}
