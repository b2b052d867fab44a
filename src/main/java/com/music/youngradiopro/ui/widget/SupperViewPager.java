/*
 * Extends BaseViewPager to share touch gestures with its parent. A press makes the parent stop
 * intercepting. During a drag, the gesture stays with the pager while horizontal travel from the
 * press point is at least as large as vertical travel; otherwise the parent may take it over. The
 * overridden paging, scrolling and measuring methods only delegate to the superclass.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SupperViewPager extends BaseViewPager {

    private String tag = "SupperViewPager";

    public SupperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {

        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    @Override
    public void setCurrentItem2(int item, boolean smoothScroll) {


        super.setCurrentItem2(item, smoothScroll);

    }

    @Override
    public void setMinPageOffset(float minPageOffset) {
        super.setMinPageOffset(minPageOffset);

    }

    public SupperViewPager(Context context) {
        super(context);
    }


    /**
     * The press point is recorded on ACTION_DOWN, and each ACTION_MOVE measures from it.
     */
    private float touchDownX, touchDownY;
    private float touchMoveX, touchMoveY;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getX();

                touchMoveY = ev.getY();
                // Positive when the drag has moved further vertically than horizontally. For
                // example, a press at (100, 100) and a move to (130, 110) gives 10 - 30 = -20, so
                // the pager keeps the gesture; equal travel gives 0 and also stays with the pager.
                float diffY = Math.abs(touchMoveY - touchDownY) - Math.abs(touchMoveX - touchDownX);

                // mostly vertical drags are handed back to the parent
                if (diffY > 0) {

                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }


                break;
        }

        // Every event still reaches the superclass, whatever was decided for the parent.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
