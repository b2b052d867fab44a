/*
 * Holds cover, cid, title and klink strings, each exposed through a getter that returns it
 * unchanged. There are no setters, so values are assigned directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PromoAdBean implements Serializable {
    public String cover;
    public String cid;
    public String title;
    public String klink;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getKlink() {
        return klink;
    }

    public String getCover() {
        return cover;
    }
}
