/*
 * Pages a fixed list of Fragments, with optional tab titles; without titles every title is "".
 * destroyItem is overridden with an empty body. The state-saving base class therefore never
 * removes or saves pages that scroll out of range, and they stay with the FragmentManager.
 */
package com.music.youngradiopro.mvc.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Sets the page count; getItem returns these same instances by position.
     */
    private List<Fragment> frags;
    private List<String> tabs;
    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> frags) {
        super(fm);
        this.frags = frags;
    }

    @Override
    public int getCount() {
        return frags.size();
    }

    @Override
    public Fragment getItem(int position) {
        return frags.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When tabs are given, the list must be at least as long as frags, or titles for the later
        // pages will be out of range.
        return tabs == null ? "" : tabs.get(position);
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> frags, List<String> tabs) {
        super(fm);
        this.frags = frags;
        this.tabs = tabs;
    }

    // 不销毁页面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
