package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MusicDownloadBean implements Serializable {
    public String type;
    public String downStatus;
}
