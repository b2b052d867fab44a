/*
 * Groups the home screen's three sections (a chart block, a banner list and a recommended playlist
 * list) with a status and a total count. The constructor fills the three sections; status and
 * total start at 0 until assigned.
 */
package com.music.youngradiopro.data.bean;

import com.music.youngradiopro.mvc.model.RecommendPlaylistBean;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {
    public int status;

    private HomeChartsData top_list;
    private List<PlaylistCover> banner;
    private List<RecommendPlaylistBean> recommend_playlist;

    public HomeDataBean(HomeChartsData top_list, List<PlaylistCover> banner, List<RecommendPlaylistBean> recommend_playlist) {
        this.top_list = top_list;
        this.banner = banner;
        this.recommend_playlist = recommend_playlist;
    }

    public List<PlaylistCover> getBanner() {
        return banner;
    }

    public List<RecommendPlaylistBean> getRecommend_playlist() {
        return recommend_playlist;
    }

    public HomeChartsData getTop_list() {
        return top_list;
    }

    /**
     * Reads the total field declared further down; inside a class Java allows a method to use a
     * field declared after it.
     */
    public int getTotal() {
        return total;
    }

    public void setBanner(List<PlaylistCover> banner) {
        this.banner = banner;
    }

    public void setRecommend_playlist(List<RecommendPlaylistBean> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    public void setTop_list(HomeChartsData top_list) {
        this.top_list = top_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int total;

    /**
     * DataBeanS and DataBeanT add nothing to the classes they extend, and DataBeanRs below has no
     * members at all.
     */
    public static class DataBeanS extends CategoryBean.DataBeanS {
    }

    public static class DataBeanT extends MovieSectionBean.DataBeanT {
    }

    public static class DataBeanRs implements Serializable {
    }
}
