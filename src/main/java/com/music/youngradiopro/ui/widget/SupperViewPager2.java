/*
 * Keeps a horizontally paging pager from losing drags to a scrolling parent. On touch-down it
 * records the start point and tells the parent not to intercept; on each move it compares the
 * vertical and horizontal distance from that point and hands interception back to the parent only
 * when the drag is more vertical. The remaining overrides only forward to the base pager.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SupperViewPager2 extends BaseViewPager {
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public SupperViewPager2(Context context) {
        super(context);
    }

    public SupperViewPager2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; any other action leaves the parent's
        // interception flag as the last move set it.
        if (action != 0) {
            if (action == 2) {
                this.moveX = motionEvent.getX();
                this.moveY = motionEvent.getY();
                // A mostly vertical drag lets the parent intercept; a horizontal one keeps it here.
                if ((Math.abs(this.moveY - this.downY) - Math.abs(this.moveX - this.downX)) - 0.0f > 0.0f) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            // Claims the gesture before any direction is known, so the parent cannot take it on
            // the first move.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event still reaches the base pager, so paging itself is unchanged.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    @Override
    public void scrollTo(int i, int i2) {
        super.scrollTo(i, i2);
    }

    @Override
    public void setCurrentItem(int i) {
        super.setCurrentItem(i);
    }

    @Override
    public void setMinPageOffset(float f) {
        super.setMinPageOffset(f);
    }
}
