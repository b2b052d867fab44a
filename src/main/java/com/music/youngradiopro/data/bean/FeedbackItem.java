/*
 * Feedback record stored through LiteOrm, with feedbackId as the key.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FeedbackItem implements Serializable {
    /**
     * The key is BY_MYSELF and maps to the fb_id column, so feedbackId must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("fb_id")
    public String feedbackId;
    public String update_time;
    public String content;
}
