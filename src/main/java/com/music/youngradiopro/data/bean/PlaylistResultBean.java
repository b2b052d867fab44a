/*
 * Neither the outer class nor DataBean declares fields. Only the nested PlayListBean holds data:
 * String id, name and cover, each returned unchanged by its getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistResultBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class PlayListBean implements Serializable {
            /**
             * A String id, unlike the int id of PlaylistResponseBean.DataBean.PlayListBean, so
             * values cannot move between the two types without conversion.
             */
            public String id;
            public String name;
            public String cover;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
