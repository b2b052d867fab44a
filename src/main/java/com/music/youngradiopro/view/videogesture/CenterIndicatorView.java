/*
 * Inflates a layout with an icon, a label and a progress bar into this RelativeLayout and starts
 * hidden. Callers fill those children through the setters, then call show(), which reschedules one
 * shared hide Runnable. Repeated show() calls therefore keep the view visible until duration
 * milliseconds pass with no new call.
 */
package com.music.youngradiopro.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ConfigHelper;

/**
 * Centered indicator with icon, text and progress bar that hides itself
 * a set time after {@link #show()}.
 */
public class CenterIndicatorView extends RelativeLayout {

    private ImageView iv_center;
    private ProgressBar pb;
    private TextView tv_center;
    /**
     * Delay in milliseconds before hiding; it is read at each show(), so a change takes effect
     * from the next call.
     */
    private int duration = 1000;

    /**
     * A single reused instance lets removeCallbacks find and cancel the pending hide.
     */
    private HideRunnable mHideRunnable;

    public CenterIndicatorView(Context context){
        super(context);
        init(context);
    }

    public CenterIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.discredefinevowl, this);
        iv_center = (ImageView) findViewById(R.id.btn_aGF5);
        tv_center = (TextView) findViewById(R.id.btn_agJ0);
        pb = (ProgressBar) findViewById(R.id.ll_aKW0);
        mHideRunnable = new HideRunnable();
        setVisibility(GONE);
    }

    public void setProgressVisibility(int visibility) {
        pb.setVisibility(visibility);
    }

    public void setTvProgress(String text) {
        tv_center.setText(text);
    }

    public void setProgress(int progress) {
        pb.setProgress(progress);
    }

    public void setImageResource(int resId) {
        iv_center.setImageResource(resId);
    }

    public void setImageResource(String url) {
        ImageLoader.loadUrlNoContext(iv_center, url);
    }

    public void setMyImageDrawable(int resId) {
        // The id is mapped through ConfigHelper and the result is handed to the image loader in
        // place of a URL.
        ImageLoader.loadUrlNoContext(iv_center, ConfigHelper.getIndexedValueC(resId));
    }

    public void setMyImageDrawable(String url) {
        ImageLoader.loadUrlNoContext(iv_center, ConfigHelper.getSuffixedValue(url));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        setVisibility(VISIBLE);
        // With duration 1000, calls at 0 ms and 800 ms hide the view at 1800 ms, not 1000 ms.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, duration);
    }

    private class HideRunnable implements Runnable {

        @Override
        public void run() {
            // Only visibility changes; icon, text and progress stay as last set.
            setVisibility(GONE);
        }
    }
}
