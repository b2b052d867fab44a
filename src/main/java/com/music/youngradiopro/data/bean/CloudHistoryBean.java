package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CloudHistoryBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class Tab1Bean implements Serializable {
        }
    }
}
