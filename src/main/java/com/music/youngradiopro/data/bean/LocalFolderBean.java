/*
 * Pairs a folder name with a list of DownloadVideoBean entries, exposed through plain getters and
 * setters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class LocalFolderBean implements Serializable {
    public List<DownloadVideoBean> dvbList;
    public String name;

    public List<DownloadVideoBean> getDvbList() {
        return dvbList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are visible through
     * getDvbList.
     */
    public void setDvbList(List<DownloadVideoBean> dvbList) {
        this.dvbList = dvbList;
    }
}
