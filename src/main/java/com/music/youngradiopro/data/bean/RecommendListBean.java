/*
 * Declares no fields of its own and holds two nested entry types: Data, with id, aid, title, cover
 * and flag strings, and DataBeanX.DataBean, with ss_id, id, name, type, logo, mv, cover, gif and
 * title strings. DataBeanX has no members besides its nested class. Every getter just returns its
 * field as stored.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecommendListBean implements Serializable {

    /**
     * Holds only strings, so a missing value reads null, and an absent flag is null rather than
     * false.
     */
    public static class Data implements Serializable {
        public String id;
        public String aid;
        public String title;
        public String cover;
        public String flag;

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getFlag() {
            return flag;
        }
    }

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            public String ss_id;
            public String id;
            public String name;
            public String type;
            /**
             * logo and gif have no getters, unlike the other fields, so code reads them as public
             * fields.
             */
            public String logo;
            public String mv;
            public String cover;
            public String gif;
            public String title;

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

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getSs_id() {
                return ss_id;
            }
        }
    }
}
