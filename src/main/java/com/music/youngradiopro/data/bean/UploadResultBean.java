package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UploadResultBean implements Serializable {
    public String data;
}
