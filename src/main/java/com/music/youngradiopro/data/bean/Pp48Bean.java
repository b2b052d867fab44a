package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Pp48Bean implements Serializable {
    public String feedbackId;
    public boolean update_time;
    public String content;
}
