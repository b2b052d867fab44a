/*
 * Supplies a view pager with fragments and tab titles from two caller-owned lists, kept by
 * reference. The page count comes from the fragment list alone, so the titles list needs at least
 * as many entries as there are fragments.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;
    List<String> titles;

    public FragmentTabAdapter(FragmentManager fm,
                              ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so the pager and any attached tabs
     * read the page titles again.
     */
    public void setTitles(List<String> newTitles){
        titles = newTitles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(fragments == null){
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments == null){
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list, every page gets an empty title instead of failing.
        if(titles == null){
            return "";
        }
        return titles.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不调用父类实现，页面不会被销毁
    }
}
