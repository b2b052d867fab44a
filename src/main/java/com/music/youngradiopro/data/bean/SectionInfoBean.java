/*
 * Extends TopSectionBean with count, name, cover and type strings; getTitle and getId read title
 * and id, which are not declared here and so come from the superclass.
 */
package com.music.youngradiopro.data.bean;

public class SectionInfoBean extends TopSectionBean {
    /**
     * tcnt, mcnt and mtv_cnt are kept as Strings, so numeric use needs parsing.
     */
    public String tcnt;
    public String mcnt;
    public String name;
    public String cover;
    public String mtv_cnt;
    public String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMtv_cnt() {
        return mtv_cnt;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getMcnt() {
        return mcnt;
    }

    public String getTcnt() {
        return tcnt;
    }
}
