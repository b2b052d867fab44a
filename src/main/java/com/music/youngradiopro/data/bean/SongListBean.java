package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongListBean implements Serializable {
    public String data;

    public static class SongBean implements Serializable {
        public String yid;
        public boolean playStatus;
        public boolean selectStatus;
        public String song_name;
    }
}
