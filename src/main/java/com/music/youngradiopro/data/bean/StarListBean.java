/*
 * All data sits in the innermost DataBean, which holds id, cover and star_name strings and returns
 * each through a plain getter. The two outer levels declare no fields and only scope that class.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class StarListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            public String id;
            public String cover;
            public String star_name;

            public String getStar_name() {
                return star_name;
            }

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }
        }
    }
}
