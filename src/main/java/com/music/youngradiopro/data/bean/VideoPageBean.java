/*
 * Nests a serializable DataBean that describes one video by youtube_id, id, cover, cnt and name,
 * each with a getter. Here id and cnt are ints, unlike the string id and cnt in
 * VideoListBean.DataBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class VideoPageBean implements Serializable {

    public static class DataBean implements Serializable {
        public String youtube_id;
        public int id;
        public String cover;
        public int cnt;
        public String name;

        public String getName() {
            return name;
        }

        public int getCnt() {
            return cnt;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getYoutube_id() {
            return youtube_id;
        }
    }
}
