/*
 * BrandAdBean subtype that adds a CwlwBean list and the strings name, title, desc, type, maski,
 * maskc, maskt and text, each with a getter. It also redeclares getters for inherited fields.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class AefvBean extends BrandAdBean {
    public List<CwlwBean> list;
    public String name;
    public String title;
    public String desc;
    public String type;
    public String maski;
    public String maskc;
    public String maskt;
    public String text;

    public List<CwlwBean> getList() {
        return list;
    }

    /**
     * Overrides the BrandAdBean getter but returns the same inherited field, so the result is
     * unchanged; getLogo, getIbtn, getEbtn and getCbtn here work the same way.
     */
    public String getGlink() {
        return glink;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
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

    public String getType() {
        return type;
    }

    public String getMaski() {
        return maski;
    }

    public String getMaskc() {
        return maskc;
    }

    public String getMaskt() {
        return maskt;
    }

    public String getText() {
        return text;
    }
}
