/*
 * Feeds one home section's movies into the shared movie row adapter. It routes the section title,
 * list id and section name to setSection, so that taps are reported under them.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.MovieListBean;

import java.util.List;

/**
 * A home section's movies as one horizontal row.
 */
public class BannerRowAdapter extends HomeMovieRowAdapter {
    public BannerRowAdapter(Activity activity, String pageKey) {
        super(activity, pageKey);
    }

    public void setData(List<MovieListBean.DataBeanX.DataBean> data, boolean hasMore, String title, String listId,
                        String videoType, String dataType, String secname) {
        setSection(data, title, listId, secname);
    }
}
