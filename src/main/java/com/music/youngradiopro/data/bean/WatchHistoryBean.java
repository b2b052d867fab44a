/*
 * Serializable record of one watched item: ids, poster, title, rating, quality, source code, play
 * progress and total, two names, a selection flag, a map from string keys to long values, and yMid
 * and yMids with accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class WatchHistoryBean implements Serializable {
    public String movieId;
    public String postUrl;
    public String title;
    public String rate;
    public String quality;
    public int videofrom;
    public int playProgress;
    /**
     * totalPlayProgress is an int here, whereas TvHistoryBean stores its total as a long.
     */
    public int totalPlayProgress;
    public String sName;
    public String eName;
    public boolean isSelect;
    public HashMap<String, Long> hashMap;
    public String yMid;
    public String yMids;

    public HashMap<String, Long> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, Long> hashMap) {
        this.hashMap = hashMap;
    }

    public String getyMid() {
        return yMid;
    }

    public String getyMids() {
        return yMids;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }
}
