package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class InviteInfoBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}
