/*
 * Feeds a home video card's movie list and its section labels into HomeMovieRowAdapter through
 * setSection.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.MovieListBean;

import java.util.List;

/**
 * A home video card's movies as a two-column grid.
 */
public class VideoGridAdapter extends HomeMovieRowAdapter {
    public VideoGridAdapter(Activity activity, String pageKey) {
        super(activity, pageKey);
    }

    public void setData(List<MovieListBean.DataBeanX.DataBean> data, String title, String listId, String secname,
                        String from) {
        // Only the list, title, listId and secname are passed on.
        setSection(data, title, listId, secname);
    }
}
