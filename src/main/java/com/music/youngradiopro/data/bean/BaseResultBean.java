package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BaseResultBean implements Serializable {
    public String status;

    public String getStatus() {
        return status;
    }
}
