/*
 * Wraps a nested DataBean holding three strings, cflink, mflx_vid and mflx_url, and data stays
 * null until assigned, so it must be checked before those are read.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TTLinkBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String cflink;
        public String mflx_vid;
        public String mflx_url;
    }
}
