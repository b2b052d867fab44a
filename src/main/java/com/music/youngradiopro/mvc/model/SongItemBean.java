package com.music.youngradiopro.mvc.model;

import com.music.youngradiopro.data.bean.DownVideoBean;

public class SongItemBean {
    public SongSheetBean songSheetBean;
    public SongInfoBean songInfoBean;
    public DownVideoBean downVideoBean;
    public String topTrackId;
}
