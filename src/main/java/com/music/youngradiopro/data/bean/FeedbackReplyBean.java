/*
 * Serves both as a response object and as a row type for the litesuits ORM table feedback_list. As
 * a response it carries status, msg and a DataDTO holding one FbDTO and its ReplyDTO list. The ORM
 * keys rows by the auto-increment dbId.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("feedback_list")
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
    public static final String COLUMN_FB_ID = "fb_id";

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int dbId; // 自增

    public String create_time;

    public String update_time;

    @SerializedName("id")
    @Column(COLUMN_FB_ID)
    @NotNull
    public String feedbackId;

    public String content;

    public String temp1;

    public String temp2;

    @Ignore
    public boolean isShowRedPoint;
}
