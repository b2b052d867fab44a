/*
 * Rebuilds every card from the CoverFlowBinder on each notifyDataChanged, placing the cards by
 * scale and translation around the centre; topIndex is the only position state. Flings change
 * topIndex and rebuild, and taps are hit-tested against the last child. All touches are taken from
 * the children and fed to one GestureDetector. After setAdapter, nothing shows until
 * notifyDataChanged runs.
 */
package com.music.youngradiopro.ui.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A cover flow: the top card in the middle with visibleImage smaller cards peeking out on each side
 * behind it; a fling left or right brings the next or previous card to the top, a tap on the top
 * card reports it.
 */
public class CoverFlowView extends FrameLayout {
    /**
     * Shrink per step away from the top card: distance 1 gives scale 0.85, distance 2 gives 0.7.
     */
    private static final float SIDE_SCALE = 0.15f;
    private CoverFlowBinder adapter;
    private int visibleImage = 1;
    /**
     * Adapter position of the centre card, kept in 0..count-1 by floorMod.
     */
    private int topIndex;
    private OnTopViewClickListener onTopViewClickListener;
    private final GestureDetector detector;

    public interface OnTopViewClickListener {
        void onTopViewClick(int index, View view);
    }

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming, which fling and
                // tap detection need.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (adapter == null || adapter.getCount() == 0 || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                // A leftward fling (negative velocity) moves to the next card; with 5 cards, a
                // rightward fling from 0 gives floorMod(-1, 5) = 4.
                topIndex = Math.floorMod(topIndex + (velocityX < 0 ? 1 : -1), adapter.getCount());
                notifyDataChanged();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The top card is the last child because notifyDataChanged adds it last.
                View top = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
                if (top != null && onTopViewClickListener != null && e.getX() >= top.getLeft() + top.getTranslationX()
                        && e.getX() <= top.getRight() + top.getTranslationX()) {
                    onTopViewClickListener.onTopViewClick(topIndex, top);
                }
                return true;
            }
        });
    }

    public void setVisibleImage(int visibleImage) {
        this.visibleImage = visibleImage;
    }

    /**
     * Resets to the first card but does not rebuild; notifyDataChanged does that.
     */
    public void setAdapter(CoverFlowBinder adapter) {
        this.adapter = adapter;
        topIndex = 0;
    }

    public void setOnTopViewClickListener(OnTopViewClickListener listener) {
        onTopViewClickListener = listener;
    }

    /** Rebuilds the cards around the top one: the farthest first, so the top card is drawn last. */
    public void notifyDataChanged() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        // Caps cards per side so none repeats: with visibleImage 1 and 5 cards, side is 1 and
        // three cards show; with 2 cards, side is 0 and only the top card shows.
        int side = Math.min(visibleImage, (count - 1) / 2);
        float step = getResources().getDisplayMetrics().widthPixels * 0.12f;
        for (int distance = side; distance >= 0; distance--) {
            for (int sign : distance == 0 ? new int[]{1} : new int[]{-1, 1}) {
                int index = Math.floorMod(topIndex + sign * distance, count);
                // convertView is null, so the binder makes a fresh card on each rebuild.
                View card = adapter.getView(index, null, this);
                adapter.bind(card, index);
                float scale = 1f - SIDE_SCALE * distance;
                card.setScaleX(scale);
                card.setScaleY(scale);
                card.setTranslationX(sign * distance * step);
                addView(card, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.6f),
                        LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch leaves the children with none; taps on the top card come through
        // onSingleTapUp instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
