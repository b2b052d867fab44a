package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SourceLinkBean implements Serializable {
    public String data;
}
