/*
 * showText resets the view and posts a runnable that shows one more character per run and reposts
 * itself every 60 ms until the whole string shows, then calls the listener once. A new showText or
 * a detach removes the pending run first, so two texts never type at once.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A hint that types its text out one character at a time and then tells the listener it has finished.
 */
public class ProgressOverlay extends AppCompatTextView {
    private static final long CHAR_DELAY = 60L;
    private String fullText = "";
    private int shown;
    private OnTypeViewListener onTypeViewListener;
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // The min keeps shown in range; an empty or null text shows nothing and reports
            // finished on the first run.
            shown = Math.min(shown + 1, fullText.length());
            setText(fullText.substring(0, shown));
            if (shown < fullText.length()) {
                postDelayed(this, CHAR_DELAY);
            } else if (onTypeViewListener != null) {
                onTypeViewListener.onTypeFinished();
            }
        }
    };

    public interface OnTypeViewListener {
        void onTypeFinished();
    }

    public ProgressOverlay(Context context) {
        super(context);
    }

    public ProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        onTypeViewListener = listener;
    }

    public void showText(String text) {
        removeCallbacks(typeNext);
        fullText = text == null ? "" : text;
        shown = 0;
        setText("");
        setVisibility(VISIBLE);
        post(typeNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }
}
