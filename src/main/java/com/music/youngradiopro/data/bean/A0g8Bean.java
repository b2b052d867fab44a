package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class A0g8Bean implements Serializable {
    public int type;
    public List<List<Q3fiBean.SearceAllSearchYoutubeBean>> sng_list;
    public boolean isShowLine;
    public List<String> rltd_word;
    public List<List<Q3fiBean.SearceAllPlayListBean>> play_list;
}
