package com.music.youngradiopro.ui.widget.sivin;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a BannerPagerView its pages: bindItem (by default bindView) fills one page's view for one item.
 */
public abstract class BannerAdapter<T> {
    protected List<T> mDataList;

    public BannerAdapter(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public int getCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    protected abstract void bindTitle(TextView title, T t);

    public void bindItem(View view, T t) {
        bindView(view, t);
    }

    public void bindView(View view, T t) {
    }
}
