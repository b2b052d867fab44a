/*
 * Wraps a DataBean of five strings and an int val. LoginResultBean has the same fields but keeps
 * val as a String.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String pid;
        public int val;
        public String master;
        public String fid;
        public String uid;
        public String fav_plid;
    }
}
