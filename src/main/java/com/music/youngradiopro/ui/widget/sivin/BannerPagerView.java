/*
 * Wraps a BannerAdapter in a ViewPager PagerAdapter that inflates widget_banner_item for each
 * page, with a PageIndicatorView laid over the pager's bottom. A page change, by swipe or by the
 * timer, moves the dots and calls the item listener. Auto play is a Runnable that posts itself
 * every INTERVAL. startAutoPlay sets the autoPlay flag; detaching removes the callback, and
 * attaching restarts it while the flag is set.
 */
package com.music.youngradiopro.ui.widget.sivin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.view.PageIndicatorView;

/**
 * A banner: a pager of the adapter's pages with a row of dots, turning to the next page every few seconds.
 */
public class BannerPagerView extends FrameLayout {
    /**
     * Milliseconds between page turns: four seconds.
     */
    private static final long INTERVAL = 4000L;
    private final ViewPager pager;
    private final PageIndicatorView points;
    private BannerAdapter bannerAdapter;
    private OnBannerItemChangeListener onBannerItemChangeListener;
    private boolean autoPlay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (bannerAdapter != null && bannerAdapter.getCount() > 1) {
                // Wraps past the last page: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % bannerAdapter.getCount());
            }
            // Reposts even with one page or none, so the loop keeps running until the callback is
            // removed.
            postDelayed(this, INTERVAL);
        }
    };

    public interface OnBannerItemChangeListener {
        void onItemChanged(int index);
    }

    public BannerPagerView(Context context) {
        this(context, null);
    }

    public BannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new PageIndicatorView(context);
        // Added after the pager so the dots are drawn on top of it.
        addView(points, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                points.setSelectNum(position);
                if (onBannerItemChangeListener != null) onBannerItemChangeListener.onItemChanged(position);
            }
        });
    }

    public void setBannerAdapter(final BannerAdapter adapter) {
        bannerAdapter = adapter;
        // The dot count is taken from the adapter at this moment; the adapter must not be null.
        points.setDateSize(adapter.getCount());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_banner_item, container, false);
                adapter.bindItem(view, adapter.getItem(position));
                // The page must be in the container before ViewPager uses it.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnBannerItemChangeListener(OnBannerItemChangeListener listener) {
        onBannerItemChangeListener = listener;
    }

    /** Shows (VISIBLE) or hides (GONE) the dots. */
    public void setPointStatus(int visibility) {
        points.setVisibility(visibility);
    }

    /**
     * Removing the callback first keeps repeated calls from queueing a second loop.
     */
    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void startAutoScroll() {
        startAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop that onDetachedFromWindow removed.
        if (autoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning pages while the view is off the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
