/*
 * Serializable outer class whose nested DataBean is also a litesuits ORM entity: jobid is its
 * primary key and select is excluded from storage. DataBean carries 38 fields, made up of 34
 * strings, one boolean and three ints. Callers reach them either as public fields or through
 * getters and setters that read or write the field directly with no checks.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public static class DataBean implements Serializable {

        public String image_type;

        public String content1;
        public String content;

        public String sid;
        public String type;

        public String songname;
        public String url;
        public String word;

        public String pid;

        public String uname;
        public String uid;

        public String tTid;
        public String mname;
        public String mid;
        /**
         * AssignType.BY_MYSELF means the ORM does not generate this key, so setJobid must run
         * before an instance is saved. Two beans with the same jobid map to the same key.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        public String jobid;
        @Ignore
        public boolean select;
        public String image_url;
        public String rate;
        public String tTname;
        public String mname2;
        public String text;
        public String root_id;
        public String tid;
        public String title;
        public String v_id;
        public String flag;
        public String a_type;
        public String id;
        public String date;
        public String video_id;
        public String youtube_id;
        public String category;
        public String browser_count;
        public String cover;
        public String name;
        /**
         * The three int fields from here down default to 0 when never assigned; each of them has
         * both a getter and a setter.
         */
        public int commentReadStatus;
        public int unread;
        /**
         * push_time is an int, unlike date, which is stored as a String.
         */
        public int push_time;

        public int getPush_time() {
            return push_time;
        }

        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public int getCommentReadStatus() {
            return commentReadStatus;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
        }

        /**
         * name, browser_count, category, youtube_id, video_id and v_id have getters but no
         * setters, so code that fills them writes the public fields directly.
         */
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

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getA_type() {
            return a_type;
        }

        public String getFlag() {
            return flag;
        }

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

        public String getRoot_id() {
            return root_id;
        }

        public String getText() {
            return text;
        }

        public String getMname2() {
            return mname2;
        }

        /**
         * The getter name capitalises the field's leading t, so tTname is reached through
         * getTTname and tTid through getTTid.
         */
        public String getTTname() {
            return tTname;
        }

        public String getRate() {
            return rate;
        }

        public String getImage_url() {
            return image_url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * The setters from here on assign the argument directly, with no null or format checks.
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

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUname() {
            return uname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRoot_id(String root_id) {
            this.root_id = root_id;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        /**
         * word, songname, pid, image_type and type can only be set through methods; with no
         * getters, they are read through the public fields.
         */
        public void setWord(String word) {
            this.word = word;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setMname2(String mname2) {
            this.mname2 = mname2;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setA_type(String a_type) {
            this.a_type = a_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public String getContent1() {
            return content1;
        }

        public String getUid() {
            return uid;
        }

        public String getSid() {
            return sid;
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

        /**
         * Returns the primary key, which is null on a bean whose setJobid was never called.
         */
        public String getJobid() {
            return jobid;
        }
    }
}
