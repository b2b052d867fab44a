package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class DownPageItem implements Serializable {
    public String downVideoBean;
    public String songInfoBean;
    public String topTrackId;
    public String songSheetBean;
}
