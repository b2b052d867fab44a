/*
 * Extends ViewPager so that swiping can be switched off. While the flag is false the pager neither
 * intercepts nor handles touches, yet pages can still be changed from code.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以控制是否滚动的ViewPager
 */
public class ToggleScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until setScanScroll(true) is called.
     */
    private boolean isCanScroll = false;

    public ToggleScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleScrollViewPager(Context context) {
        super(context);
    }

    /**
     * 控制是否可以滚动
     *
     * @param isCanScroll 是否可以滚动
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch stream with the child views instead of letting the
        // pager take it over for a drag.
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false reports the event as unhandled, so it goes back to the parent.
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * These overrides only delegate, so paging from code works whatever the flag is set to.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
