package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalSongNew implements Serializable {
    public long lastModify;
    public String name;
    public String id;

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
