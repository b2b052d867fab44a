/*
 * Extends ScheduleItemBean. Most getters here, such as getData_type, getId, getTitle, getCover,
 * getUp_sseps, getUp_time and setDay, work on fields of the superclass, because this class does
 * not declare them. Its own fields hold lists, a ModuleSectionBean data, a GridModuleBean and
 * tags, and only tags has an accessor.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class FeedItemBean extends ScheduleItemBean {
    public int type;
    public List<DownloadVideoBean> dlData;
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> MData;
    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    public String season_title;
    public int mtype;
    /**
     * data is a ModuleSectionBean and is unrelated to the inherited data_type that getData_type
     * returns.
     */
    public ModuleSectionBean data;
    public String cldata;
    public GridModuleBean zhguide;
    public String tags;

    public String getData_type() {
        return data_type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUp_sseps() {
        return up_sseps;
    }

    public String getTags() {
        return tags;
    }

    public String getCover() {
        return cover;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
