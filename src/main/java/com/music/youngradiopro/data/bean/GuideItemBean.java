package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GuideItemBean implements Serializable {
    public String id;
    public String s_id;
    public String e_id;
    public String guide_img;
    public String type;
    public String title;
    public String fid;

    public String getId() {
        return id;
    }

    public String getS_id() {
        return s_id;
    }

    public String getE_id() {
        return e_id;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
