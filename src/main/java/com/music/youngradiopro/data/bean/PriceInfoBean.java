package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PriceInfoBean implements Serializable {

    public static class Data implements Serializable {
        public PriceInfoBean.PriceData trail;

        public PriceInfoBean.PriceData getTrail() {
            return trail;
        }
    }

    public static class PriceData implements Serializable {
    }
}
