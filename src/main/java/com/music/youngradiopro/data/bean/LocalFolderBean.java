package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class LocalFolderBean implements Serializable {
    public List<LocalFileBean> dvbList;
    public String name;

    public List<LocalFileBean> getDvbList() {
        return dvbList;
    }

    public String getName() {
        return name;
    }
}
