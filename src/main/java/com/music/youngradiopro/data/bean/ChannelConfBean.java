package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChannelConfBean implements Serializable {

    public static class ConfBean implements Serializable {

        public static class SubBean implements Serializable {
        }
    }
}
