/*
 * Feeds a section's movies into the shared movie row adapter. It routes the title, list id and
 * section name to setSection, so that grid taps are reported under them.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.MovieListBean;

import java.util.List;

/**
 * A home section's movies as a grid.
 */
public class SectionGridAdapter extends HomeMovieRowAdapter {
    public SectionGridAdapter(Activity activity, String pageKey) {
        super(activity, pageKey);
    }

    public void setData(List<MovieListBean.DataBeanX.DataBean> data, String title, String listId, String videoType,
                        String dataType, String secname) {
        setSection(data, title, listId, secname);
    }
}
