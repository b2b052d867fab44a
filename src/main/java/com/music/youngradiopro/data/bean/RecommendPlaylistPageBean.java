/*
 * Holds one page of recommended playlists: int page and total plus a list of RecommendPlaylistBean
 * entries. Each entry is a set of string fields behind getter and setter pairs that only read or
 * write the field. Gson's @SerializedName maps the serialized key status onto the field statusX,
 * so the Java name differs from the key. No accessor copies or checks a value, so an unset list is
 * null and unset ints are 0.
 */
package com.music.youngradiopro.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendPlaylistPageBean implements Serializable {

    /**
     * Ints read 0 when unset, so a page of 0 and a missing page look the same.
     */
    private int page;
    private int total;
    /**
     * Null until set; getRecommend_playlist returns this very list, not a copy.
     */
    private List<RecommendPlaylistBean> recommend_playlist;

    public int getPage() {
        return page;
    }

    public List<RecommendPlaylistBean> getRecommend_playlist() {
        return recommend_playlist;
    }

    public int getTotal() {
        return total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecommend_playlist(List<RecommendPlaylistBean> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Every field is a String, including play_cnts and tag_id, so callers parse any of them they
     * treat as numbers.
     */
    public static class RecommendPlaylistBean implements Serializable {
        private String cover;
        private String create_time;
        private String creator_id;
        private String desc;
        private String id;
        private String name;
        private String play_cnts;
        /**
         * Gson reads and writes this field under the key status; renaming statusX keeps that key,
         * but removing the annotation would make Gson use statusX.
         */
        @SerializedName("status")
        private String statusX;
        private String tag;
        private String tag_id;
        private String type;

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPlay_cnts() {
            return play_cnts;
        }

        /**
         * Named after the field, not the key, so bean-style code sees a property called statusX.
         */
        public String getStatusX() {
            return statusX;
        }

        public String getTag() {
            return tag;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getType() {
            return type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlay_cnts(String play_cnts) {
            this.play_cnts = play_cnts;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
