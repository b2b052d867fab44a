package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.util.AutoPlayHelper;

/**
 * The home auto-play row's movie cards: the card the helper plays shows its animated preview.
 */
public class AutoPlayCardAdapter extends HomeMovieCardAdapter {
    private final AutoPlayHelper autoPlayHelper;

    public AutoPlayCardAdapter(Activity activity, AutoPlayHelper autoPlayHelper) {
        super(activity);
        this.autoPlayHelper = autoPlayHelper;
    }

    @Override
    protected String getCover(MovieListBean.DataBeanX.DataBean item) {
        return autoPlayHelper.isPlaying(item) && !TextUtils.isEmpty(item.gif) ? item.gif : item.getCover();
    }
}
