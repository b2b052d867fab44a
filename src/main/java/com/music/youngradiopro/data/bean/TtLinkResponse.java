package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TtLinkResponse implements Serializable {
    public String data;
}
