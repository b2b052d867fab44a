package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class F07fBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class NewreleaseSongsBean implements Serializable {
        }

        public static class ToptrackSongsBean implements Serializable {
        }
    }
}
