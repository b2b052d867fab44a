/*
 * Wraps one DataBean of ten strings plus the int val, which defaults to 0. expires_date_ms is a
 * string, so comparing it with a clock means parsing it first.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TokenInfoBean implements Serializable {
    public TokenInfoBean.DataBean data;

    public static class DataBean implements Serializable {
        public String uid;
        public String fav_plid;
        public String expires_date_ms;
        public String pn;
        public String sub;
        public String pid;
        public int val;
        public String master;
        public String fid;
        public String iconlink;
        public String appname;
    }
}
