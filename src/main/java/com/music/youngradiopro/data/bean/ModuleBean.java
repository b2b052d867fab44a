/*
 * Describes one content module: its display, data and opening settings plus a list of Movies20Bean
 * items. Every field is public and also has a getter and setter, except type, which has neither.
 * Field access and the accessors therefore reach the same values.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleBean implements Serializable {
    public String module_key;
    /**
     * Stored as info_type_2 but exposed as getInfo_type and setInfo_type, so mapping that goes by
     * field name sees info_type_2, while code that goes by accessor sees info_type.
     */
    public String info_type_2;
    public String display_type;
    public String data_type;
    public String playlist_key;
    public String order;
    public String open_mode;
    public String secname;
    public String type;
    public String open_mode_value;
    /**
     * seeall and seeall_value are separate strings with their own accessors, and so are open_mode
     * and open_mode_value.
     */
    public String seeall_value;
    public String seeall;
    public String name;
    /**
     * Null until assigned; getData returns the same list reference, so changes made through it
     * show up in this bean.
     */
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;

    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data) {
        this.data = data;
    }

    /**
     * Reads info_type_2; the accessor name drops the _2 suffix.
     */
    public String getInfo_type() {
        return info_type_2;
    }

    public void setInfo_type(String info_type) {
        this.info_type_2 = info_type;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    public void setPlaylist_key(String playlist_key) {
        this.playlist_key = playlist_key;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOpen_mode() {
        return open_mode;
    }

    public void setOpen_mode(String open_mode) {
        this.open_mode = open_mode;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getOpen_mode_value() {
        return open_mode_value;
    }

    public void setOpen_mode_value(String open_mode_value) {
        this.open_mode_value = open_mode_value;
    }

    public String getSeeall_value() {
        return seeall_value;
    }

    public void setSeeall_value(String seeall_value) {
        this.seeall_value = seeall_value;
    }

    public String getSeeall() {
        return seeall;
    }

    public void setSeeall(String seeall) {
        this.seeall = seeall;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }
}
