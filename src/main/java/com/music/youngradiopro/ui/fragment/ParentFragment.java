/*
 * Builds the tabbed screen for one category: a pager whose pages and titles depend on whether tabs
 * are unlocked in preferences, the brand type and playlist mode from AdBrandManager, and a stored
 * flag for the web tab. Arguments from newInstance are read in onCreate. onViewCreated then binds
 * the views, reads the category id from the hosting activity's intent and calls setupTabs once.
 * setupTabs creates the child fragments, fills tabFragments and tabTitles in matching order,
 * attaches the adapter and picks the starting page. Page changes are routed by comparing the
 * selected title with each label, which toggles the promo row, the header and web page playback,
 * and subscribes to messaging topics.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;

/**
 * Overrides getLayoutId and loadData from SubscriptionFragment; loadData does nothing here.
 */
public class ParentFragment extends SubscriptionFragment {
    public String categoryName;
    private int pageType = 1;
    /**
     * Handed to the recent and playlist pages when the tabs are built, so it must be set through
     * setPageListener before the view is created or those pages receive null; onPageSelected reads
     * it at selection time and checks for null.
     */
    public SearchFragment4 pageListener;
    private SearchEditText headerView;
    private int categoryId;
    /**
     * Pages in pager order; the capacity of 4 is only a starting size, since the full layout adds
     * up to six pages.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>(4);

    public SearchResultFragment4 playlistFragment;
    public SearchResultFragment3 recentFragment;
    public SearchResultFragment favoriteFragment;
    public RadioSearchFragment settingsFragment;
    public PlaylistFragment historyFragment;
    public YoutubeWebFragment radioFragment;
    private int initialTab;
    TabLayout tabLayout;
    public ViewPager viewPager;
    LinearLayout promoLayout;
    TextView titleView;
    /**
     * Titles in the same order as tabFragments; onPageSelected and onTabChanged find a page's role
     * by comparing its title with the label strings, so the title at an index must describe the
     * page at that index.
     */
    private String[] tabTitles;

    /**
     * Packs the title, page type and initial tab into the fragment arguments so they survive
     * fragment re-creation; onCreate reads them back.
     */
    public static ParentFragment newInstance(String title, int pageType, int initialTab) {
        Bundle args = new Bundle();
        args.putString(AppConstants.ARG_CATEGORY_NAME, title);
        args.putInt(AppConstants.ARG_PAGE_TYPE, pageType);
        args.putInt(AppConstants.ARG_INITIAL_TAB, initialTab);
        ParentFragment value = new ParentFragment();
        value.setArguments(args);
        return value;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageType stays 1 and initialTab stays 0, so no starting page is
        // forced.
        if (getArguments() != null) {
            categoryName = getArguments().getString(AppConstants.ARG_CATEGORY_NAME);
            pageType = getArguments().getInt(AppConstants.ARG_PAGE_TYPE);
            initialTab = getArguments().getInt(AppConstants.ARG_INITIAL_TAB);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.iv_agD0);
        viewPager = (ViewPager) view.findViewById(R.id.btn_akZ4);
        promoLayout = (LinearLayout) view.findViewById(R.id.fl_ags1);
        titleView = (TextView) view.findViewById(R.id.rl_aHG2);
        // The category id defaults to 0 when the intent lacks the extra; it is turned into a
        // string for every child page.
        categoryId = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        setupTabs();
    }

    public void setPageListener(SearchFragment4 pageListener) {
        this.pageListener = pageListener;
    }

