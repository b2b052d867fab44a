/*
 * Binds movie beans to the base item rows, reading the cover and title from each bean. A tap first
 * notifies the optional listener and then opens the movie's detail page.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

/**
 * Cards of a home section's movies; a click goes to the listener the section hands in and opens the movie.
 */
public class HomeMovieCardAdapter extends HomeItemsAdapter<MovieListBean.DataBeanX.DataBean> {
    public interface OnItemClickListener {
        void onItemClick(MovieListBean.DataBeanX.DataBean bean);
    }

    protected ContentDetailBean section;
    private OnItemClickListener listener;

    public HomeMovieCardAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Stores the section before filling the list, so it is already set by the time any row is
     * bound.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean> data, ContentDetailBean section) {
        this.section = section;
        setData(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getCover(MovieListBean.DataBeanX.DataBean item) {
        return item.getCover();
    }

    @Override
    protected String getTitle(MovieListBean.DataBeanX.DataBean item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(MovieListBean.DataBeanX.DataBean item) {
        // The detail page opens even when no listener is set; the listener only observes the tap
        // and cannot stop it.
        if (listener != null) {
            listener.onItemClick(item);
        }
        UIHelper.openMovieDetail(activity, item.getId(), item.getTitle(), 1, 1, "", "", false);
    }
}
