/*
 * Models a response whose data holds a playlist name, description, cover and two song lists: one
 * of SongInfo and one of yid/ytitle pairs. ItemsBean is a separate item shape whose snippet has a
 * title and a resourceId. Both resourceId and contentDetails use ContentDetailsBean, so a videoId
 * can be read by either path. All getters return stored references without copying, so unassigned
 * parts read as null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String pl_name;
        public String playlist_desc;
        public String playlist_cover;
        public List<SongInfo> songs_info;
        /**
         * No getter exists for song_list or pl_name, so both are read as public fields.
         */
        public List<PlaylistDataBean2> song_list;

        public String getPlaylist_desc() {
            return playlist_desc;
        }

        public String getPlaylist_cover() {
            return playlist_cover;
        }

        public List<SongInfo> getSongs_info() {
            return songs_info;
        }
    }

    public static class ItemsBean implements Serializable {
        public ContentDetailsBean contentDetails;
        public SnippetBean snippet;

        public SnippetBean getSnippet() {
            return snippet;
        }

        public ContentDetailsBean getContentDetails() {
            return contentDetails;
        }

        public static class SnippetBean implements Serializable {
            public String title;
            /**
             * Typed as ContentDetailsBean, so getSnippet().getResourceId().getVideoId() yields the
             * same kind of value as getContentDetails().getVideoId().
             */
            public ContentDetailsBean resourceId;

            public String getTitle() {
                return title;
            }

            public ContentDetailsBean getResourceId() {
                return resourceId;
            }
        }

        public static class ContentDetailsBean implements Serializable {
            public String videoId;

            public String getVideoId() {
                return videoId;
            }
        }
    }

    /**
     * This file's own copy of the yid/ytitle pair. It is not type-compatible with the
     * PlaylistDataBean2 classes nested in PlaylistImportBean or PlaylistResponseBean.
     */
    public static class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }
}
