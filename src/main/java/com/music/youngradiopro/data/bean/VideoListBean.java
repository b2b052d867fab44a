/*
 * Serializable response whose DataBean combines a list of video entries and a vreg string with the
 * fields of one video: ids, counts, cover, category and name, most of them behind accessors. The
 * nested VideoBean describes a list entry by description, release, genres, link, cover and title.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean implements Serializable {
    public VideoListBean.DataBean data;

    public static class DataBean implements Serializable {
        /**
         * VideoBean here resolves to the nested VideoListBean.VideoBean below, because a member
         * type shadows a class of the same name in the package.
         */
        public List<VideoBean> infolist_t;
        public String vreg;

        public String id;
        /**
         * cnt and id are strings with getters only. video_id, category and browser_count are ints
         * with both getters and setters.
         */
        public String cnt;
        public String youtube_id;
        public int video_id;
        public String cover;
        public int category;
        public int browser_count;
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBrowser_count(int browser_count) {
            this.browser_count = browser_count;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }

        public String getCnt() {
            return cnt;
        }

        public String getId() {
            return id;
        }

        public int getBrowser_count() {
            return browser_count;
        }

        public int getCategory() {
            return category;
        }

        public int getVideo_id() {
            return video_id;
        }
    }

    public static class VideoBean implements Serializable {
        public String description;
        public String release;
        public String genres;
        public String video_link;
        public String cover;
        public String title;
    }
}
