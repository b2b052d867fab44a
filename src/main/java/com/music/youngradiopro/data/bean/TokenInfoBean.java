package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TokenInfoBean implements Serializable {
    public String data;

    public static class DataBean implements Serializable {
    }
}
