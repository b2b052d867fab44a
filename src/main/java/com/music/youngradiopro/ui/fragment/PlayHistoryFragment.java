/*
 * Shows a play-history screen: the most recent history entries as clickable labels, and below them
 * five tabbed video-list pages in a ViewPager. onViewCreated binds the views, reads the source
 * type from the activity's intent, builds the labels, builds the pager, sets the title and reports
 * the source. refreshLabels rebuilds the labels from the download manager's keyword list, and the
 * close icon clears that list and rebuilds them. The tag-select listener is handed to each page
 * when the page is created, so setListener has to run before the view is created for the pages to
 * receive it.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.PlayHistoryItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.adapter.TagListAdapter;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.view.LabelsView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayHistoryFragment extends BaseFragment {

    LabelsView tagFlow;

    LinearLayout tagSection;

    LinearLayout emptySection;

    TextView titleView;

    ImageView expandButton;

    TabLayout tabLayout;

    ViewPager viewPager;

    TagListAdapter historyAdapter;
    /**
     * Holds at most ten entries, newest first; it is created in initRecentItems and must exist
     * before refreshLabels runs.
     */
    List<PlayHistoryItem> recentItems;

    /**
     * The five pages are created once, and the first page's null check in setupPager stands for
     * all of them.
     */
    private VideoListFragment firstPageFragment;
    private VideoListFragment secondPageFragment;
    private VideoListFragment thirdPageFragment;
    private VideoListFragment fourthPageFragment;
    private VideoListFragment fifthPageFragment;

    /**
     * The order of this list is the tab order and must match pageTitles.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] pageTitles;
    private TitledFragmentPagerAdapter pagerAdapter;

    /**
     * Taken from the intent extra, with 0 when it is absent; it is sent with every reported event.
     */
    private int sourceType;

    /**
     * Read when a label is clicked and when pages are built; label clicks do nothing while it is
     * null.
     */
    private OnTagSelectListener listener;

    public static PlayHistoryFragment newInstance() {
        return new PlayHistoryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movevolm;
    }

    /**
     * Nothing is loaded here; labels and pages are built in onViewCreated.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tagFlow = view.findViewById(R.id.rv_afX0);
        tagSection = view.findViewById(R.id.sp_abG3);
        emptySection = view.findViewById(R.id.ll_aeJ7);
        titleView = view.findViewById(R.id.sp_aDG3);
        expandButton = view.findViewById(R.id.rl_aai0);
        tabLayout = view.findViewById(R.id.iv_agD0);
        viewPager = view.findViewById(R.id.btn_akZ4);

        // The close icon goes through onCloseClick, which clears the history.
        view.findViewById(R.id.iv_aJg4).setOnClickListener(v -> PlayHistoryFragment.this.onCloseClick(v));

        sourceType = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);

        // The views must be bound before this, because refreshLabels touches tagFlow and
        // expandButton.
        initRecentItems();
        setupPager();
        setTitleText();
        // A source type of 0 is reported as 1.
        if (sourceType != 0) {
            EventReporter.reportPlaybackStatus(sourceType, "");
        } else {
            EventReporter.reportPlaybackStatus(1, "");
        }
    }

    /**
     * Clears the stored keywords, shows one of two configured messages depending on whether the
     * clear succeeded, then rebuilds the labels from whatever the manager now returns.
     */
    private void showPlayStatusToast() {
        boolean b = MovieDownloadManager2.getInstance().clearSearchKeywords();
        if (b) {
            ToastUtil.showToast(getActivity(), ConfigHelper.getInstance().getConfigValue(398));
        } else {
            ToastUtil.showToast(getActivity(), ConfigHelper.getInstance().getConfigValue(343));
        }
        refreshLabels();
    }

    private void refreshLabels() {
        // The expand button uses the same value to show every row, so the labels are laid out
        // unclipped before the delayed line count.
        this.tagFlow.setMaxLines(0);
        List<PlayHistoryItem> searchKeywords = MovieDownloadManager2.getInstance().getSearchKeywords();
        if (searchKeywords != null && searchKeywords.size() > 0) {
            setSectionVisible(true);
            recentItems.clear();
            // Reverses the returned list in place, so the last stored entries come first; with 12
            // entries, the labels are entries 12 down to 3.
            Collections.reverse(searchKeywords);
            if (searchKeywords.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    recentItems.add(searchKeywords.get(i));
                }
            } else {
                recentItems.addAll(searchKeywords);
            }
        } else {
            // A null or empty list hides the whole label section.
            setSectionVisible(false);
        }

        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < recentItems.size(); i++) {
            labels.add(recentItems.get(i).getText());
        }
        this.tagFlow.setLabels(labels);
        // Each click reports the label; with a listener set, it also sets search mode 5, sets page
        // 2 on the label's cached playlist, and passes the label on with mode 5.
        this.tagFlow.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(TextView textView, Object obj, int position) {
                String label = textView.getText().toString();

                EventReporter.sendPlayStatEvent(6, sourceType, "" + label, -1, 5);

                if (listener != null) {
                    SearchFragment2.searchMode = 5;
                    LocalCache.getInstance().getOrCreatePlaylist(label).setPage(2);

                    listener.onTagSelected(label, 5);
                }
            }
        });

        // The 500 ms delay lets the labels lay out so getLines gives the real row count. Past two
        // rows, the view is clamped to two and the expand button appears, sized to the first
        // label; with labels 40 px high, the button becomes 40 px tall and its top margin grows by
        // 40.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tagFlow.getLines() > 2) {
                    tagFlow.setMaxLines(2);
                    expandButton.setVisibility(View.VISIBLE);
                    expandButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) expandButton.getLayoutParams();
                    layoutParams1.height = tagFlow.getChildAt(0).getMeasuredHeight();
                    layoutParams1.setMargins(layoutParams1.leftMargin, layoutParams1.topMargin + layoutParams1.height, layoutParams1.rightMargin, layoutParams1.bottomMargin);
                    expandButton.setLayoutParams(layoutParams1);

                }
            }
        }, 500);

        // Expanding lifts the row limit, hides the button and reports event 14.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagFlow.setMaxLines(0);
                expandButton.setVisibility(View.INVISIBLE);

                //展开点击率
                EventReporter.sendPlayStatEvent(14, sourceType, "", -1, 0);
            }
        });

    }


    /**
     * Only the close icon is handled; the expand button is hidden before the history is cleared.
     */
    public void onCloseClick(View view) {
        switch (view.getId()) {
            case R.id.iv_aJg4:
                expandButton.setVisibility(View.GONE);
                showPlayStatusToast();
                break;
        }
    }

    private void initRecentItems() {
        recentItems = new ArrayList<>();
        refreshLabels();
    }


    /**
     * Pages are created only on the first call, but the adapter and tab wiring are rebuilt on
     * every call.
     */
    private void setupPager() {
        if (firstPageFragment == null) {
            // Titles are in the same order as the fragments added below.
            pageTitles = new String[]{ConfigHelper.decryptAes("", ""), ConfigHelper.getInstance().getConfigValue(124),   ConfigHelper.getInstance().getConfigValue(204), ConfigHelper.getInstance().getConfigValue(731), ConfigHelper.getInstance().getConfigValue(739)};

            // Each page keeps the listener value held at this moment.
            firstPageFragment = new VideoListFragment(listener, 5, true);
            secondPageFragment = new VideoListFragment(listener, 1, false);
            thirdPageFragment = new VideoListFragment(listener, 2, false);
            fourthPageFragment = new VideoListFragment(listener, 4, false);
            fifthPageFragment = new VideoListFragment(listener, 3, false);

            fragments.add(firstPageFragment);
            fragments.add(secondPageFragment);
            fragments.add(thirdPageFragment);
            fragments.add(fourthPageFragment);
            fragments.add(fifthPageFragment);
        }
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, pageTitles);
        // Tabs are tied to the pager before the adapter is set; TabLayout refills its tabs when
        // the pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 5 keeps all five pages alive while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // Every callback is empty, so page changes trigger nothing here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Label clicks read the new value, but pages that already exist keep the one they were built
     * with.
     */
    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * When shown, the expand button is INVISIBLE rather than GONE, so it keeps its space until the
     * delayed check decides whether to show it; hiding sets every part to GONE.
     */
    private void setSectionVisible(boolean isVisible) {

        if (isVisible) {
            tagSection.setVisibility(View.VISIBLE);
            tagFlow.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.INVISIBLE);
            emptySection.setVisibility(View.VISIBLE);
        } else {
            tagSection.setVisibility(View.GONE);
            tagFlow.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
            emptySection.setVisibility(View.GONE);
        }
    }

    protected void setTitleText() {
        this.titleView.setText(ConfigHelper.getInstance().getConfigValue(284));
    }

    /**
     * Receives the clicked label and a mode; this fragment's label clicks always pass mode 5.
     */
    public interface OnTagSelectListener {
        void onTagSelected(String tag, int mode);
    }

}
