/*
 * Holds a string-to-Long map and two id strings, each with a getter and setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class HistoryRequestBean implements Serializable {
    /**
     * Values are boxed Long, so get on a missing key returns null and unboxing that into a long
     * throws NullPointerException; setHashMap stores the given map itself.
     */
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

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }
}
