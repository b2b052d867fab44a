package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistResponseBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class PlayListBean implements Serializable {
            public String cover;
            public String name;
            public int id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }

    public static class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }
}
