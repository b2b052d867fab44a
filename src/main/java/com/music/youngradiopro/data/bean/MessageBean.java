package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public static class DataBean implements Serializable {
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
        public int commentReadStatus;
        public int unread;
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

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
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
    }
}
