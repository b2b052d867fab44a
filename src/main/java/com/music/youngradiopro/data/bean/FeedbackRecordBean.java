/*
 * Carries a feedback id, content and creation and update time strings as public fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackRecordBean implements Serializable {
    public String feedbackId;
    public String create_time;
    public String update_time;
    public String content;
}
