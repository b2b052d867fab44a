package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BaseResultBean implements Serializable {
    public int status;

    public int getStatus() {
        return status;
    }
}
