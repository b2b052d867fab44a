/*
 * Adds nothing to ViewPager: both constructors forward to the superclass, so it pages and measures
 * exactly as ViewPager does.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home tabs' pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
