/*
 * Parses a link response in which status and msg strings sit beside a list of DataBean items, and
 * each item holds a LinkBean with an mp4 string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class Mp4LinkBean implements Serializable {
    /**
     * status is a String here, while PlayLinkBean and NewPlaylistBean keep status as an int.
     */
    public String status;
    /**
     * To reach the mp4 value, callers walk getData(), pick an item, then call getLink() and then
     * getMp4(). Any level is null if it was never set, since no getter supplies a default.
     */
    public List<DataBean> data;
    public String msg;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        public LinkBean link;

        public LinkBean getLink() {
            return link;
        }
    }

    public static class LinkBean implements Serializable {
        public String mp4;

        public String getMp4() {
            return mp4;
        }
    }
}
