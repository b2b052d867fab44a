/*
 * Outer Serializable class with no fields of its own. Its nested DataBeanX.DataBean holds new_img,
 * ss_tag, gIPlayLink and an int gIActionType; only ss_tag and new_img have getters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Bi8xBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            public String new_img;
            public String ss_tag;
            public String gIPlayLink;
            public int gIActionType;

            public String getSs_tag() {
                return ss_tag;
            }

            public String getNew_img() {
                return new_img;
            }
        }
    }
}
