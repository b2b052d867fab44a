package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BindResultBean implements Serializable {
    public BindResultBean.DataBean data;

    public static class DataBean implements Serializable {
        public String pid;
        public String val;
        public String master;
        public String fid;
        public String iconlink;
        public String appname;
        public String fav_plid;
        public String uid;
    }
}
