package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PushResult implements Serializable {
    public String data;
}
