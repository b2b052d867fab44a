/*
 * Holds a response with an int status, a msg and a DataBean of public fields that stay null, or 0
 * for val, until set.
 */
package com.music.youngradiopro.data.bean;

public class AppInfoBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {
        public String iconlink;
        public String appname;
        public String appid;
        public String fav_plid;
        public String master;
        public String pid;
        public String sub;
        public String expires_date_ms;
        public String fid;
        public String pn;
        public String uid;
        public int val;
    }
}
