/*
 * Wraps a data_2 list of MovieListBean movie entries and nests a playlist entry type with six
 * string fields, each read through a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data_2;

    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData_2() {
        return data_2;
    }

    /**
     * Same fields as RecommendPlaylistResponse.RecommendPlaylistBean but a separate class, so one
     * cannot be assigned to the other without copying fields.
     */
    public static class RecommendPlaylistBean implements Serializable {
        public String tag_id;
        public String id;
        public String cover;
        /**
         * play_cnts is a string, so sorting by it compares text: "9" sorts after "10".
         */
        public String play_cnts;
        public String tag;
        public String name;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getPlay_cnts() {
            return play_cnts;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getTag_id() {
            return tag_id;
        }
    }
}
