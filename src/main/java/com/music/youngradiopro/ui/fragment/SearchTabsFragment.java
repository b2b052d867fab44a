/*
 * Shows the results for one query as ViewPager pages with a TabLayout strip. newInstance stores
 * the query in the arguments and onCreate reads it back, together with a start tab from the
 * activity's intent. onViewCreated binds the views, and onActivityCreated then calls setupTabs.
 * setupTabs picks two, three or four result fragments according to a preference and a channel
 * value, connects the pager and the tabs, and opens the initial page. Page changes show or hide
 * the parent SearchFragment5's panel through the reference set by setParentSearch.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import java.util.ArrayList;

public class SearchTabsFragment extends BaseFragment {

    /**
     * Read from the launching intent in onCreate and passed to each child fragment as a string.
     */
    private int startTab;

    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout moreButton;
    TextView countText;

    private String[] tabTitles;
    private SearchEditText searchInput;

    private SearchFragment5 parentSearchFragment;

    /**
     * The query taken from the arguments; it stays null if the fragment was built without
     * arguments.
     */
    public String query;

    public void setParentSearch(SearchFragment5 fragment) {
        this.parentSearchFragment = fragment;
    }

    /**
     * The capacity of 4 matches the largest tab set that setupTabs builds.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<Fragment>(4);

    /**
     * The query travels through the arguments Bundle, and onCreate reads it into query.
     */
    public static SearchTabsFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(AppConstants.KEY_SEARCH_QUERY, param1);
        SearchTabsFragment fragment = new SearchTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.iv_agD0);
        viewPager = view.findViewById(R.id.btn_akZ4);
        moreButton = view.findViewById(R.id.fl_ags1);
        countText = view.findViewById(R.id.rl_aHG2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTabs();

    }

    private void setupTabs() {

        // The count label formats config entry 145 with the text currently in the activity's
        // search box, not with the query field.
        searchInput = (SearchEditText) getActivity().findViewById(R.id.ll_akO5);
        String v = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(145), searchInput.getText().toString());
        countText.setText(v);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button jumps straight to page 1 and reports an event carrying the
                // query.
                viewPager.setCurrentItem(1);
                EventReporter.reportShare(9, "", "", query, 1);
            }
        });
        String key = "" + startTab;
        // All four fragments are created on every call, even when only some of them are added
        // below.
        SearchResultFragment3 fragment1 = SearchResultFragment3.newInstance(key, query, 2);
        String key1 = "" + startTab;
        YoutubeWebFragment fragment2 = YoutubeWebFragment.newInstance(key1, query, 1);
        String key2 = "" + startTab;
        PlaylistFragment fragment4 = PlaylistFragment.newInstanceWithId(key2, query, 1);

        String key3 = "" + startTab;
        RadioSearchFragment fragment5 = RadioSearchFragment.newInstance(key3, query, 1);
        String val1 = ConfigHelper.getInstance().getConfigValue(222);
        String val2 = ConfigHelper.getInstance().getConfigValue(131);
        String val3 = ConfigHelper.getInstance().getConfigValue(185);
        String val4 = ConfigHelper.getInstance().getConfigValue(614);
        boolean show4tabs = PrefsUtils.getBoolean(getActivity(), AppConstants.PREF_FULL_TABS, false);
        int channel = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_CHANNEL, 0);
        // The fragments are added in the same order as the titles. With both flags set there are
        // four pages: result, web, playlist, radio. With show4tabs alone there are three (no web
        // page). Otherwise there are two: result and radio.
        if (show4tabs) {
            tabFragments.add(fragment1);
            if (channel == 1) {
                tabTitles = new String[]{val1, val2, val3, val4};
                tabFragments.add(fragment2);
            } else {
                tabTitles = new String[]{val1, val3, val4};
            }

            tabFragments.add(fragment4);
            tabFragments.add(fragment5);

        } else {
            tabTitles = new String[]{val1, val4};
            tabFragments.add(fragment1);
            tabFragments.add(fragment5);
        }


        TitledFragmentPagerAdapter fr = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        // setupWithViewPager then rebuilds the tab strip from the pager adapter, so the shown tabs
        // follow the adapter's page titles.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        viewPager.setAdapter(fr);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page shows the parent's panel; every other page hides it. The
                // more button is hidden in both cases.
                if (position == 0) {
                    moreButton.setVisibility(View.GONE);
                    if (parentSearchFragment != null) {
                        parentSearchFragment.setPanelVisibility(View.VISIBLE);
                    }
                } else {
                    if (show4tabs) {
                        EventReporter.reportShare(8, "", "", query, 1);
                    }
                    moreButton.setVisibility(View.GONE);
                    if (parentSearchFragment != null) {
                        parentSearchFragment.setPanelVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial tab comes from the launching intent; with only two tabs, tab 3 falls back to the second one
        int tab = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        // For example, in two-tab mode tab 3 opens page 1, the radio page. Any other value goes to
        // setCurrentItem unchanged.
        if (tab == 3) {
            if (show4tabs) {
                viewPager.setCurrentItem(tab);
            } else {
                viewPager.setCurrentItem(1);
            }
        } else {
            viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same intent extra that setupTabs later uses to pick the initial page.
        this.startTab = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        if (getArguments() != null) {
            query = getArguments().getString(AppConstants.KEY_SEARCH_QUERY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.noteoutcomecncl;
    }

    @Override
    protected void loadData() {

    }
}
