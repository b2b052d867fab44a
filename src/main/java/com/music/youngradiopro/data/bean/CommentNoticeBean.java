package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CommentNoticeBean implements Serializable {

    public static class DataBean implements Serializable {
        public String flag;

        public String unread;
        public String tTname;
        public String tTid;
        public String mname;
        public String mid;
        public String jobid;
        public String tid;
        public String title;
        public String v_id;
        public String a_type;
        public String id;
        public int commentReadStatus;
        public int push_time;
        public String date;
        public String root_id;
        public String fav_plid;
        public String expires_date_ms;
        public String pn;
        public String sub;
        public String pid;
        public String val;
        public String master;
        public String fid;
        public String tab3;
        public String tab2;
        public String tab1;
        public String tinfo;
        public String minfo;

        public String getMinfo() {
            return minfo;
        }

        public String getTinfo() {
            return tinfo;
        }

        public String getTab1() {
            return tab1;
        }

        public String getTab2() {
            return tab2;
        }

        public String getTab3() {
            return tab3;
        }

        public String getRoot_id() {
            return root_id;
        }

        public String getDate() {
            return date;
        }

        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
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

        public String getTitle() {
            return title;
        }

        public String getTid() {
            return tid;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public void setTTid(String tTid) {
            this.tTid = tTid;
        }

        public void setTTname(String tTname) {
            this.tTname = tTname;
        }

        public String getUnread() {
            return unread;
        }

        public int getCommentReadStatus() {
            return commentReadStatus;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
