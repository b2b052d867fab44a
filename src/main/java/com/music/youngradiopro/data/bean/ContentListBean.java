/*
 * Only DataBean carries data: an id, title, cover and the ss_id, ss_eps and star_name strings,
 * each with a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ContentListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            public String star_name;
            public String ss_id;
            public String cover;
            /**
             * ss_eps is a string, so numeric use needs parsing first.
             */
            public String ss_eps;
            public String title;
            public String id;

            public String getId() {
                return id;
            }

            /**
             * id is the only field with a setter, so code can rewrite an item's id after it is
             * built.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public String getSs_eps() {
                return ss_eps;
            }

            public String getCover() {
                return cover;
            }

            public String getSs_id() {
                return ss_id;
            }

            public String getStar_name() {
                return star_name;
            }
        }
    }
}
