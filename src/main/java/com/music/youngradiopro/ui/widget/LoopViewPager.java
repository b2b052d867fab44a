package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager over an adapter with very many pages (each item repeated; callers take page % size)
 * that starts in the middle, so it can be swiped both ways without end.
 */
public class LoopViewPager extends BaseViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(adapter.getCount() / 2, false);
        }
    }
}
