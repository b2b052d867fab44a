/*
 * Holds a list of MovieListBean Movies20Bean entries together with ten string attributes, such as
 * keys, names and display settings. Every field except info_type_2 has a getter; info_type_2 is
 * read through the public field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleSectionBean implements Serializable {
    public String info_type_2;
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;
    public String module_key;
    public String playlist_key;
    public String info_type;
    public String data_type;
    public String name;
    public String secname;
    /**
     * seeall and seeall_value are separate strings, and nothing here links them or checks them
     * together.
     */
    public String seeall;
    public String seeall_value;
    public String display_type;

    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    public String getInfo_type() {
        return info_type;
    }

    public String getData_type() {
        return data_type;
    }

    public String getName() {
        return name;
    }

    public String getSecname() {
        return secname;
    }

    public String getSeeall() {
        return seeall;
    }

    public String getSeeall_value() {
        return seeall_value;
    }

    public String getDisplay_type() {
        return display_type;
    }
}
