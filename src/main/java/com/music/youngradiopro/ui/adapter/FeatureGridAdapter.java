package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.MovieListBean;

import java.util.List;

/**
 * The home feature grid: the movie cards of MovieCardAdapter under the name the home list uses.
 */
public class FeatureGridAdapter extends MovieCardAdapter {
    public FeatureGridAdapter(Activity activity, boolean grid, String pageKey) {
        super(activity, pageKey);
    }

    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data, String title, String listId,
                        String secname, String from) {
        setMovies(data, title, listId, secname, from);
    }
}
