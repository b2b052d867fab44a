/*
 * Supplies guide items to the shared HomeItemsAdapter row logic: each item's guide image is the
 * cover and its title is the label. Clicks are forwarded to one listener that is set from outside.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

import com.music.youngradiopro.data.bean.GuideItemBean;

/**
 * A home section's guide items as a row; a click hands the item to the listener.
 */
public class AnimeGuideAdapter extends HomeItemsAdapter<GuideItemBean> {
    public interface OnItemClickListener {
        void onItemClick(GuideItemBean guide);
    }

    private OnItemClickListener listener;

    public AnimeGuideAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getCover(GuideItemBean item) {
        return item.getGuide_img();
    }

    @Override
    protected String getTitle(GuideItemBean item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(GuideItemBean item) {
        // Calls the listener without a null check, so setOnItemClickListener must be called before
        // the first click.
        listener.onItemClick(item);
    }
}
