package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NlgoBean implements Serializable {
    public int videofrom;
    public String movieId;
    public String postUrl;
    public String title;
    public long season_id;
    public String s_quality;
    public String s_new_flag;
    public String s_ss_eps;
    public String s_update;
}
