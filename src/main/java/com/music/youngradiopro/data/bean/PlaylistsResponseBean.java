/*
 * Wraps a playlists response: an int status, a message, and a DataBean holding a fav_flag string
 * and a list of PlaylistsBean. PlaylistsBean is Comparable, so sorting a list of them with
 * Collections.sort or List.sort uses the type-based order in compareTo.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistsResponseBean implements Serializable {

    private int status;
    private String msg;
    /**
     * Null until set; getData creates no default, so a caller has to check it before reading
     * playlists.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Public and readable through getFav_flag, but there is no setter for it.
         */
        public String fav_flag;

        /**
         * Null until setPlaylists runs; getPlaylists returns the same list, so sorting it in place
         * reorders this bean's data.
         */
        private List<PlaylistsBean> playlists;

        public List<PlaylistsBean> getPlaylists() {
            return playlists;
        }

        public void setPlaylists(List<PlaylistsBean> playlists) {
            this.playlists = playlists;
        }

        public static class PlaylistsBean implements Serializable, Comparable<PlaylistsBean>{
            // type 2 first, then type 0 before type 1
            @Override
            public int compareTo(PlaylistsBean o) {
                // Example: types [1, 0, 2] sort to [2, 0, 1]. Any pair where neither side is 2 and
                // the pair is not {0, 1}, such as 0 with 3 or two equal types, compares as 0, so a
                // stable sort keeps those in input order.
                if(this.getType()==2&&o.getType()!=2) return -1;
                if(this.getType()!=2&&o.getType()==2) return 1;
                if(this.getType()==1&&o.getType()==0) return 1;
                if(this.getType()==0&&o.getType()==1) return -1;
                if(this.getType()<(o.getType())) return 0;
                if(this.getType()>(o.getType())) return 0;
                return 0;
            }

            private String cover;
            private String name;
            private String playlist_id;
            private String recognition;
            private int songs_cnts;
            /**
             * Read by compareTo, where 0, 1 and 2 get a fixed order; any other value is placed
             * only behind type 2.
             */
            private int type;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(String playlist_id) {
                this.playlist_id = playlist_id;
            }

            public String getRecognition() {
                return recognition;
            }

            public void setRecognition(String recognition) {
                this.recognition = recognition;
            }

            public int getSongs_cnts() {
                return songs_cnts;
            }

            public void setSongs_cnts(int songs_cnts) {
                this.songs_cnts = songs_cnts;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public String getFav_flag() {
            return fav_flag;
        }
    }
}
