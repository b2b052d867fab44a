package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackDetailBean implements Serializable {

    public static class DataDTO implements Serializable {

        public static class ReplyDTO implements Serializable {
        }

        public static class FbDTO implements Serializable {
        }
    }
}
