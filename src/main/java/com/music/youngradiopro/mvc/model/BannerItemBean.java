/*
 * Holds a banner's img and new_img links plus its new_conf_* name, description, type code, value
 * and artist; only the new_conf_* fields have getters, so img and new_img are read directly.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class BannerItemBean implements Serializable {
    public String img;
    public String new_img;
    public String new_conf_name;
    public String new_conf_desc;
    public int new_conf_type;
    public String new_conf_value;
    public String new_conf_artist;

    public String getNew_conf_name() {
        return new_conf_name;
    }

    public String getNew_conf_desc() {
        return new_conf_desc;
    }

    public int getNew_conf_type() {
        return new_conf_type;
    }

    public String getNew_conf_value() {
        return new_conf_value;
    }

    public String getNew_conf_artist() {
        return new_conf_artist;
    }
}
