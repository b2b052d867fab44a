package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MessageListBean implements Serializable {

    public static class DataBean implements Serializable {
        public String content;
        public String uname;
        public int unread;
        public boolean select;
        public String jobid;
        public String root_id;

        public String getRoot_id() {
            return root_id;
        }

        public String getJobid() {
            return jobid;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getUname() {
            return uname;
        }

        public String getContent() {
            return content;
        }
    }
}
