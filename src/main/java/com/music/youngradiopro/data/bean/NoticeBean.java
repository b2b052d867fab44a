/*
 * Defines two notice shapes. DataBean is a wide record of ids, names, text, media and time fields,
 * each with a getter, and DataBean2 is a small record of text, color, type and val. Neither class
 * declares a setter, so every change goes through the public fields. Numeric-looking values such
 * as rate, pid and uid are Strings, while unread, commentReadStatus and push_time are ints that
 * read 0 when never assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    public static class DataBean implements Serializable {
        public String id;
        public String image_url;
        public String mid;
        public String mname;
        public String text;
        public String jobid;
        public String image_type;
        public String cover;
        public String flag;
        /**
         * commentReadStatus is an int here, matching Notice.DataBean but not the String field of
         * the same name in MovieListBean's sections.
         */
        public int commentReadStatus;
        public String date;
        /**
         * content and content1 are separate strings with separate getters, and neither getter
         * falls back to the other when one is null.
         */
        public String content1;
        public String content;
        public String a_type;
        public String sid;
        public String type;
        /**
         * mname2 is separate from mname, and getMname2 and getMname each return only their own
         * field.
         */
        public String mname2;
        public String tid;
        public String tTid;
        public String tTname;
        public String songname;
        public String url;
        public String word;
        public String rate;
        public String root_id;
        public int unread;
        public String pid;
        public String title;
        public String uname;
        public String uid;
        /**
         * push_time is an int here but a long in NoticeResponse.DataBean. A value such as
         * 3000000000 fits the long, but it exceeds 2147483647 and would be truncated by a cast
         * into this field.
         */
        public int push_time;

        public int getPush_time() {
            return push_time;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getTitle() {
            return title;
        }

        public String getPid() {
            return pid;
        }

        public int getUnread() {
            return unread;
        }

        public String getRoot_id() {
            return root_id;
        }

        public String getRate() {
            return rate;
        }

        public String getWord() {
            return word;
        }

        public String getUrl() {
            return url;
        }

        public String getSongname() {
            return songname;
        }

        public String getTTname() {
            return tTname;
        }

        public String getTTid() {
            return tTid;
        }

        public String getTid() {
            return tid;
        }

        public String getMname2() {
            return mname2;
        }

        public String getType() {
            return type;
        }

        public String getSid() {
            return sid;
        }

        public String getA_type() {
            return a_type;
        }

        public String getContent() {
            return content;
        }

        public String getContent1() {
            return content1;
        }

        public String getDate() {
            return date;
        }

        public int getCommentReadStatus() {
            return commentReadStatus;
        }

        public String getFlag() {
            return flag;
        }

        public String getCover() {
            return cover;
        }

        public String getImage_type() {
            return image_type;
        }

        public String getJobid() {
            return jobid;
        }

        public String getText() {
            return text;
        }

        public String getMname() {
            return mname;
        }

        public String getMid() {
            return mid;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * DataBean2 shares type, color and text with NoticeResponse2.DataBean2 but has val where that
     * class has text15. It offers getters only, while that class mostly offers setters.
     */
    public static class DataBean2 implements Serializable {
        public String val;
        public String type;
        public String color;
        public String text;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getType() {
            return type;
        }

        public String getVal() {
            return val;
        }
    }
}
