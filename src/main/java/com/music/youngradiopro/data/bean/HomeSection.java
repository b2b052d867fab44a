/*
 * Serializable description of one home-screen section. It holds name, secname, seeall, type and
 * data_type strings plus the list of MediaItem2 entries shown in the section. Most fields have
 * getter and setter pairs.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSection implements Serializable
{
    private String name;
    private String data_type;
    private String secname;
    private String seeall;
    private String type;
    /**
     * Both the getter and the setter pass this list by reference, so changes made through either
     * one show up in this section.
     */
    private List<MediaItem2> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getSeeall() {
        return seeall;
    }

    public void setSeeall(String seeall) {
        this.seeall = seeall;
    }

    /**
     * type has a getter but no setter, so no method of this class can change it.
     */
    public String getType() {
        return type;
    }

    public List<MediaItem2> getData() {
        return data;
    }

    public void setData(List<MediaItem2> data) {
        this.data = data;
    }
}
