package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalFolderBean implements Serializable {
    public String dvbList;
    public String name;

    public String getDvbList() {
        return dvbList;
    }

    public String getName() {
        return name;
    }
}
