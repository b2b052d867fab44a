package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackResultBean implements Serializable {
    public int status;
    public String data;
}
