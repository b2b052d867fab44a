/*
 * Builds one page view per play queue item up front, loads each item's thumbnail into its cover
 * image, and hands these cached views to a ViewPager. The page at the queue's current index gets
 * an endlessly repeating rotation. A single shared ObjectAnimator field means only one page spins
 * at a time, and both instantiateItem and setCurrentAnim cancel the old animator before replacing
 * it. Every page shares one touch listener that pauses and resumes that animator and passes the
 * event on to an optional outside listener. The views are created only at construction, so the
 * page count does not follow later queue changes.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LogUtil;

public class DiscPagerAdapter extends PagerAdapter {

    /**
     * Views keyed by queue position and filled once in init. getCount, instantiateItem,
     * destroyItem and setCurrentAnim all read from this map.
     */
    SparseArray<View> items = new SparseArray<>();
    private Context context;
    private PlayQueue playQueue;

    public DiscPagerAdapter(Context context, PlayQueue playQueue) {
        this.context = context;
        this.playQueue = playQueue;
        init();
        LogUtil.d("===alex==", "adapter==>>1");
    }

    private void init() {
        // A null or empty queue leaves items empty, so the pager shows no pages.
        if (playQueue != null && playQueue.size() > 0) {
            if (playQueue.size() > 0) {
                for (int i = 0; i < playQueue.size(); i++) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.q16checked_tube, null, false);
                    ImageView iv_disc_cover = inflate.findViewById(R.id.dKMy);
                    ImageView iv_disc_bg = inflate.findViewById(R.id.dLIA);
                    PlayQueueItem playQueueItem = playQueue.getStreams().get(i);
                    if (playQueueItem != null) {
                        // Appending "" turns a null thumbnail URL into the string "null" rather
                        // than passing null to the loader.
                        ImageLoader.load(context, iv_disc_cover, playQueueItem.getThumbnailUrl() + "", 0);
                    }
                    // Every page gets the same listener, so a touch on any page acts on whichever
                    // view the shared animator currently rotates.
                    inflate.setOnTouchListener(vlistener);
                    items.put(i, inflate);
                }
            }
        }
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        LogUtil.d("===alex==", "adapter==>>6");
        // Pages are the cached views themselves, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returns the cached view instead of inflating a new one. For a container that is not a
        // ViewPager, addView is skipped but the view is still returned.
        View view = items.get(position);
        if (container instanceof ViewPager) {
            container.addView(view);
        }
        int index = playQueue.getIndex();
        LogUtil.d("===alex==", "adapter==>>3=position" + position + "index=" + index);
        // For example, with a queue index of 2, only page 2 starts spinning here: one turn every
        // 20000 ms at constant speed, repeating forever.
        if (index == position && view != null) {
            if (discAnimation != null) {
                discAnimation.cancel();
            }
            discAnimation = ObjectAnimator.ofFloat(view, "rotation", 0F, 360F);
            discAnimation.setDuration(20000);
            discAnimation.setInterpolator(new LinearInterpolator());
            discAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            if (discAnimation != null) {
                discAnimation.start();
            }
        }
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        LogUtil.d("===alex==", "adapter==>>5");
        // The view is only detached and stays in items, so a later instantiateItem reuses it. The
        // animator is not cancelled here.
        container.removeView(items.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        LogUtil.d("===alex==", "adapter==>>4");
        // The default result, POSITION_UNCHANGED, means notifyDataSetChanged keeps existing pages.
        return super.getItemPosition(object);
    }

    ObjectAnimator discAnimation;

    public void setCurrentAnim(int currentIndex) {
        // SparseArray.get returns null for a missing key, hence the view check below.
        if (items != null && items.size() > currentIndex) {
            View view = items.get(currentIndex);
            if (view != null) {
                if (discAnimation != null) {
                    discAnimation.cancel();
                }
                discAnimation = ObjectAnimator.ofFloat(view, "rotation", 0F, 360F);
                discAnimation.setDuration(20000);
                discAnimation.setInterpolator(new LinearInterpolator());
                discAnimation.setRepeatCount(ObjectAnimator.INFINITE);
                if (discAnimation != null) {
                    discAnimation.start();
                }
            }
        }
    }

    // Pauses the disc rotation on press and resumes it from the same angle on release
    private View.OnTouchListener vlistener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtil.d("===alex==", "adapter==>>2");
            LogUtil.d("===alex==", "MotionEvent=" + event.getActionMasked());
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                LogUtil.d("===alex==", "adapter=1");
                if (discAnimation != null && discAnimation.isRunning()) {
                    discAnimation.cancel();
                    // After cancel, the animated value is the angle where rotation stopped.
                    // Resetting the range to angle through angle+360 lets the next start resume
                    // there, e.g. paused at 90 it runs 90 to 450.
                    float animatedValue = (float) discAnimation.getAnimatedValue();
                    discAnimation.setFloatValues(animatedValue, animatedValue + 360F);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                LogUtil.d("===alex==", "adapter=2");
                if (discAnimation != null) {
                    // Restarts from the first value of the range, which after a pause is the saved
                    // angle.
                    discAnimation.start();
                }
            }
            if (listener != null) {
                listener.onDiscTouch(event);
            }
            // Consuming the touch keeps the later ACTION_UP or ACTION_CANCEL coming to this
            // listener, so the resume step runs.
            return true;
        }
    };

    /**
     * Optional. When it is null, touches only pause and resume the rotation.
     */
    private OnDiscTouchListener listener;

    public void setListener(OnDiscTouchListener listener) {
        this.listener = listener;
    }

    public interface OnDiscTouchListener {
        void onDiscTouch(MotionEvent event);
    }
}
