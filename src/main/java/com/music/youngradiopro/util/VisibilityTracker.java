/*
 * Reports when each of the first itemCount adapter positions of a RecyclerView becomes visible or
 * hidden. The constructor registers a layout listener and a scroll listener, and both call
 * checkVisibility. checkVisibility compares each position's current visibility with the last value
 * stored in visibilityStates and calls the listener only when it changes. Nothing is reported
 * until setListener is called, and unregisterListeners detaches both listeners and clears the
 * stored states.
 */
package com.music.youngradiopro.util;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class VisibilityTracker {
    private RecyclerView recyclerView;
    private SparseArray<Boolean> visibilityStates;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private RecyclerView.OnScrollListener scrollListener;
    private VisibilityListener listener;
    /**
     * Fixed at construction, so later changes to the adapter's size are not picked up.
     */
    private int itemCount;

    public interface VisibilityListener {
        void onVisibilityChanged(int position, boolean isVisible);
    }

    public VisibilityTracker(RecyclerView rv, int count) {
        recyclerView = rv;
        visibilityStates = new SparseArray<>();
        itemCount = count;
        registerListeners();
    }

    private void checkVisibility() {
        if (listener == null || recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null)
            return;

        Rect hostRect = new Rect();
        recyclerView.getGlobalVisibleRect(hostRect);

        for (int i = 0; i < itemCount; i++) {
            // A position with no bound view holder counts as not visible, so an item scrolled off
            // screen is reported as false.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            View child = holder != null ? holder.itemView : null;
            boolean visibleNow = isViewVisible(child, hostRect);
            Boolean prevVisible = visibilityStates.get(i);
            // The first check reports every position once, because no state is stored for it yet.
            if (prevVisible == null || prevVisible != visibleNow) {
                visibilityStates.put(i, visibleNow);
                listener.onVisibilityChanged(i, visibleNow);
            }
        }
    }

    // Visible when more than half of the item's height lies inside the host
    private boolean isViewVisible(View view, Rect hostRect) {
        if (view == null) return false;

        Rect viewRect = new Rect();
        boolean partiallyVisible = view.getGlobalVisibleRect(viewRect);
        if (!partiallyVisible) return false;

        // A 200 px tall item with 120 px inside the host gives 0.6 and counts as visible, while
        // exactly 100 px gives 0.5 and does not.
        int overlapVertical = Math.min(viewRect.bottom, hostRect.bottom) - Math.max(viewRect.top, hostRect.top);
        float ratio = (float) overlapVertical / view.getHeight();
        return ratio > 0.5f;
    }

    private void registerListeners() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkVisibility();
            }
        };
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkVisibility();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void unregisterListeners() {
        if (layoutListener != null) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        // With the states cleared, the next check after re-registering would report every position
        // again.
        visibilityStates.clear();
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;

    }
}
