/*
 * Serializable holder for home chart data. One constructor fills the two chart parts (today_hits
 * and hot_charts), and the other fills only playlist_id.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HomeChartsData implements Serializable {

    /**
     * 当天热点
     */
    private PlaylistRef today_hits;

    private String playlist_id;
    /**
     * 热点
     */
    private HotChartsData hot_charts;

    /**
     * Leaves playlist_id null until setPlaylist_id is called.
     */
    public HomeChartsData(PlaylistRef todayHits, HotChartsData hotCharts) {
        this.today_hits = todayHits;
        this.hot_charts = hotCharts;
    }

    public HotChartsData getHot_charts() {
        return hot_charts;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public PlaylistRef getToday_hits() {
        return today_hits;
    }

    public void setHot_charts(HotChartsData hot_charts) {
        this.hot_charts = hot_charts;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setToday_hits(PlaylistRef today_hits) {
        this.today_hits = today_hits;
    }

    /**
     * Leaves today_hits and hot_charts null, so callers using this form must null-check both
     * getters.
     */
    public HomeChartsData(String adfdaf) {
        this.playlist_id = adfdaf;
    }
}
