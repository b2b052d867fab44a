/*
 * Extends ViewPager with a renamed setCurrentItem and a minimum page offset. The offset is kept in
 * a protected field for subclasses to read.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager the card and topic pagers build on.
 */
public class BaseViewPager extends ViewPager {
    protected float minPageOffset;

    /**
     * Lets callers name the listener type through BaseViewPager; it adds no methods to ViewPager's
     * listener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItem2(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setMinPageOffset(float minPageOffset) {
        this.minPageOffset = minPageOffset;
    }
}
