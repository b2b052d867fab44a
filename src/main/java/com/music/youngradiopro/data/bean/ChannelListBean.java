/*
 * Groups three record types for channel lists. Data declares nothing; Data3 is an id and title
 * pair that ChannelPageBean.Data2 lists under g2; DataBeanX.DataBean is the channel item, built on
 * Bi8xBean.DataBeanX.DataBean and adding its own string fields with getters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChannelListBean implements Serializable {

    public static class Data implements Serializable {
    }

    public static class Data3 implements Serializable {
        public String id;
        public String title;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }

    public static class DataBeanX implements Serializable {

        /**
         * Redeclares fields such as id and title; if the parent declares fields of the same name
         * they are hidden, and the getters below return this class's copies.
         */
        public static class DataBean extends Bi8xBean.DataBeanX.DataBean implements Serializable {
            public String pg;
            public String olpc;
            public String ss_id;
            public String id;
            public String type;
            public String mv;
            public String cover;
            /**
             * gif and logo have no getters, so callers read them as public fields.
             */
            public String gif;
            public String logo;
            public String title;
            public String ctitle;
            public String link2;
            public String link;

            public String getLink() {
                return link;
            }

            public String getLink2() {
                return link2;
            }

            public String getCtitle() {
                return ctitle;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getMv() {
                return mv;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getSs_id() {
                return ss_id;
            }

            public String getOlpc() {
                return olpc;
            }

            public String getPg() {
                return pg;
            }
        }
    }
}
