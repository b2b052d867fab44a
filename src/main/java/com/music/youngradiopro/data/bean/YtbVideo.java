/*
 * Nests a serializable DataBean describing one video: int video_id, category and browser_count,
 * and youtube_id, cover and name strings, each with a getter. Its fields match
 * YtbVideoBean.DataBean one for one.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YtbVideo implements Serializable {

    public static class DataBean implements Serializable {
        public int video_id;
        public String youtube_id;
        public int category;
        public int browser_count;
        public String cover;
        public String name;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getBrowser_count() {
            return browser_count;
        }

        public int getCategory() {
            return category;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public int getVideo_id() {
            return video_id;
        }
    }
}
