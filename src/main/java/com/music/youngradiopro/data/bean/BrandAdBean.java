/*
 * Serializable strings for a brand entry: l3, bundleid, l2, glink, logo, title1, title2, ibtn,
 * ebtn and cbtn. Getters cover glink, logo, both titles and the three b-suffixed fields, while l3,
 * bundleid and l2 are read from the public fields. AefvBean extends this class.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BrandAdBean implements Serializable {
    public String l3;
    public String bundleid;
    public String l2;
    public String glink;
    public String logo;
    public String title1;
    public String title2;
    public String ibtn;
    public String ebtn;
    public String cbtn;

    public String getGlink() {
        return glink;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getIbtn() {
        return ibtn;
    }

    public String getEbtn() {
        return ebtn;
    }

    public String getCbtn() {
        return cbtn;
    }
}
