/*
 * Serializable holder for a HashMap from string keys to Long values plus two strings, yMids and
 * yMid, each set and read through plain accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class VideoIdMapBean implements Serializable {


    /**
     * Null until setHashMap runs; the getter returns the same map, so edits made through it change
     * this bean, and its boxed Long values may be null.
     */
    private HashMap<String, Long> hashMap;
    private String yMids;
    private String yMid;

    public HashMap<String, Long> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, Long> hashMap) {
        this.hashMap = hashMap;
    }

    public String getyMids() {
        return yMids;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }

    public String getyMid() {
        return yMid;
    }

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }
}
