/*
 * Hosts two tabs in a ViewPager: a MovieOrTvFragment and a MovieListFragment, titled from
 * ConfigHelper values 1216 and 1323. onViewCreated reads the player flag and tag from the
 * arguments before setupTabs builds both children, so both children receive the tag and the first
 * also receives the flag. loadData forwards to the first tab at most once, and only after the view
 * exists. EventBus registration spans onCreate to onDestroy; refresh-text events rebuild the
 * titles.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.event.ResumeEvent;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieTabsFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    MovieOrTvFragment movieFragment;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentTabAdapter tabAdapter;
    private List<String> titles = new ArrayList<>();
    /**
     * Player mode from the arguments, passed only to the first tab.
     */
    private boolean flag;
    /**
     * Guards against loading the first tab more than once.
     */
    private boolean loaded = false;
    private boolean viewReady = false;
    /**
     * Makes the visibility report fire only on the first time the fragment is shown.
     */
    boolean firstVisible = true;
    private String sourceTag;

    private void setupTabs() {
        titles.add(ConfigHelper.getInstance().getConfigValue(1216));
        titles.add(ConfigHelper.getInstance().getConfigValue(1323));

        movieFragment = MovieOrTvFragment.newInstance(100, flag, "1", sourceTag);
        MovieListFragment movieListFragment = MovieListFragment.newInstance(1, false, "1", sourceTag);
        fragments.add(movieFragment);
        fragments.add(movieListFragment);
        tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        // The off-screen limit equals the tab count, so both children stay alive while switching.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(tabAdapter);

    }

    /**
     * Stores the player mode and tag under the keys that onViewCreated reads back.
     */
    public static MovieTabsFragment newInstance(boolean playerMode, String tag) {
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""), playerMode);
        args.putString(ConfigHelper.decryptAes("", ""), tag);

        MovieTabsFragment fragment = new MovieTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.yearconflictccss;
    }

    @Override
    protected void loadData() {
        // Before the view exists, or once loaded, the call does nothing; it also waits until the
        // first tab has been created.
        if (viewReady && !loaded) {
            if (movieFragment == null)
                return;
            loaded = true;
            movieFragment.loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String event) {
        if (TextUtils.equals(event, AppConstants.EVENT_REFRESH_TEXT)) {
            try {
                if (tabAdapter!=null) {
                    // Titles are rebuilt in the same order as the fragments list so each label
                    // matches its page.
                    titles.clear();
                    titles.add(ConfigHelper.getInstance().getConfigValue(1216));
                    titles.add(ConfigHelper.getInstance().getConfigValue(1323));

                    tabAdapter.setTitles(titles);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.iv_agD0);
        viewPager = view.findViewById(R.id.btn_akZ4);
        viewReady = true;
        if (getArguments() != null) {
            flag = getArguments().getBoolean(ConfigHelper.decryptAes("", ""), false);
            sourceTag=getArguments().getString(ConfigHelper.decryptAes("", ""), "");
        }
        setupTabs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // ResumeEvent is posted every time the fragment becomes visible, while the report is sent
        // only the first time.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //report
            if (firstVisible) {
                DownloadLogger.reportPairEvent("1", sourceTag);
                firstVisible = false;
            }

            com.shapps.mintubeapp.utils.EventBus.getDefault().post(new ResumeEvent());
        }
    }
}
