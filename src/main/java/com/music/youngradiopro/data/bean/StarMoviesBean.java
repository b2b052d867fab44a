/*
 * Describes one entry through three nested levels, and only the innermost DataBean holds state, as
 * 36 public String fields. Every field is public, so callers can skip the accessors. Getters cover
 * the 31 fields from id through uid, while setters exist only for cover, id and the five fields
 * declared first. No method validates or converts anything, so any field may be null, and
 * numeric-looking values such as rate or unread stay strings that callers must parse themselves.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class StarMoviesBean implements Serializable {

    /**
     * Declares no fields of its own and only scopes DataBean, so an instance of it has nothing to
     * read.
     */
    public static class DataBeanX implements Serializable {

        /**
         * Single flat record in which every value is a String that defaults to null, with no
         * constructor logic.
         */
        public static class DataBean implements Serializable {
            /**
             * These five fields have setters but no getters, so reading them means using the
             * public fields directly.
             */
            public String imdb_id;
            public String detail;
            public String status;
            public String order;
            public String star_name;

            /**
             * Each field from here through uid has a matching getter that returns it unchanged.
             */
            public String id;
            public String image_url;
            public String mid;
            public String mname;
            public String text;
            public String jobid;
            public String image_type;
            public String push_time;
            public String cover;
            public String flag;
            public String commentReadStatus;
            public String date;
            public String content1;
            public String content;
            public String a_type;
            public String sid;
            public String type;
            public String mname2;
            public String tid;
            public String tTid;
            public String tTname;
            public String songname;
            public String url;
            public String word;
            public String rate;
            public String root_id;
            public String unread;
            public String pid;
            public String title;
            public String uname;
            public String uid;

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

            public String getUnread() {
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

            /**
             * The accessor names follow the JavaBean pattern for tTname and tTid, which gives
             * getTTname and getTTid.
             */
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

            public String getCommentReadStatus() {
                return commentReadStatus;
            }

            public String getFlag() {
                return flag;
            }

            public String getCover() {
                return cover;
            }

            public String getPush_time() {
                return push_time;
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

            /**
             * Like cover, id is one of only two fields reachable through both a getter and a
             * setter.
             */
            public String getId() {
                return id;
            }

            /**
             * Setters exist only for cover, id and the first five fields, and each stores its
             * argument exactly as given, null included.
             */
            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStar_name(String star_name) {
                this.star_name = star_name;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setImdb_id(String imdb_id) {
                this.imdb_id = imdb_id;
            }
        }
    }
}
