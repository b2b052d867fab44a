package com.music.youngradiopro.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Pager adapter that keeps the views of destroyed pages and reuses them for new pages. This saves
 * inflating a new view for every page.
 */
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
        activeViews.remove(holder);
        // The holder is parked for the next instantiateItem call.
        scrapViews.add(holder);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any parked holder is reused whatever its old position, so createItem runs only when none
        // is parked. updateItem must therefore rebind everything.
        final PageHolder holder = !scrapViews.isEmpty() ? scrapViews.remove(0) : createItem(position);

        // The position is set before updateItem, so updateItem can read getPosition.
        PageHolder.setPosition(holder, position);
        updateItem(holder);
        container.addView(holder.view);
        activeViews.add(holder);
        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity with the holder's view.
        return view == ((PageHolder) object).view;
    }

    public abstract PageHolder createItem(int position);

    public abstract void updateItem(PageHolder holder);

    public abstract boolean canReuse(PageHolder holder);
}
