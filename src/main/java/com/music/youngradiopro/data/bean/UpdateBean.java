package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class UpdateItemBean implements Serializable {
        }
    }
}
