/*
 * Recycles ViewPager pages: destroyItem detaches a page's holder and parks it in a scrap list, and
 * instantiateItem reuses a parked holder before asking the subclass to create one. Subclasses
 * supply createItem, updateItem and canReuse. The holder object itself is the page key that
 * isViewFromObject matches against its view, and activeViews tracks the holders currently attached
 * to the container.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final List<PageHolder> scrapViews;
    private final List<PageHolder> activeViews;

    public RecyclingPagerAdapter() {
        scrapViews = new LinkedList<>();
        activeViews = new LinkedList<>();
    }

    public List<PageHolder> getActiveViews() {
        return activeViews;
    }

    public static class PageHolder {
        public View view;
        private int position;

        public PageHolder(View view) {
            this.view = view;
        }

        static void setPosition(PageHolder holder, int position) {
            holder.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PageHolder holder = (PageHolder) object;
        container.removeView(holder.view);
        // Moving the holder from active to scrap makes it available to the next instantiateItem.
        activeViews.remove(holder);
        scrapViews.add(holder);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A parked holder is reused whatever its old position if canReuse accepts it, so createItem
        // runs only when none fits. updateItem must therefore rebind everything.
        final PageHolder scrap = takeScrap(position);
        final PageHolder holder = scrap != null ? scrap : createItem(position);

        PageHolder.setPosition(holder, position);
        updateItem(holder);
        container.addView(holder.view);
        activeViews.add(holder);
        return holder;
    }

    /**
     * Each candidate gets the requested position before canReuse sees it, so the check can compare
     * against the target page, and rejected holders stay parked with that position. The removal
     * inside the loop is followed at once by a return, so iteration never continues over the
     * changed list.
     */
    private PageHolder takeScrap(int position) {
        for (PageHolder scrap : scrapViews) {
            PageHolder.setPosition(scrap, position);
            if (canReuse(scrap)) {
                scrapViews.remove(scrap);
                return scrap;
            }
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((PageHolder) object).view;
    }

    public abstract PageHolder createItem(int position);

    public abstract void updateItem(PageHolder holder);

    public abstract boolean canReuse(PageHolder holder);
}
