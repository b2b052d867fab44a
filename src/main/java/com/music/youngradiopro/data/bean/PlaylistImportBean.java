package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistImportBean implements Serializable {
    public String data;

    public static class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }
}
