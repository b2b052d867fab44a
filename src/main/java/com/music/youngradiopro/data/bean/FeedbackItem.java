package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackItem implements Serializable {
    public String feedbackId;
    public boolean update_time;
    public String content;
}
