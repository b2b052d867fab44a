package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BilxBean implements Serializable {

    public static class Data implements Serializable {
    }

    public static class PriceData implements Serializable {
    }
}
