/*
 * Models a response whose data lists playlists and yid/ytitle songs. Each PlayListBean has an id,
 * name and cover, and setCover lets callers replace the cover after the bean is built. getItemType
 * always returns 0, so all playlist entries share one adapter view type. getData and getPlay_list
 * return null when nothing was assigned.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PlaylistResponseBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<PlayListBean> play_list;
        /**
         * Has no getter, so it is read directly. Its elements are this file's own
         * PlaylistDataBean2, not the class of the same name elsewhere.
         */
        public List<PlaylistDataBean2> song_list;

        public List<PlayListBean> getPlay_list() {
            return play_list;
        }


        public static class PlayListBean implements Serializable, MultiItemEntity {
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

            @Override
            public int getItemType() {
                return 0;
            }
        }
    }

    public static class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }
}
