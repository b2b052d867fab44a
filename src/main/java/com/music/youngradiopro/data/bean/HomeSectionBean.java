/*
 * Flat holder for one section: an int type, several name strings and lists of different element
 * types, covering downloads, recent plays, collections, genres, radios and Movies20Bean items.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSectionBean implements Serializable {
    public int type;
    /**
     * featureData and MData share the Movies20Bean element type but are separate lists.
     */
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> featureData;
    public String display_type;
    public String secdisplayname;
    public String mlist_id;
    public String videoType;
    public String data_type;
    public String secname;
    public String moreTitle;
    public List<DownloadBean> dlData;
    public List<RecentPlayBean> historyData;
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> MData;
    public List<CollectionItemBean> collectData;
    public String title;
    public List<GenreBean> genres_data;
    public String id;
    public List<RadioBean> info;
}
