package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The BaseViewPager under the name SupperViewPager2 builds on.
 */
public class MyViewPager extends BaseViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
