/*
 * Nests a DataBean, itself empty, that holds two static types: NewreleaseSongsBean and
 * ToptrackSongsBean. Both have the same three string fields, cover, youtube_id and name, each with
 * a read-only getter. Because they are separate classes with no shared parent apart from Object, a
 * list typed to one cannot hold the other, even though their fields match.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class F07fBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class NewreleaseSongsBean implements Serializable {
            public String cover;
            public String youtube_id;
            public String name;

            public String getName() {
                return name;
            }

            public String getYoutube_id() {
                return youtube_id;
            }

            public String getCover() {
                return cover;
            }
        }

        public static class ToptrackSongsBean implements Serializable {
            public String cover;
            public String youtube_id;
            public String name;

            public String getName() {
                return name;
            }

            public String getYoutube_id() {
                return youtube_id;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
