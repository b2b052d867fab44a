/*
 * Feeds a ViewPager a fixed list of fragments with matching tab titles, keeping every page alive.
 */
package com.music.youngradiopro.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    String[] titles;
    public TitledFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        // Both are kept by reference, not copied; titles needs an entry for every fragment index.
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        if(fragments==null){
            // A null fragment list reports zero pages, so getItem is then never asked for a page.
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        if(fragments==null){
            return null;
        }
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles==null){
            return "";
        }
        return titles[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive, so nothing is destroyed here.
    }
}
