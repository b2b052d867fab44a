/*
 * The outer class and DataBeanX carry no fields; only the innermost DataBean holds data.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MatchListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        /**
         * Holds two parallel sets of team, area and logo strings, numbered 1 and 2, plus a
         * separate logo, start, live and s_type. Only title and id have getters; the other fields
         * are read directly.
         */
        public static class DataBean implements Serializable {
            public String id;
            public String s_type;
            public String start;
            public String team2;
            public String area2;
            public String logo2;
            public String team1;
            public String area1;
            public String logo1;
            public String logo;
            public String live;
            public String title;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
