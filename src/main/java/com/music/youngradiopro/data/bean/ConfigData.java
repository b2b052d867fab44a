/*
 * Flat configuration payload of strings and string lists, plus rs, a VideoItemBean.StreamUrlBean;
 * ConfigResponse and ConfigResponseBean both carry it under data.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigData implements Serializable {
    /**
     * k0 has no getter and is read only as a public field.
     */
    public String k0;

    public String client_ip;

    public String invite_text;

    public String invite_link;

    /**
     * The one nested object in the payload; it can be null, so check it before reading its
     * members.
     */
    public VideoItemBean.StreamUrlBean rs;
    public String resolution;
    public String sword;
    public String img1;
    public List<String> img2;
    public List<String> img3;
    public String api1;
    public String dp;

    public String getResolution() {
        return resolution;
    }

    public String getSword() {
        return sword;
    }

    public String getImg1() {
        return img1;
    }

    public List<String> getImg2() {
        return img2;
    }

    public List<String> getImg3() {
        return img3;
    }

    public String getApi1() {
        return api1;
    }

    public String getDp() {
        return dp;
    }

    public VideoItemBean.StreamUrlBean getRs() {
        return rs;
    }

    public String getInvite_link() {
        return invite_link;
    }

    public String getInvite_text() {
        return invite_text;
    }

    public String getClient_ip() {
        return client_ip;
    }
}
