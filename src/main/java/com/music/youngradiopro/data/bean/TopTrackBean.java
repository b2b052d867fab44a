/*
 * Wraps a DataBean holding toptrack_plid. A reader calls getData and then getToptrack_plid, and
 * getData returns null when data is unset.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TopTrackBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String toptrack_plid;

        public String getToptrack_plid() {
            return toptrack_plid;
        }
    }
}
