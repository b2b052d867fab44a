/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments. The page count and each page come
 * straight from that list, which is kept by reference, so later changes to it reach this adapter.
 */
package com.music.youngradiopro.ui.player;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class MessagePagerAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragments;

    public MessagePagerAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> frag) {
        super(fragmentActivity);
        fragments = frag;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
