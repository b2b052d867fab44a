/*
 * Serializable record with type and downStatus ints, file name, download URL, path, video format,
 * poster URL, movie id, video type, spare fields, a read flag and an address. Accessors are
 * partial: getters exist for movie_id, videoType, spare3 and downStatus, and setters for
 * downStatus, read, spare2 and address. Other fields are used directly, and no method range-checks
 * an int.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Bz4nBean implements Serializable {
    public int type;
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String path;
    public String videoFormat;
    public String downPosterUrl;
    public String movie_id;
    public String videoType;
    public String spare3;
    public boolean read;
    public long spare2;
    public String address;

    public String getMovie_id() {
        return movie_id;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getSpare3() {
        return spare3;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getDownStatus() {
        return downStatus;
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
