/*
 * Only SubBean carries data, an sid and title pair shaped like ChannelConfBean.ConfBean.SubBean,
 * though the two types are distinct and not interchangeable.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    public static class ConfBean implements Serializable {

        public static class SubBean implements Serializable {
            public String sid;
            public String title;

            public String getTitle() {
                return title;
            }

            public String getSid() {
                return sid;
            }
        }
    }
}
