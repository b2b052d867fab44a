/*
 * Parses a link response with an int status and a Data object holding one link string, read as
 * getData().getLink(). getData returns null when data is unset.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayLinkBean implements Serializable {
    public int status;
    public PlayLinkBean.Data data;

    public int getStatus() {
        return status;
    }

    public PlayLinkBean.Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String link;

        public String getLink() {
            return link;
        }
    }
}
