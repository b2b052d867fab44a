package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistResultBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class PlayListBean implements Serializable {
        }
    }
}
