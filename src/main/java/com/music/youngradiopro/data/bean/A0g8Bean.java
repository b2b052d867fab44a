package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class A0g8Bean implements Serializable {
    public String type;
    public String sng_list;
    public String isShowLine;
    public String rltd_word;
    public String play_list;
}
