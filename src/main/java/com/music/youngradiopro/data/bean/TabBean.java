/*
 * Only the innermost Tab9Bean holds data, the two strings torder and morder, and the outer levels
 * declare no fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TabBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class Tab9Bean implements Serializable {
            public String torder;
            public String morder;
        }
    }
}
