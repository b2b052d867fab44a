package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UserUidBean implements Serializable {
    public UserUidBean.DataBean data;

    public static class DataBean implements Serializable {
        public String pid;
        public String val;
        public String master;
        public String fid;
        public String uid;
    }
}
