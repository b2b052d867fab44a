package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackResultBean implements Serializable {
    public String status;
    public String data;
}
