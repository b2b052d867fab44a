/*
 * A ListView that measures itself tall enough for every row, so the whole list shows when it sits
 * inside a scrolling parent.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with an unbounded height so all rows are shown inside a scrolling parent
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, because the top
        // two bits hold the mode. With AT_MOST, ListView adds up the heights of all rows instead
        // of clipping them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
