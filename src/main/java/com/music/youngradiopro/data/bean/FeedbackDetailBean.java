package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackDetailBean implements Serializable {

    public static class DataDTO implements Serializable {

        public static class ReplyDTO implements Serializable {
            public String content;
            public String title;
            public int viewType;
        }

        public static class FbDTO implements Serializable {
            public String content;

        }
    }
}
