package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UpdateCheckBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class UpdateInfoBean implements Serializable {
            public String cancel;
            public String update;
            public String title;
            public String text;
            public String link;
            public int status;

            public int getStatus() {
                return status;
            }

            public String getLink() {
                return link;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate() {
                return update;
            }

            public String getCancel() {
                return cancel;
            }
        }
    }
}
