/*
 * Serializable wrapper whose data holds a list of CwlwBean, plus a nested SongBean with yid,
 * song_name and play and select flags.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SongListBean implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<CwlwBean> list;
    }

    public static class SongBean implements Serializable {
        public String yid;
        /**
         * Both flags default to false.
         */
        public boolean playStatus;
        public boolean selectStatus;
        public String song_name;
    }
}
