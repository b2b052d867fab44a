/*
 * Feeds a LoopViewPager one ImageView per page, showing the cover of the first data entry of a
 * topic. getCount repeats the topic list LOOPS times and each position maps back to its topic by
 * position % size, so paging can go on in one direction. setImgUrlsAndBindViewPager stores the
 * topics and installs a page transformer. The transformer fades out the pages on the left as they
 * leave, while the pages on the right are pulled back under the current one, each a little smaller
 * and lower, so they look like a stack of cards. Tapping a cover opens MovieCollectionActivity for
 * that topic.
 */
package com.music.youngradiopro.view.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.data.bean.HomeListBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.widget.LoopViewPager;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's topic cards for a LoopViewPager: each page repeats the topics (callers take
 * page % size) and shows a topic's cover; the next cards are stacked behind the current one, smaller
 * and lower. A tap opens the topic.
 */
public class SimpleOverlayAdapter extends PagerAdapter {
    /**
     * Times the topic list is repeated: 3 topics give 3000 pages.
     */
    private static final int LOOPS = 1000;
    private final Activity activity;
    private final String pageKey;
    private final List<MovieListBean.DataBeanX> topics = new ArrayList<>();

    public SimpleOverlayAdapter(Activity activity, String pageKey) {
        this.activity = activity;
        this.pageKey = pageKey;
    }

    public void setImgUrlsAndBindViewPager(LoopViewPager viewPager, List<MovieListBean.DataBeanX> data, final int visibleCount) {
        topics.clear();
        topics.addAll(data);
        // Keeps visibleCount pages on each side attached, so the cards stacked behind the current
        // one exist to be drawn.
        viewPager.setOffscreenPageLimit(visibleCount);
        // The true argument draws pages from last to first, so lower positions are drawn on top
        // and the current card covers the stack.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is 0 for the current page and negative to its left: at -0.5 the page is
                // half transparent, and at -1 it is invisible.
                if (position <= 0) {
                    page.setTranslationX(0);
                    page.setScaleX(1);
                    page.setScaleY(1);
                    page.setAlpha(1 + position);
                } else {
                    // Each step to the right shrinks the card by 8% and lowers it by 5% of its
                    // height, while the X translation cancels its normal offset; position 2 gives
                    // scale 0.84 and a 10% drop.
                    float scale = 1 - 0.08f * position;
                    page.setTranslationX(-page.getWidth() * position);
                    page.setTranslationY(page.getHeight() * 0.05f * position);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    // With visibleCount 3, the cards at positions 1 and 2 show and the one at 3 is
                    // hidden.
                    page.setAlpha(position < visibleCount ? 1 : 0);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // Empty data gives 0 pages, so instantiateItem never takes a modulo by zero.
        return topics.isEmpty() ? 0 : topics.size() * LOOPS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each topic must hold at least one data entry, and only the first one is used.
        final MovieListBean.DataBeanX.DataBean topic =
                (MovieListBean.DataBeanX.DataBean) topics.get(position % topics.size()).getData().get(0);
        ImageView cover = new ImageView(container.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrl(activity, cover, topic.getCover(), 0);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieCollectionActivity.launch(activity, topic.getNew_conf_value(), "", MovieCollectionActivity.TYPE_MOVIE, "1", "1", pageKey);
            }
        });
        container.addView(cover);
        // The view itself is the page key, which isViewFromObject compares against and destroyItem
        // removes.
        return cover;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
