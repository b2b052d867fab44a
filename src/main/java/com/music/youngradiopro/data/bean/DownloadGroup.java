/*
 * Pairs a name with a list of DownloadVideoBean entries; the setters store what they are given,
 * with no copying or checks.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class DownloadGroup implements Serializable {
    public String name;
    public List<DownloadVideoBean> dvbList;

    public void setName(String name) {
        this.name = name;
    }

    public void setDvbList(List<DownloadVideoBean> dvbList) {
        this.dvbList = dvbList;
    }
}
