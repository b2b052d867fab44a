/*
 * Builds one cover page per play-queue item at construction and shows them in a ViewPager,
 * spinning the cover at the queue's current index. A single shared ObjectAnimator turns the chosen
 * page a full circle every 20 seconds without end, and startRotation moves it to another page.
 * Touching any page pauses the spin on press and resumes it from the same angle on release. Every
 * touch event is also forwarded to an optional listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.util.ImageLoader;

public class RotatingCoverPagerAdapter extends PagerAdapter {

    private Context context;
    private PlayQueue playlist;
    ObjectAnimator rotationAnimator;
    /**
     * Pages keyed by queue index. getCount and every page lookup use this map, so the page count
     * stays as it was built in the constructor.
     */
    SparseArray<View> viewPages = new SparseArray<>();

    private OnCoverTouchListener touchListener;

    public interface OnCoverTouchListener {
        void onCoverTouch(MotionEvent event);
    }

    public RotatingCoverPagerAdapter(Context context, PlayQueue playlist) {
        this.context = context;
        this.playlist = playlist;
        createPageViews();
    }

    /**
     * For each non-null queue item the thumbnail is loaded into the cover image, and every page
     * gets the rotate touch listener.
     */
    private void createPageViews() {
        if (playlist == null || playlist.size() <= 0) {
            return;
        }
        if (playlist != null && playlist.size() > 0) {
            for (int i = 0; i < playlist.size(); i++) {
                View pageView = LayoutInflater.from(context).inflate(R.layout.bookkeyboardhndl, null, false);
                ImageView coverImage = pageView.findViewById(R.id.fl_anb4);
                ImageView shadowImage = pageView.findViewById(R.id.rv_aNX9);
                PlayQueueItem streamInfo = playlist.getStreams().get(i);
                if (streamInfo != null) {
                    ImageLoader.loadUrlFaded(context, coverImage, "" + streamInfo.getThumbnailUrl(), 0);
                }

                pageView.setOnTouchListener(rotateTouchListener);
                viewPages.put(i, pageView);
            }
        }
    }

    public void startRotation(int position) {
        // Positions at or beyond the number of pages are ignored. Any current animator is
        // cancelled first, so only one cover spins at a time.
        if (viewPages == null || viewPages.size() <= position) {
            return;
        }
        View targetView = viewPages.get(position);
        if (targetView != null) {
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            rotationAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0, 360);
            rotationAnimator.setDuration(20 * 1000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            if (rotationAnimator != null) {
                rotationAnimator.start();
            }
        }
    }

    /**
     * On press a running animation is cancelled and its range reset to start at the current angle,
     * for example 90 to 450 degrees, so release continues from 90 instead of jumping back to 0.
     * Release or cancel starts the current animator even if it was not running at press time.
     * Returning true consumes every event on the page.
     */
    private View.OnTouchListener rotateTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (rotationAnimator != null && rotationAnimator.isRunning()) {
                    rotationAnimator.cancel();

                    float currentRotation = (float) rotationAnimator.getAnimatedValue();
                    rotationAnimator.setFloatValues(currentRotation, currentRotation + 360);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (rotationAnimator != null) {
                    rotationAnimator.start();
                }
            }

            if (touchListener != null) {
                touchListener.onCoverTouch(event);
            }
            return true;
        }
    };

    public void setTouchListener(OnCoverTouchListener listener) {
        this.touchListener = listener;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the page stays in viewPages for reuse by instantiateItem.
        container.removeView(viewPages.get(position));
    }

    @Override
    public int getCount() {
        return viewPages == null ? 0 : viewPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages serve as their own keys because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the pre-built page instead of inflating one, and starts the spin when this position
        // is the queue's current index.
        View view = viewPages.get(position);
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(view);
        }

        //检查默认角标要旋转
        if (playlist.getIndex() == position) {
            startRotation(position);
        }
        return view;
    }
}
