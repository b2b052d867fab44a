package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class DownPageItemBean implements Serializable {
    public SongInfoBean songInfoBean;
    public String topTrackId;
    public String songSheetBean;
    public String downVideoBean;
}
