package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ConfigDataBean implements Serializable {
    public String k0;

    public String rs;
    public String resolution;
    public String sword;
    public String img2;
    public String api1;
    public String dp;

    public String getResolution() {
        return resolution;
    }

    public String getSword() {
        return sword;
    }

    public String getImg2() {
        return img2;
    }

    public String getApi1() {
        return api1;
    }

    public String getDp() {
        return dp;
    }

    public String getRs() {
        return rs;
    }
}