    private void setupTabs() {
        // The header comes from the activity's layout, not this fragment's, so the activity must
        // already contain it; its current text is merged with config text 145 to make the title.
        headerView = (SearchEditText) getActivity().findViewById(R.id.ll_akO5);
        String title = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(145), headerView.getText().toString());
        titleView.setText(title);
        // Tapping the promo row jumps straight to page index 2 and reports event 9 with the
        // category and page type.
        promoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                EventReporter.reportShare(9, "", "", categoryName, pageType);
            }
        });
        String playlistLabel = ConfigHelper.getInstance().getConfigValue(358);
        String favoriteLabel = ConfigHelper.getInstance().getConfigValue(222);
        // The recent label switches between two config texts depending on the brand's
        // alternate-text flag.
        String recentLabel = AdBrandManager.getInstance().isAltTextEnabled() ? ConfigHelper.getInstance().getConfigValue(30) : ConfigHelper.getInstance().getConfigValue(124);
        String radioLabel = ConfigHelper.getInstance().getConfigValue(131);
        String historyLabel = ConfigHelper.getInstance().getConfigValue(185);
        String settingsLabel = ConfigHelper.getInstance().getConfigValue(614);

        // Either stored flag unlocks the full tab set; with neither, only two pages are built
        // below.
        boolean hasAccessToFavs = PrefsUtils.getBoolean(getActivity(), AppConstants.KEY_TABS_UNLOCKED, false) || (boolean) PrefsStore.getPref(getActivity(), AppConstants.KEY_TABS_UNLOCKED_STORED, false);

        if (hasAccessToFavs) {
            playlistFragment = SearchResultFragment4.newInstance(categoryId + "", categoryName, pageType, initialTab, false);
            recentFragment = SearchResultFragment3.newInstance(categoryId + "", categoryName, pageType);
            favoriteFragment = SearchResultFragment.newInstance(categoryId + "", categoryName, pageType);
            radioFragment = YoutubeWebFragment.newInstance(categoryId + "", categoryName, pageType);
            historyFragment = PlaylistFragment.newInstanceWithId(categoryId + "", categoryName, pageType);
            settingsFragment = RadioSearchFragment.newInstance(categoryId + "", categoryName, pageType);

            int youtubeEnabled = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_YOUTUBE_TAB_ENABLED, 0);

            // Example: full type, playlist mode 1 and the web tab enabled give six pages
            // (playlist, favorite, recent, radio, history, settings) and six titles; with playlist
            // mode off and the web tab disabled the pages are favorite, recent, history and
            // settings.
            if (AdBrandManager.getInstance().isTypeFull()) {
                if (AdBrandManager.getInstance().playlistTabMode == 1) {
                    tabFragments.add(playlistFragment);
                }
                tabFragments.add(favoriteFragment);
                tabFragments.add(recentFragment);
                if (youtubeEnabled == 1) {
                    if (AdBrandManager.getInstance().playlistTabMode == 1) {
                        tabTitles = new String[]{playlistLabel, recentLabel, favoriteLabel, radioLabel, historyLabel, settingsLabel};
                    } else {
                        tabTitles = new String[]{recentLabel, favoriteLabel, radioLabel, historyLabel, settingsLabel};
                    }
                    tabFragments.add(radioFragment);
                } else {
                    if (AdBrandManager.getInstance().playlistTabMode == 1) {
                        tabTitles = new String[]{playlistLabel, recentLabel, favoriteLabel, historyLabel, settingsLabel};
                    } else {
                        tabTitles = new String[]{recentLabel, favoriteLabel, historyLabel, settingsLabel};
                    }
                }
                tabFragments.add(historyFragment);
                tabFragments.add(settingsFragment);
            } else {
                // Without the full type, the recent, history and settings pages are added and the
                // radio page only when the web tab flag is 1, giving three or four pages.
                tabFragments.add(recentFragment);
                if (youtubeEnabled == 1) {
                    tabTitles = new String[]{favoriteLabel, radioLabel, historyLabel, settingsLabel};
                    tabFragments.add(radioFragment);
                } else {
                    tabTitles = new String[]{favoriteLabel, historyLabel, settingsLabel};
                }
                tabFragments.add(historyFragment);
                tabFragments.add(settingsFragment);
            }
            // Listeners are passed now, so a pageListener set after this point never reaches these
            // two pages.
            recentFragment.setListener(pageListener);
            playlistFragment.setSearchListener(pageListener);
        } else {
            // Locked state has two pages and two titles; the playlist, favorite, history and radio
            // fields stay null, which is why the radio calls below check for null.
            recentFragment = SearchResultFragment3.newInstance(categoryId + "", categoryName, pageType);
            settingsFragment = RadioSearchFragment.newInstance(categoryId + "", categoryName, pageType);
            tabTitles = new String[]{favoriteLabel, historyLabel};
            tabFragments.add(recentFragment);
            tabFragments.add(settingsFragment);
        }

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        // Each title gets a tab before the pager is attached; setupWithViewPager then ties tab
        // selection to page changes.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title at the selected index decides the branch; the checks run in order, so
                // if two labels share the same text the earlier branch wins.
                if (tabTitles != null && tabTitles.length > 0) {
                    if (TextUtils.equals(favoriteLabel, tabTitles[position])) {
                        // The subscription runs on each visit to this page; its preference is
                        // written only when the subscription succeeds.
                        subscribeTopicAndSave(ConfigHelper.decryptAes("", ""), AppConstants.KEY_FAVORITE_TOPIC_SUBSCRIBED);
                        promoLayout.setVisibility(View.GONE);
                        if (pageListener != null) {
                            pageListener.setHeaderVisibility(View.VISIBLE);
                        }
                        // Leaving for favorite or history pauses the web page and selecting radio
                        // resumes it, while recent and settings leave its playback as it is.
                        if (radioFragment != null) {
                            radioFragment.pausePage();
                        }
                    } else if (TextUtils.equals(radioLabel, tabTitles[position])) {
                        PrefsStore.putPref(getActivity(), AppConstants.KEY_RADIO_TAB_VISITED, true);
                        promoLayout.setVisibility(View.GONE);
                        if (pageListener != null) {
                            pageListener.setHeaderVisibility(View.GONE);
                        }
                        if (radioFragment != null) {
                            radioFragment.resumePage();
                        }
                    } else if (TextUtils.equals(historyLabel, tabTitles[position])) {
                        promoLayout.setVisibility(View.GONE);
                        if (radioFragment != null) {
                            radioFragment.pausePage();
                        }
                    } else if (!TextUtils.equals(settingsLabel, tabTitles[position])
                            && TextUtils.equals(recentLabel, tabTitles[position])) {
                        subscribeTopicAndSave(ConfigHelper.decryptAes("", ""), AppConstants.KEY_RECENT_TOPIC_SUBSCRIBED);
                    }
                    onTabChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pick the starting tab
        if (AdBrandManager.getInstance().playlistTabMode != 1) {
            // The intent extra is read again here; the value 3 requests starting on the lists.
            boolean startOnLists = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0) == 3;
            if (startOnLists) {
                // With lists requested, the page changes only when tabs are locked: index 0 for
                // the full type, else index 1; unlocked tabs keep page 0.
                if (!hasAccessToFavs) {
                    if (AdBrandManager.getInstance().isTypeFull()) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(1);
                    }
                }
            } else if (initialTab != 0 && initialTab < tabTitles.length) {
                viewPager.setCurrentItem(initialTab);
            }
        }
    }


    /**
     * Called from onPageSelected after its branch handling, with the same position, so position
     * indexes tabTitles.
     */
    public void onTabChanged(int position) {
        if (tabTitles != null && tabTitles.length >= 1) {
            if (TextUtils.equals(ConfigHelper.getInstance().getConfigValue(131), tabTitles[position])) {
                if (getActivity() != null) {
                    boolean singlePlaylist = (boolean) PrefsStore.getPref(getActivity(), AppConstants.KEY_SINGLE_PLAYLIST, false);

                }
            }
        }
    }

    /**
     * Returns early for an empty topic name.
     */
    private void subscribeTopicAndSave(String topic, final String prefKey) {
        if (topic != null && topic.isEmpty()) {
            return;
        }
        // Any exception thrown while starting the subscription is swallowed, leaving the
        // preference unset; the completion callback uses the application context, so it does not
        // need this fragment to still be attached.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        PrefsStore.putPref(AppUiUtils.getAppContext(), prefKey, true);
                    }
                }
            });
        } catch (Exception e) {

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
