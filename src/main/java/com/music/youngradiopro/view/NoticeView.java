/*
 * Shows a list of strings one at a time, each as a single-line TextView that slides up into place
 * every three seconds. startWithList replaces every child with views built from the given list,
 * and it starts the timed flipping only when there are at least two notices. Each TextView's click
 * handler captures its own index and passes it, with the view, to the OnItemClickListener. Each
 * change of the shown child goes through setDisplayedChild, including the flipper's own timed
 * steps, and the new index goes to the OnItemChangeClickListener.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice bar that flips through its notices bottom to top every few seconds;
 * taps and each newly shown notice are reported with the notice's index.
 */
public class NoticeView extends ViewFlipper {
    /**
     * Milliseconds between automatic flips, passed to setFlipInterval.
     */
    private static final int INTERVAL = 3000;
    private final List<String> notices = new ArrayList<>();
    private int firstShowColor;
    /**
     * Separates "never set" from a colour int of 0, which is itself a valid colour.
     */
    private boolean firstShowColorSet;
    private OnItemClickListener onItemClickListener;
    private OnItemChangeClickListener onItemChangeClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface OnItemChangeClickListener {
        void onItem(int position, TextView textView);
    }

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view starts one own height below (Y from 1 to 0, relative to itself) and
        // the outgoing one leaves from 0 to -1 out of the top, so the notices scroll upward over
        // 500 ms.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setFirstShowColor(int color) {
        firstShowColor = color;
        firstShowColorSet = true;
    }

    /**
     * Returns the live list, not a copy; changing it does not touch the shown views until
     * startWithList runs again.
     */
    public List<String> getNotices() {
        return notices;
    }

    public void startWithList(List<String> list) {
        // The timer is stopped before the children are replaced, and it is restarted below only if
        // there is something to flip to.
        stopFlipping();
        removeAllViews();
        notices.clear();
        notices.addAll(list);
        for (int i = 0; i < notices.size(); i++) {
            final TextView textView = new TextView(getContext());
            // A final copy of the index, so each anonymous click listener keeps its own position.
            final int position = i;
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The colour is read only here, so setFirstShowColor must come before startWithList to
            // take effect.
            if (i == 0 && firstShowColorSet) {
                textView.setTextColor(firstShowColor);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
        // With one notice there is nothing to flip to, and with none the view stays empty and
        // still.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        // With no children there is no current view to cast and hand over, so the listener is
        // skipped.
        if (onItemChangeClickListener != null && getChildCount() > 0) {
            // getDisplayedChild gives the index after wrapping: with 3 notices a flip from index 2
            // asks for child 3, which wraps to 0, so the listener receives 0.
            onItemChangeClickListener.onItem(getDisplayedChild(), (TextView) getCurrentView());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChangeClickListener(OnItemChangeClickListener listener) {
        onItemChangeClickListener = listener;
    }
}
