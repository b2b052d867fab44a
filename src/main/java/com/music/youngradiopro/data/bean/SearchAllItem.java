package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class SearchAllItem implements Serializable {
    public int type;
    public String mtt_list;
    public boolean isShowLine;
    public List<String> rltd_word;
    public String sng_list;
    public String play_list;
}
