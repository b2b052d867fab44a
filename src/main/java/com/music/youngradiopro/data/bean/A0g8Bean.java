package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class A0g8Bean implements Serializable {
    public int type;
    public String sng_list;
    public String isShowLine;
    public List<String> rltd_word;
    public String play_list;
}
