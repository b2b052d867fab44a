package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ActionBean implements Serializable {

    public static class DataBean implements Serializable {
        public String jobid;
        public String v_id;
        public String sid;
        public String tTname;
        public String tTid;
        public String mname;
        public String mid;
        public String url;
        public String flag;

        public String getFlag() {
            return flag;
        }

        public String getUrl() {
            return url;
        }

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getTTid() {
            return tTid;
        }

        public String getTTname() {
            return tTname;
        }

        public String getSid() {
            return sid;
        }

        public String getV_id() {
            return v_id;
        }

        public String getJobid() {
            return jobid;
        }
    }
}
