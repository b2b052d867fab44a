package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AudioDownloadBean implements Serializable {
    public int type;
}
