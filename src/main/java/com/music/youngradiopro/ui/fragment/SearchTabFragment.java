/*
 * Builds the tabbed search-results screen: onCreate reads the search word from the fragment
 * arguments and a source code from the host activity's intent, then onActivityCreated calls
 * initViews, which passes both to every page fragment it creates. The number of pages depends on
 * two stored flags (DOWNLOAD_MODE and WEBVIEW_TYPE), and a titles array is kept in step with the
 * page list for the pager adapter and tab strip. A page-change listener reports the selected tab
 * to an optional SearchFragment2 and records statistics events.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.util.ArrayList;

public class SearchTabFragment extends BaseFragment {
    @BindView(R.id.dfYj)
    TabLayout mTabLayout;
    @BindView(R.id.djVJ)
    ViewPager mViewPager;
    @BindView(R.id.dFGx)
    LinearLayout ly_go_youtube;
    private SearchEditText mEtSearch;
    /**
     * Supplied through setFragment and may stay null, so every use in the page listener checks for
     * null first.
     */
    private SearchFragment2 searchFragment;
    @BindView(R.id.dKiK)
    TextView tv_search_context;

    /**
     * Page fragments in tab order; each entry lines up with the same index in titles.
     */
    ArrayList<Fragment> frags = new ArrayList<>(4);


    private String[] titles;

    public String word;
    public static final String ARG_WORD = "SEARCH_WORD";

    /**
     * Source code taken from the host activity's intent "source" extra, defaulting to 0, and
     * passed to each page fragment as a string.
     */
    private int mSource;

    private void initViews() {
        // The search box is looked up in the host activity's layout, not this fragment's, so the
        // activity must already have inflated it.
        mEtSearch = (SearchEditText) getActivity().findViewById(R.id.djhk);
        String search_for = LanguageManager.getInstance().getString(145);
        String resultD = StringFormatUtil.format(search_for, mEtSearch.getText().toString());
        tv_search_context.setText(resultD);


        ly_go_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
                StatisticsUtil.recordEvent(9, "", "", word, 1);

            }
        });
        SearchResultFragment3 audioFragment = SearchResultFragment3.newInstance(mSource + "", word, 2);
        YoutubeSearchFragment youtubeFragment = YoutubeSearchFragment.newInstance(mSource + "", word, 1);
        SearchResultFragment2 resultFragment = SearchResultFragment2.newInstance(mSource + "", word, 1, 0);
        RadioSearchFragment videoFragment = RadioSearchFragment.newInstance(mSource + "", word, 1);

        String audioTitle = LanguageManager.getInstance().getString(222);
        String youtubeTitle = LanguageManager.getInstance().getString(131);
        String resultTitle = LanguageManager.getInstance().getString(185);
        String videoTitle = LanguageManager.getInstance().getString(614);
        boolean isDownloadMode = PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false);
        int webViewType = (Integer) SpUtil.get(ResourceUtil.getContext(), "WEBVIEW_TYPE", 0);
        // Emptied first so that a repeated call does not add the pages twice.
        frags.clear();
        // In download mode with WEBVIEW_TYPE 0 the pages are [audio, result, video], and with
        // WEBVIEW_TYPE 1 they are [audio, youtube, result, video]; otherwise there are only
        // [audio, video], so a given index points to a different page in each mode.
        if (isDownloadMode) {
            frags.add(audioFragment);
            if (webViewType == 1) {
                titles = new String[]{audioTitle, youtubeTitle, resultTitle, videoTitle};
                frags.add(youtubeFragment);
            } else {
                titles = new String[]{audioTitle, resultTitle, videoTitle};
            }
            frags.add(resultFragment);
            frags.add(videoFragment);
        } else {
            titles = new String[]{audioTitle, videoTitle};
            frags.add(audioFragment);
            frags.add(videoFragment);
        }
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        mViewPager.setAdapter(adapter);
        // Ties the tab strip to the pager, so tapping a tab changes the page and swiping a page
        // changes the selected tab.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 is always the audio page and sends ad type 0; every other page sends 8,
                // and only in download mode does it also record event 8.
                if (position == 0) {
                    ly_go_youtube.setVisibility(View.GONE);
                    if (searchFragment != null) {
                        searchFragment.setAdtimeType(0);
                    }
                } else {
                    if (isDownloadMode) {
                        StatisticsUtil.recordEvent(8, "", "", word, 1);

                    }
                    ly_go_youtube.setVisibility(View.GONE);
                    if (searchFragment != null) {
                        searchFragment.setAdtimeType(8);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The "musicType" intent extra picks the opening page index; 3 is sent to page 1 outside
        // download mode, where only two pages exist.
        int musicType = getActivity().getIntent().getIntExtra("musicType", 0);
        if (musicType == 3) {
            if (isDownloadMode) {
                mViewPager.setCurrentItem(musicType);
            } else {
                mViewPager.setCurrentItem(1);
            }
        } else {
            mViewPager.setCurrentItem(musicType);
        }
    }

    /**
     * Stores the word under ARG_WORD, where onCreate reads it back, so arguments set this way
     * survive when the fragment is recreated.
     */
    public static SearchTabFragment newInstance(String word) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_WORD, word);
        SearchTabFragment fragment = new SearchTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setViewText() {

    }

    // 页面懒加载
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so word and mSource are already set when initViews passes them to
        // the page fragments.
        initViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        if (getArguments() != null) {
            word = getArguments().getString(ARG_WORD);
        }
    }

    public void setFragment(SearchFragment2 searchFragment) {
        this.searchFragment = searchFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.u9response_gentlest;
    }

}
