/*
 * Turns an inflated horizontal ViewPager2 into a banner that advances one page every 3000 ms
 * through a Runnable that reposts itself on a Handler. The Runnable, the page-change callback and
 * the start/stop methods share that Handler and the isUserInteracting flag. A drag cancels pending
 * ticks, and settling idle after the drag schedules the next one. Selected positions are reduced
 * modulo the adapter's data count before they reach the listener.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.adapter.SongGridAdapter;

public class AutoScrollBannerView2 extends RelativeLayout {
    private ViewPager2 viewPager;
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    private OnScrollItemLister lister;
    private static final int AUTO_SCROLL_INTERVAL = 3000;
    /**
     * Set from the start of a drag until the pager settles idle; a tick that fires while it is set
     * neither advances nor reposts.
     */
    private boolean isUserInteracting = false;


    public interface  OnScrollItemLister {
        void  onPageSelected(int postion);
    }

    public AutoScrollBannerView2(@NonNull Context context) {
        this(context,null);
    }

    public AutoScrollBannerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.alsomtrx, this, true);

        viewPager = findViewById(R.id.sa_aAz9);
        // 设置ViewPager的属性
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setOffscreenPageLimit(1);

        // 设置页面转换效果
        viewPager.setPageTransformer((page, position) -> {
            // 注意：在ViewPager2中，page就是RecyclerView的item view，不需要再找ImageView
            // 直接对整个page进行缩放
            final float minScale = 0.85f;
            final float maxScale = 1.0f;

            float absPosition = Math.abs(position);
            // Scale shrinks linearly with distance: position 0 gives 1.0, 0.5 gives 0.925, ±1
            // gives 0.85, and 2 would give 0.7.
            float scale = maxScale - (absPosition * (maxScale - minScale));

            // 只在纵向上缩放
            page.setScaleY(scale);
        });

        viewPager.setNestedScrollingEnabled(false);
        // 初始化自动滚动
        autoScrollHandler = new Handler();
        autoScrollRunnable = () -> {
            if (!isUserInteracting) {
                if (viewPager.getAdapter() != null) {
                    // An empty adapter ends the chain without reposting, so ticks resume only
                    // after startAutoScroll or a finished drag.
                    if(viewPager.getAdapter().getItemCount() == 0){
                        return;
                    }
                    // Wraps to the first page, e.g. item 4 of 5 gives (4+1)%5 = 0.
                    int nextItem = (viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getItemCount();
                    viewPager.setCurrentItem(nextItem, true);
                }
                autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
            }
        };

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    isUserInteracting = true;
                    // Cancels the queued tick so the pager cannot jump during the drag.
                    autoScrollHandler.removeCallbacks(autoScrollRunnable);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && isUserInteracting) {
                    // Only a drag that reaches idle reposts here; idle after an automatic move
                    // relies on the Runnable's own repost.
                    isUserInteracting = false;
                    autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                SongGridAdapter adapter = (SongGridAdapter) viewPager.getAdapter();
                if(lister != null){
                    // E.g. position 7 with a data count of 3 reports 1.
                    lister.onPageSelected(position%adapter.getDataCount());
                }

            }
        });
        // The first tick is scheduled here, so scrolling begins without any start call.
        autoScrollHandler.postDelayed(autoScrollRunnable,AUTO_SCROLL_INTERVAL);

    }



    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setScrollItemLister(OnScrollItemLister lister) {
        this.lister = lister;
    }

    /**
     * Each call replaces any pending post. stopAutoScroll's removeCallbacks clears all of them.
     */
    public void startAutoScroll(){
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrollHandler.postDelayed(autoScrollRunnable,AUTO_SCROLL_INTERVAL);
    }

    /**
     * A drag that later settles idle posts a new tick, so scrolling restarts after this call.
     */
    public void stopAutoScroll(){
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }
}
