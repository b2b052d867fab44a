package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GuideMovieBean implements Serializable {
    public String type;
    public String id;
    public String guide_img;
    public String title;
    public String ss_eps;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public String getTitle() {
        return title;
    }

    public String getSs_eps() {
        return ss_eps;
    }
}
