/*
 * A GridLayoutManager subclass whose constructors pass their arguments straight to
 * GridLayoutManager, so it lays out items in a grid of spanCount columns or rows exactly as the
 * base class does.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollViewGridLayoutManager extends GridLayoutManager {
    public ScrollViewGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measurement is handed to GridLayoutManager with the same recycler, state and specs, so
     * sizing follows the base class.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    public ScrollViewGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollViewGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
