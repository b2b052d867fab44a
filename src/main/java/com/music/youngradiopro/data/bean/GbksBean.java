/*
 * Nests DataBean.FlexBean, whose title and select are exposed through read-only getters, along
 * with an empty Params type. DataBean itself declares no fields of its own.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GbksBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class FlexBean implements Serializable {
            public boolean select;
            public String title;

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }

    public static class Params implements Serializable {
    }
}
