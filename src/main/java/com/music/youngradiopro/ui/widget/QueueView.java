/*
 * Hosts a ViewPager whose adapter builds a CircleImageView for each entry of items, tagged with
 * its position and filled by loadCover. Page changes from a swipe or from scrollToNext and
 * movePrevious report NEXT when the index rises and LAST otherwise, while setCurrentIndex raises
 * silent around its own jump so the listener stays quiet. refreshState keeps the single spin
 * animator in step with the playing flag and the current cover.
 */
package com.music.youngradiopro.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's queue as a row of round covers, one page per track; the current cover turns while
 * playing. A swipe (or scrollToNext / movePrevious) tells the PlayInfoListener NEXT or LAST; the
 * set/select methods move to a track without telling it.
 */
public class QueueView extends FrameLayout {
    /**
     * Items that aren't PlayQueueItem get a blank dark-grey cover.
     */
    protected final List<Object> items = new ArrayList<>();
    protected final ViewPager pager;
    private PlayInfoListener playInfoListener;
    /**
     * True only inside setCurrentIndex's jump, where onPageSelected then skips the listener.
     */
    private boolean silent;
    private boolean playing;
    private ObjectAnimator spin;
    private int lastIndex;

    public enum MusicChangedStatus {
        NEXT, LAST, PLAY, PAUSE, STOP
    }

    public interface PlayInfoListener {
        void onMusicChanged(MusicChangedStatus status);
    }

    public QueueView(Context context) {
        this(context, null);
    }

    public QueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView cover = new CircleImageView(container.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cover.setBackgroundColor(0xFF424242);
                // This tag is how refreshState and MusicPlayerView.setSongId find a page's cover;
                // pages the pager hasn't built have none.
                cover.setTag(position);
                loadCover(cover, items.get(position));
                container.addView(cover);
                return cover;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so covers and tags
                // match the list after setQueue or removeAt.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int previous = lastIndex;
                lastIndex = position;
                // Deferred to a later message, so the spin is retargeted after the pager finishes
                // this change rather than inside the callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        refreshState();
                    }
                });
                if (!silent && playInfoListener != null) {
                    // From page 3 to 4 reports NEXT, and 3 to 2 reports LAST; equal pages would
                    // count as LAST.
                    playInfoListener.onMusicChanged(position > previous ? MusicChangedStatus.NEXT : MusicChangedStatus.LAST);
                }
            }
        });
    }

    protected void loadCover(ImageView cover, Object item) {
        if (item instanceof PlayQueueItem) {
            ImageLoader.loadUrl(getContext(), cover, ((PlayQueueItem) item).getThumbnailUrl(), 0);
        }
    }

    public void setPlayInfoListener(PlayInfoListener listener) {
        playInfoListener = listener;
    }

    /**
     * The entries are copied into items, so later changes to the caller's list don't reach the
     * pager; a null queue empties it.
     */
    public void setQueue(List<?> queue, int index) {
        items.clear();
        if (queue != null) items.addAll(queue);
        pager.getAdapter().notifyDataSetChanged();
        setCurrentIndex(index);
    }

    public void setItems(List<?> queue, int index) {
        setQueue(queue, index);
    }

    public void setCurrentIndex(int index) {
        // Out-of-range indexes, including -1 from setCurrentItem when the item is absent, are
        // ignored.
        if (index < 0 || index >= items.size()) return;
        // silent is raised before the jump because ViewPager reports the selection from inside
        // setCurrentItem; lastIndex is also set here since jumping to the page already shown
        // reports nothing.
        silent = true;
        pager.setCurrentItem(index, false);
        lastIndex = index;
        silent = false;
        refreshState();
    }

    public void selectIndex(int index) {
        setCurrentIndex(index);
    }

    public void setPlayingIndex(int index) {
        setCurrentIndex(index);
    }

    public void scrollToPosition(int index) {
        setCurrentIndex(index);
    }

    public void setCurrentItem(Object item) {
        setCurrentIndex(items.indexOf(item));
    }

    public void setPlayingItem(Object item) {
        setCurrentItem(item);
    }

    public int getCurrentIndex() {
        return pager.getCurrentItem();
    }

    /**
     * index counts before the removal and currentIndex after it: removing 2 while 5 plays needs 4.
     */
    public void removeAt(int index, int currentIndex) {
        items.remove(index);
        pager.getAdapter().notifyDataSetChanged();
        setCurrentIndex(currentIndex);
    }

    public void scrollToNext() {
        // Animated and not silent, so the listener hears NEXT once the page is selected.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public void moveNext() {
        scrollToNext();
    }

    public void movePrevious() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    public void showPlaying() {
        playing = true;
        refreshState();
    }

    public void showPaused() {
        playing = false;
        refreshState();
    }

    public void showBuffering() {
        showPaused();
    }

    public void showLoading() {
        showPaused();
    }

    public void togglePlayback() {
        playing = !playing;
        refreshState();
    }

    /** Shows or hides the queue. */
    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Turns the current cover while playing and stops it otherwise. */
    public void refreshState() {
        // Pausing first stops whichever cover was turning, so a paused player or a cover that is
        // no longer current stands still.
        if (spin != null) spin.pause();
        View cover = pager.findViewWithTag(pager.getCurrentItem());
        if (cover == null || !playing) return;
        // A new animator is made only when the current cover isn't its target; it starts from the
        // cover's present angle to avoid a jump, and one full turn takes 20 seconds.
        if (spin == null || spin.getTarget() != cover) {
            if (spin != null) spin.cancel();
            spin = ObjectAnimator.ofFloat(cover, View.ROTATION, cover.getRotation(), cover.getRotation() + 360f);
            spin.setDuration(20000L);
            spin.setInterpolator(new LinearInterpolator());
            spin.setRepeatCount(ValueAnimator.INFINITE);
            spin.start();
        } else {
            spin.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spin != null) spin.cancel();
        super.onDetachedFromWindow();
    }
}
