/*
 * Models one movie list item for display and favorites, adding quality, episode, update, progress
 * and naming strings to FavoriteBean's fields.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class MovieItemBean extends FavoriteBean {
    /**
     * id and cover are declared in this class, so setId and setCover write these fields, while the
     * title, new_flag and ss_eps read by the getters come from FavoriteBean.
     */
    public String id;
    public String cover;
    public boolean isSelect;
    public String s_quality;
    public String s_new_flag;
    public String s_ss_eps;
    public String s_update;
    public int dataType;
    /**
     * Related items use the same nested entry type as MovieListBean's movie lists.
     */
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> youMayAlsoLike;
    public int totalPlayProgress;
    public float playProgress;
    public String sName;
    public String eName;
    public String rate;

    public String getTitle() {
        return title;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public String getSs_eps() {
        return ss_eps;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
