/*
 * Holds one entry's status, URLs, file name and path, size and progress counters, identifiers and
 * spare slots. Getters and setters cover different subsets, so some fields, such as fileName, path
 * and isSelect, are read and written only as public fields. The data field holds another PyahBean,
 * so one entry can link to a second of the same type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PyahBean implements Serializable {
    public int downStatus;
    public String listTitle;
    public String fileName;
    public String downUrl;
    public String path;
    public String title;
    /**
     * Defaults to false and has no accessor, so selection state is toggled through the public
     * field.
     */
    public boolean isSelect;
    public int type;
    public String error_Analytical_Info;
    public String downPosterUrl;
    public String id;
    public String tvId;
    public String videoFormat;
    public String list_id;
    /**
     * spare3 has only a getter, while spare2 has only a setter; the missing direction goes through
     * the public field.
     */
    public long spare3;
    public String address;
    /**
     * loadingLength, totalSize and speed are long, while progress is an int. Nothing here derives
     * progress from the other fields, so a caller that updates one must update the related values
     * itself.
     */
    public long loadingLength;
    public long totalSize;
    public int progress;
    public long speed;
    public String stringSpare1;
    /**
     * Typed as PyahBean itself and set through setData, which stores the given reference without
     * copying.
     */
    public PyahBean data;
    public String videoType;
    /**
     * Written through setRead but has no getter, so readers use the public field.
     */
    public boolean read;
    public long spare2;

    public String getList_id() {
        return list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public long getSpare3() {
        return spare3;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getAddress() {
        return address;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getSpeed() {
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
