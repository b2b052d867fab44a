/*
 * Public-field holder for one section of search results: a type, a title, two layout flags, share
 * and guide blocks, and lists of movies, playlists, songs and related words. Nothing here ties
 * which lists are filled to type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchSectionBean implements Serializable {
    public SectionInfoBean castInfo;
    public IptvGuideBean iptv_guide;
    public boolean isNoTitle;
    public boolean isShowLine;
    public List<SearchAllBean.SearceAllSearchMovieDetail> mat_list;
    public List<SearchAllBean.SearceAllSearchMovieDetail> mtt_list;
    /**
     * A list of lists, as is sng_list, so each inner list is one group of entries.
     */
    public List<List<SearchAllBean.SearceAllPlayListBean>> play_list;
    public List<SearchMovieBean.SearchMovieDetailBean2> replenish_data;
    public List<SearchAllBean.SearceAllSearchMovieDetail> rltd_cast;
    public List<SearchAllBean.SearceAllSearchMovieDetail> rltd_like;
    public List<String> rltd_word;
    public PopupBean.DataBean5 shareData;
    public List<List<SearchAllBean.SearceAllSearchYoutubeBean>> sng_list;
    public String title;
    public SectionInfoBean topicInfo;
    /**
     * Defaults to 0 when never assigned.
     */
    public int type;
    public GridModuleBean zhguide;
}
