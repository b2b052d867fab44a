package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class X947Bean implements Serializable {

    public static class DataBean implements Serializable {
        public String tid;
        public String sid;
        public String uid;
        public String root_id;
        public String v_id;
        public String a_type;
        public String id;
        public boolean select;
        public String content1;
        public String content;
        public String title;
        public String date;
        public String uname;
        public String cover;

        public String getCover() {
            return cover;
        }

        public String getUname() {
            return uname;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getContent1() {
            return content1;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public String getA_type() {
            return a_type;
        }

        public String getV_id() {
            return v_id;
        }

        public String getRoot_id() {
            return root_id;
        }

        public String getUid() {
            return uid;
        }

        public String getSid() {
            return sid;
        }

        public String getTid() {
            return tid;
        }
    }
}
