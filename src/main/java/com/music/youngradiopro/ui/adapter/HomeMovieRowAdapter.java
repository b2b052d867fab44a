/*
 * Adds click reporting to the movie cards. setSection records the section's title, list id and
 * name, and each tap reports the item under them before the card's own click handling runs.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.util.EventReporter;

import java.util.List;

/**
 * Movies of one home section; a click reports it under the section's names and opens the movie.
 */
public class HomeMovieRowAdapter extends HomeMovieCardAdapter {
    protected final String pageKey;
    protected String title, listId, secname;

    public HomeMovieRowAdapter(Activity activity, String pageKey) {
        super(activity);
        this.pageKey = pageKey;
    }

    /**
     * The names are stored before setData so they are in place for any later tap. Until this is
     * called they are null and are reported as null.
     */
    protected void setSection(List<MovieListBean.DataBeanX.DataBean> data, String title, String listId, String secname) {
        this.title = title;
        this.listId = listId;
        this.secname = secname;
        setData(data);
    }

    @Override
    protected void onItemClick(MovieListBean.DataBeanX.DataBean item) {
        EventReporter.reportSectionItemClick(pageKey, "6", item.getId(), item.getTitle(), "", secname, listId, title);
        super.onItemClick(item);
    }
}
