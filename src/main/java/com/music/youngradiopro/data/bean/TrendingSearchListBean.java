package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrendingSearchListBean implements Serializable {

    public static class TrendingSearchBean implements Serializable {
    }
}
