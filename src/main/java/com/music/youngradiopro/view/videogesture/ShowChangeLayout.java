/*
 * A hidden overlay that shows an icon, a text line and a progress bar; callers fill these through
 * the setters, then call show(), which makes it visible and schedules a hide after duration
 * milliseconds, so each show() restarts the countdown.
 */
package com.music.youngradiopro.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppStrings;

/**
 * 拖动view的中部窗口
 */
public class ShowChangeLayout extends RelativeLayout {

    private ImageView iv_center;

    private TextView tv_center;

    private ProgressBar pb;

    private HideRunnable mHideRunnable;
    /**
     * Milliseconds passed to postDelayed in show(); the default of 1000 hides the panel one second
     * after the latest show().
     */
    private int duration = 1000;

    public ShowChangeLayout(Context context) {
        super(context);
        init(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // Inflating with this as root attaches the children to this layout, so the lookups below
        // find them in its tree.
        View view = LayoutInflater.from(context).inflate(R.layout.discredefinevowl, this);
        iv_center = (ImageView) view.findViewById(R.id.btn_aGF5);
        tv_center = (TextView) view.findViewById(R.id.btn_agJ0);
        pb = (ProgressBar) view.findViewById(R.id.ll_aKW0);
        // A single instance is kept so that removeCallbacks in show() cancels exactly the runnable
        // posted earlier.
        mHideRunnable = new HideRunnable();
        // Stays hidden until show() is first called.
        setVisibility(View.GONE);
    }

    /**
     * 设置控件显示时间（毫秒）
     */
    public void setDuration(int second) {
        // Only later show() calls use the new value; a hide already posted keeps its old delay.
        duration = second;
    }

    /**
     * 设置img（资源文件形式）
     */
    public void setImageResource(int resId) {
        iv_center.setImageResource(resId);
    }

    /**
     * 设置img（根据url加载）
     */
    public void setImageResource(String url) {
        ImageLoader.load(iv_center, url);
    }

    /**
     * 设置img（根据id获取资源）
     */
    public void setMyImageDrawable(int drawableRes) {
        ImageLoader.load(iv_center,AppStrings.toUrlFromRes(drawableRes));
    }

    /**
     * 设置img（转换url后加载）
     */
    public void setMyImageDrawable(String url) {
        ImageLoader.load(iv_center,AppStrings.toUrl(url));
    }

    /**
     * 设置ProgressBar进度
     */
    public void setProgress(int progress) {
        pb.setProgress(progress);
    }

    /**
     * 设置ProgressBar可见性
     */
    public void setProgressVisibility(int visibility) {
        pb.setVisibility(visibility);
    }

    /**
     * 设置text
     */
    public void setTvProgress(String text) {
        tv_center.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Without this cancel, an earlier post would cut the display short: show() at 0 ms and
        // again at 800 ms would hide at 1000 ms instead of 1800 ms.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, duration);
    }

    private class HideRunnable implements Runnable {

        @Override
        public void run() {
            setVisibility(GONE);
        }
    }
}
