/*
 * Carries an EpisodeListBean, a season id, a title and a boolean status in public fields, all set
 * together by the single constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.EpisodeListBean;

public class TVDetailEPSEvent {
    public EpisodeListBean bean;
    public String season_id;
    public String title;
    /**
     * The false default is always replaced by the constructor argument.
     */
    public boolean status = false;

    public TVDetailEPSEvent(EpisodeListBean bean, String season_id,String title, boolean status) {
        this.bean = bean;
        this.season_id = season_id;
        this.title = title;
        this.status = status;
    }
}
