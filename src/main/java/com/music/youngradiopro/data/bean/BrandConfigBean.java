/*
 * Serializable pairing of a BrandAdBean cldata with a TrackBean list mtv, each returned as is by a
 * getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class BrandConfigBean implements Serializable {
    public BrandAdBean cldata;
    public List<TrackBean> mtv;

    public BrandAdBean getCldata() {
        return cldata;
    }

    public List<TrackBean> getMtv() {
        return mtv;
    }
}
