package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class InviteConfigBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String k1;

        public String invite;


        public String getInvite() {
            return invite;
        }

        public String getK1() {
            return k1;
        }

        public static class InviteBean implements Serializable {
        }
    }
}
