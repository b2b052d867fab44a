package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class DownloadGroupBean implements Serializable {
    public String name;
    public List<DownloadBean> dvbList;

    public void setName(String name) {
        this.name = name;
    }

    public void setDvbList(List<DownloadBean> dvbList) {
        this.dvbList = dvbList;
    }
}
