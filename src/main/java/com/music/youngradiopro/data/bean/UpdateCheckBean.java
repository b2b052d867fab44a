package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UpdateCheckBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class UpdateInfoBean implements Serializable {
        }
    }
}
