/*
 * SectionInfoBean subtype that declares no state, only getters over the inherited title, type,
 * mtv_cnt, id, cover, name, mcnt and tcnt; mtv_cnt, mcnt and tcnt come back as Strings.
 */
package com.music.youngradiopro.data.bean;

public class CastTopicBean extends SectionInfoBean {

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
