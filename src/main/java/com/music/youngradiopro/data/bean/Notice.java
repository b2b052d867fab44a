/*
 * Models one notice record in the nested DataBean, holding identifiers, titles, tab strings, media
 * ids and counts, mostly as Strings. Its getters and its setters cover different fields: the
 * setters are for unread, push_time, commentReadStatus, flag, jobid, mid, mname, tTid and tTname.
 * Several values can therefore only be written, and several only read, through methods.
 * NoticeBean.DataBean declares many of the same names, but some types differ, so the two classes
 * cannot be swapped for each other.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Notice implements Serializable {

    public static class DataBean implements Serializable {
        public String tTname;
        public String tTid;
        public String mname;
        public String mid;
        public String jobid;
        public String tid;
        public String title;
        public String v_id;
        public String flag;
        public String a_type;
        public String id;
        public String date;
        public String tab3;
        public String tab2;
        public String tab1;
        public String tinfo;
        public String minfo;
        public String root_id;
        /**
         * commentReadStatus and push_time are ints here. NoticeResponse.DataBean keeps push_time
         * as a long and MovieListBean's sections keep commentReadStatus as a String, so copying
         * between them needs a conversion.
         */
        public int commentReadStatus;
        public int push_time;
        public String video_id;
        public String youtube_id;
        public String category;
        /**
         * browser_count is a String, so any numeric comparison needs parsing first.
         */
        public String browser_count;
        public String cover;
        public String name;
        /**
         * unread is 0 until setUnread or a direct assignment changes it. This class has no getter
         * for it, so reads use the field.
         */
        public int unread;

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getBrowser_count() {
            return browser_count;
        }

        public String getCategory() {
            return category;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public int getPush_time() {
            return push_time;
        }

        /**
         * push_time is the only field in this class with both a getter and a setter.
         */
        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
        }

        public String getRoot_id() {
            return root_id;
        }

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

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getA_type() {
            return a_type;
        }

        /**
         * flag has only a setter here, while NoticeBean.DataBean has only a getter for it.
         */
        public void setFlag(String flag) {
            this.flag = flag;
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

        /**
         * jobid, mid, mname, tTid and tTname each have a setter and no getter in this class, so
         * their values are read through the public fields.
         */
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
    }
}
