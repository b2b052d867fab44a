package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongEntry implements Serializable {
    public String absPath;
    public String fileName;

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
