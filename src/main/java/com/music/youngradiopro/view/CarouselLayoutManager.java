/*
 * After each layout pass and each horizontal scroll, every visible child is rescaled according to
 * its distance from the list's centre.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list whose items shrink the farther they are from the centre, so the centred one stands out.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.8f;

    public CarouselLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The distance is the offset from centre as a fraction of the full width, capped at 1.
            // With a width of 1000, a child centred at 250 gives 0.25 and scale 0.95; one centred
            // at the left edge gives 0.5 and scale 0.9. Math.max guards against a zero width
            // before layout.
            float distance = Math.min(1f, Math.abs(center - childCenter) / Math.max(1, getWidth()));
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
