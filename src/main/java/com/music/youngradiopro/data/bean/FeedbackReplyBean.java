package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackReplyBean implements Serializable {

    public int status;
    public String msg;
    public DataDTO data;

    public static class DataDTO {
        public FbDTO fb;
        public List<ReplyDTO> reply;

        public static class FbDTO {
            public String fbid;
            public String content;
        }

        /**
         * Ids here are strings except uid, which is an int, and viewType is also an int. Both ints
         * read 0 when never set.
         */
        public static class ReplyDTO {
            public String id;
            public String fb_id;
            public String title;
            public String type;
            public int uid;
            public int viewType;
            public String content;
            public String username;
        }
    }
}
