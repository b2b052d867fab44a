package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PyahBean implements Serializable {
    public int downStatus;
    public String listTitle;
    public String fileName;
    public String downUrl;
    public String path;
    public String title;
    public boolean isSelect;
    public int type;
    public boolean error_Analytical_Info;
    public String downPosterUrl;
    public String id;
    public String tvId;
    public String videoFormat;
    public String list_id;
    public String spare3;
    public String address;
    public String loadingLength;
    public String totalSize;
    public String progress;
    public String speed;
    public String stringSpare1;
    public PyahBean data;
    public String videoType;
    public boolean read;
    public long spare2;

    public String getList_id() {
        return list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public String getSpare3() {
        return spare3;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getLoadingLength() {
        return loadingLength;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getProgress() {
        return progress;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStringSpare1() {
        return stringSpare1;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setData(PyahBean data) {
        this.data = data;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
