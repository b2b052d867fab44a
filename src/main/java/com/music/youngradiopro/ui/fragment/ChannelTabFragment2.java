/*
 * Builds a tabbed channel screen in which each sub-configuration passed in the arguments becomes a
 * MovieListFragment2 page in a ViewPager, with a TabLayout tab showing its title. onViewCreated
 * binds the views, and onActivityCreated reads the arguments back. Tabs are built once, either
 * right away when the immediate flag was set or later through loadData. Only the page whose sid
 * matches the selected sid receives the pre-fetched movie list. After the build, page changes
 * update the selected sid and title and send a tab event, and the first build may send a page-view
 * report.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ChannelConfBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelTabFragment2 extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    FrameLayout loadingLayout;
    TextView titleView;
    ImageView backButton;
    
    /**
     * fragments and tabTitles are filled in parallel by initTabs, so index i of each belongs to
     * tabConfigs entry i; neither is cleared anywhere, so a second build would append duplicate
     * pages.
     */
    ArrayList<Fragment> fragments = new ArrayList();
    private List<String> tabTitles = new ArrayList();
    private ArrayList<ChannelConfBean.ConfBean.SubBean> tabConfigs;
    private String channelId;
    private String selectedSid;
    private String sourceTag;
    private String pageKey;
    private String sourceTitle;
    private boolean loadImmediately;
    private ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies;
    private String selectedTitle;
    /**
     * These two flags gate loadData: tabs may be built only after onActivityCreated has read the
     * arguments, and only once.
     */
    private boolean tabsInitialized = false;
    private boolean activityCreated = false;

    /**
     * Each Bundle key comes from ConfigHelper.decryptAes and must equal the key read in
     * onActivityCreated for the same field. The two lists are stored as Serializable, so their
     * elements must be serializable for the Bundle to be saved.
     */
    public static ChannelTabFragment2 newInstance(String pageKey, String sourceTitle, String channelId,
                                                   String subtitle, String selectedTag,
                                                   boolean immediate,
                                                   ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies,
                                                   ArrayList<ChannelConfBean.ConfBean.SubBean> tabConfigs) {
        Bundle args = new Bundle();
        args.putString(ConfigHelper.decryptAes("", ""), channelId);
        args.putString(ConfigHelper.decryptAes("", ""), subtitle);
        args.putString(ConfigHelper.decryptAes("", ""), selectedTag);
        args.putString(ConfigHelper.decryptAes("", ""), pageKey);
        args.putString(ConfigHelper.decryptAes("", ""), sourceTitle);
        args.putBoolean(ConfigHelper.decryptAes("", ""), immediate);
        args.putSerializable(ConfigHelper.decryptAes("", ""), movies);
        args.putSerializable(ConfigHelper.decryptAes("", ""), tabConfigs);
        ChannelTabFragment2 fragment = new ChannelTabFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sendequipmentschm;
    }

    @Override
    protected void loadData() {
        // Before onActivityCreated the argument fields are still unset, and after the first build
        // the shared lists are already filled, so either case returns without building.
        if (!activityCreated || tabsInitialized) {
            return;
        }
        initTabs();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.iv_agD0);
        viewPager = view.findViewById(R.id.btn_akZ4);
        loadingLayout = view.findViewById(R.id.btn_aEu6);
        titleView = view.findViewById(R.id.ll_aQs3);
        backButton = view.findViewById(R.id.btn_acl0);
        // Runs after titleView is bound just above; initTabs later hides this title.
        setupTitleText();
    }

    protected void setupTitleText() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(238));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the arguments are read, so a later loadData call is allowed to build the
        // tabs.
        activityCreated = true;
        if (getArguments() != null) {
            pageKey = getArguments().getString(ConfigHelper.decryptAes("", ""));
            channelId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            selectedSid = getArguments().getString(ConfigHelper.decryptAes("", ""));
            sourceTitle = getArguments().getString(ConfigHelper.decryptAes("", ""));
            sourceTag = getArguments().getString(ConfigHelper.decryptAes("", ""));
            loadImmediately = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            movies = (ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            tabConfigs = (ArrayList<ChannelConfBean.ConfBean.SubBean>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        // Without the immediate flag, building waits for loadData, which then passes the
        // activityCreated check.
        if (loadImmediately) {
            initTabs();
        }
    }

    /**
     * Marks the build done and clears the immediate flag first, so no later loadData call repeats
     * it. Take three configs where the second sid equals selectedSid: page 1 gets the movie list
     * and flag true, page 0 gets no list but flag true because i == 0, page 2 gets false, and
     * selectedIndex becomes 1. If no sid matches, selectedIndex stays 0.
     */
    private void initTabs() {
        int selectedIndex = 0;
        tabsInitialized = true;
        loadImmediately = false;
        loadingLayout.setVisibility(View.GONE);
        // With null or empty configs, no pages or adapter are created, but the title is still
        // hidden, the back button wired and the page view possibly reported.
        if (tabConfigs != null && tabConfigs.size() > 0) {
            for (int i = 0; i < tabConfigs.size(); i++) {
                tabTitles.add(tabConfigs.get(i).getTitle());
                if (TextUtils.equals(selectedSid, tabConfigs.get(i).getSid())) {
                    fragments.add(MovieListFragment2.newInstance(tabConfigs.get(i).getTitle(), channelId, tabConfigs.get(i).getSid(), pageKey, true, movies, 1, sourceTitle));
                    selectedIndex = i;
                } else {
                    fragments.add(MovieListFragment2.newInstance(tabConfigs.get(i).getTitle(), channelId, tabConfigs.get(i).getSid(), pageKey, i == 0, null, 1, sourceTitle));
                }
            }
            FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, tabTitles);
            for (int i2 = 0; i2 < tabTitles.size(); i2++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i2)));
            }
            tabLayout.setupWithViewPager(viewPager);
            // A limit equal to the page count keeps every page's fragment alive once created, so
            // switching tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(tabConfigs.size());
            viewPager.setAdapter(fragmentTabAdapter);
            // The page-view report reads these fields, so they are set from the page actually
            // opened, which is index 0 when no sid matched.
            selectedTitle = tabConfigs.get(selectedIndex).getTitle();
            selectedSid = tabConfigs.get(selectedIndex).getSid();
            viewPager.setCurrentItem(selectedIndex);
            // The listener is attached after setCurrentItem, so the initial selection sends no tab
            // event; only later page changes do.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // On each page change, the sid and title of the newly selected config replace
                    // the stored ones before the event is sent with the host's static current id
                    // and title.
                    if (tabConfigs != null && tabConfigs.size() >= arg0) {
                        selectedSid = tabConfigs.get(arg0).getSid();
                        selectedTitle = tabConfigs.get(arg0).getTitle();
                        EventReporter.reportSevenFieldEvent("2", CategoryTabsActivity.currentId, CategoryTabsActivity.currentTitle, selectedSid, selectedTitle, "", 1);
                    }
                }
            });
        }
        titleView.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // Report only when this channel is the host's current category; report anyway if the host can't be checked
        try {
            // The cast throws ClassCastException when the host is another activity, and a null
            // host throws too; the catch then reports anyway.
            if (TextUtils.equals(((CategoryTabsActivity) getActivity()).getCategoryId(), channelId)) {
                reportPageView();
            }
        } catch (Exception e) {
            reportPageView();
        }
    }

    private void reportPageView() {
        // Uses the selected sid and title fixed in initTabs, so it must run after they are set
        // there.
        EventReporter.sendFiveFields(sourceTitle, channelId, sourceTag, selectedSid, selectedTitle);
    }
}
