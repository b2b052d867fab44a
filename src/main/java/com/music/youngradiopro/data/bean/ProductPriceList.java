package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ProductPriceList implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
    }

    public static class PriceData implements Serializable {
    }

    public static class PriceData2 implements Serializable {
    }

    public static class ToolGuideData implements Serializable {
    }

    public static class ToolGuideData2 implements Serializable {
    }
}
