/*
 * Search landing page logic. onViewCreated reads the "source" int from the host activity's intent,
 * loads stored history into a LabelsView, requests hot searches, builds the tab pager and reports
 * the page view. History comes from MovieUtils and is reversed and trimmed to ten. The labels
 * collapse to two lines after a delay, with an arrow that expands them; clearing all history or
 * deleting one entry rebuilds the section. The tab pages are built with the listener value current
 * at the time, so setListener has to run before onViewCreated for them to get one, while label
 * taps read the field at click time.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.bean.SearchHotBean;
import com.music.youngradiopro.data.bean.SearchHistoryBean;
import com.music.youngradiopro.downservice.movieservice.MovieUtils;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.ui.adapter.TagTextAdapter;
import com.music.youngradiopro.ui.adapter.TitledFragmentPagerAdapter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.view.LabelsView;
import com.music.youngradiopro.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search landing page. It shows up to ten history entries as tappable labels above a five-tab
 * pager of SearchHotTabFragment pages. Taps are forwarded to the TagClickListener given through
 * setListener.
 */
public class SearchHotFragment extends BaseFragment {

    @BindView(R.id.dExh)
    LabelsView flowLayout;
    @BindView(R.id.dbeR)
    LinearLayout llHistory;

    @BindView(R.id.dDNI)
    LinearLayout ly_tab_bg;
    @BindView(R.id.disN)
    TextView tv_h_title;
    @BindView(R.id.ddSz)
    TextView tv_history;
    @BindView(R.id.daKY)
    ImageView tv_jiantou;
    @BindView(R.id.dcXu)
    ScrollView scroll_view;

    @BindView(R.id.dfYj)
    TabLayout mTabLayout;
    @BindView(R.id.djVJ)
    ViewPagerForScrollView mViewPager;

    /**
     * Titles are in the same order as frags, one per pager page.
     */
    private String[] titles;

    /**
     * fifthTab is built with index 4 but sits at pager position 3, and fourthTab with index 3 sits
     * at position 4; onPageSelected and the titles follow these pager positions.
     */
    private SearchHotTabFragment firstTab;
    private SearchHotTabFragment secondTab;
    private SearchHotTabFragment thirdTab;
    private SearchHotTabFragment fourthTab;
    private SearchHotTabFragment fifthTab;

    /**
     * The backing list for the labels; getHistory and deleteHistory refill it in place.
     */
    List<SearchHistoryBean> historyLists;

    TagTextAdapter historyAdapter;

    /**
     * Null until setListener; label taps then only report statistics and forward nothing.
     */
    private TagClickListener listener;
    /**
     * Value of the "source" intent extra; 0 means it was absent.
     */
    private int mSource;

    ArrayList<Fragment> frags = new ArrayList<>();
    public SearchHotFragment() {
    }

    /**
     * Receives the tapped text and a type; history label taps pass 5.
     */
    public interface TagClickListener {
        void onTagClickListener(String tag, int type);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        // Must run before anything else that reads historyLists, since initHistory creates that
        // list.
        initHistory();
        getDatas();
        initView();
        // A missing source, read as 0, is reported as 1.
        if (mSource != 0) {
            StatisticsUtil.reportSearchPageShow(mSource, "");
        } else {
            StatisticsUtil.reportSearchPageShow(1, "");
        }
    }

    /**
     * Shows one of two toasts depending on whether the store cleared, then rereads history, which
     * hides the section when nothing is left.
     */
    private void clearHitory() {
        boolean is_delete = MovieUtils.getInstance().cleanSearchMovieHistory();
        if (is_delete) {
            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(398));
        } else {
            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(343));
        }
        getHistory();
    }

    /**
     * Refills from the store in the order it returns, without the reversal getHistory applies, and
     * keeps at most the first ten. An empty store or a null historyLists hides the section.
     */
    private void deleteHistory(SearchHistoryBean hostHistory) {
        boolean isTrue = MovieUtils.getInstance().deleteSearchMovieHistory(hostHistory);
        if (isTrue) {
            List<SearchHistoryBean> list = MovieUtils.getInstance().getSearchMovieHistory();
            if (historyLists != null && list != null && list.size() > 0) {
                toShowHistory(true);
                historyLists.clear();
                if (list.size() >= 10) {
                    for (int i = 0; i < 10; i++) {
                        SearchHistoryBean hostHistory6 = list.get(i);
                        historyLists.add(hostHistory6);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        SearchHistoryBean hostHistory6 = list.get(i);
                        historyLists.add(hostHistory6);
                    }
                }
                historyAdapter.notifyDataChanged();
            } else {
                toShowHistory(false);
            }
            // getActivity can be null once detached, so the toast is shown only while the fragment
            // is added.
            if ( isAdded()) {
                ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(282));
            }
        }
    }


    /**
     * An unparseable response gives null and is ignored; a failure shows its message as a toast.
     */
    private void getDatas() {
        RadioApi.getHotSearch(new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                onFailedToast(msg);
            }

            @Override
            public void onSuccess(int code, String response) {
                SearchHotBean hostSearchBean = JsonParser.fromJson(response, SearchHotBean.class);
                if (hostSearchBean != null) {
                    onloadSuccess(hostSearchBean);
                }
            }
        });
    }

    private void onFailedToast(String msg) {
        if (isAdded() ) {
            ToastUtil.show(getActivity(), "" + msg);
        }
    }

    private void onloadSuccess(SearchHotBean hostSearchBean) {
        if (hostSearchBean != null) {
            List<SearchHotBean.MovieSearchHotBean2> mHotSearchSubjects = hostSearchBean.data.trending;
            // Responses with fewer than three trending entries are skipped; otherwise at most the
            // first ten key words are collected.
            if (mHotSearchSubjects != null && mHotSearchSubjects.size() >= 3) {
                List<String> hotList = new ArrayList<>();
                if (mHotSearchSubjects.size() >= 10) {
                    for (int i = 0; i < 10; i++) {
                        SearchHotBean.MovieSearchHotBean2 item = mHotSearchSubjects.get(i);
                        hotList.add(item.key_word);
                    }
                } else {
                    for (int i = 0; i < mHotSearchSubjects.size(); i++) {
                        SearchHotBean.MovieSearchHotBean2 item = mHotSearchSubjects.get(i);
                        hotList.add(item.key_word);
                    }
                }
            }

        }
    }

    public static SearchHotFragment newInstance() {
        return new SearchHotFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u10collection_positions;
    }

    @Override
    protected void lazyLoad() {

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
    protected void setViewText() {
        tv_h_title.setText(LanguageManager.getInstance().getString(330));
        tv_history.setText(LanguageManager.getInstance().getString(284));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Lifting the line limit first (0 is also what the expand arrow uses) lets the delayed check
     * below count every line the labels need.
     */
    private void getHistory() {
        flowLayout.setMaxLines(0);
        List<SearchHistoryBean> lists = MovieUtils.getInstance().getSearchMovieHistory();
        if (lists != null && lists.size() > 0) {
            toShowHistory(true);
            historyLists.clear();
            // Reversed before trimming: for a stored list a through l (12 items), the labels show
            // l, k, down to c.
            Collections.reverse(lists);
            if (lists.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    SearchHistoryBean hostHistory = lists.get(i);
                    historyLists.add(hostHistory);
                }
            } else {
                for (int i = 0; i < lists.size(); i++) {
                    SearchHistoryBean hostHistory = lists.get(i);
                    historyLists.add(hostHistory);
                }
            }
        } else {
            toShowHistory(false);
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < historyLists.size(); i++) {
            list.add(historyLists.get(i).getText());
        }
        flowLayout.setLabels(list);  //直接把 List<String> 数据传递给 LabelView。
        // Each tap is reported, and only when a listener exists does it set
        // SearchFragment2.searchMode to 5, mark the search point for this text with type 2, and
        // forward the text.
        flowLayout.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView,Object o, int position) {
                String searchtext = "" + textView.getText().toString();
                StatisticsUtil.reportSearchEvent(6, mSource, "" + searchtext, -1, 5);
                if (listener != null) {
                    SearchFragment2.searchMode = 5;
                    DataHolder.getInstance().getSearchPoint(searchtext).setType(2);
                    listener.onTagClickListener(searchtext, 5);
                }
            }
        });

        // Once laid out, collapse the history to two lines and move the expand arrow below them
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a label measured at 40 px and an arrow top margin of 8 make the arrow
                // 40 px tall with a 48 px top margin. Child 0 exists because more than two lines
                // were laid out.
                if (flowLayout.getLines() > 2) {
                    flowLayout.setMaxLines(2);
                    tv_jiantou.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = tv_jiantou.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) tv_jiantou.getLayoutParams();
                    int height = flowLayout.getChildAt(0).getMeasuredHeight();
                    marginParams.height = height;
                    marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin + marginParams.height,
                            marginParams.rightMargin, marginParams.bottomMargin);
                    tv_jiantou.setLayoutParams(marginParams);
                }
            }
        }, 500);

        tv_jiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifting the limit shows every line; INVISIBLE still keeps the arrow's space.
                flowLayout.setMaxLines(0);
                tv_jiantou.setVisibility(View.INVISIBLE);
                StatisticsUtil.reportSearchEvent(14, mSource, "", -1, 0);
            }
        });
    }

    /**
     * Creates the list getHistory fills; it must exist before the first getHistory.
     */
    private void initHistory() {
        historyLists = new ArrayList<>();

        getHistory();

    }

    private void initView() {
        // The null check builds the tabs and frags only once, even if onViewCreated runs again on
        // a recreated view; the adapter is rebuilt each time over the same frags.
        if (firstTab == null) {
            String str1 = LanguageManager.getInstance().getString(738);
            String str2 = LanguageManager.getInstance().getString(124);
            String str3 = LanguageManager.getInstance().getString(204);
            String str5 = LanguageManager.getInstance().getString(731);
            String str4 = LanguageManager.getInstance().getString(739);

            // Each tab gets the listener field's value at this point, so a later setListener does
            // not reach these constructors.
            firstTab = new SearchHotTabFragment(listener, 0);
            secondTab = new SearchHotTabFragment(listener, 1);
            thirdTab = new SearchHotTabFragment(listener, 2);
            fifthTab = new SearchHotTabFragment(listener, 4);
            fourthTab = new SearchHotTabFragment(listener, 3);

            titles = new String[]{str1, str2, str3, str5, str4};
            frags.add(firstTab);
            frags.add(secondTab);
            frags.add(thirdTab);
            frags.add(fifthTab);
            frags.add(fourthTab);
        }
        TitledFragmentPagerAdapter mTabPagerAdapter =
                new TitledFragmentPagerAdapter(getChildFragmentManager(), frags, titles);
        // The first page is loaded here because the page listener is not called for the page shown
        // initially.
        firstTab.setshowData();
        mViewPager.setAdapter(mTabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 5 keeps every page alive while another is shown.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each pager position loads its page and reports its own event id, from 9 at
                // position 0 to 13 at position 4.
                if (position == 0) {
                    firstTab.setshowData();
                    StatisticsUtil.reportSearchEvent(9, mSource, "", -1, 0);
                } else if (position == 1) {
                    secondTab.setshowData();
                    StatisticsUtil.reportSearchEvent(10, mSource, "", -1, 0);
                } else if (position == 2) {
                    thirdTab.setshowData();
                    StatisticsUtil.reportSearchEvent(11, mSource, "", -1, 0);
                } else if (position == 3) {
                    fifthTab.setshowData();
                    StatisticsUtil.reportSearchEvent(12, mSource, "", -1, 0);
                } else if (position == 4) {
                    fourthTab.setshowData();
                    StatisticsUtil.reportSearchEvent(13, mSource, "", -1, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.dOaQ})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.dOaQ:
                // The arrow is hidden first; clearHitory then rereads history, which hides the
                // whole section if the store is empty.
                tv_jiantou.setVisibility(View.GONE);
                clearHitory();
                break;
        }
    }

    /**
     * Showing leaves the arrow INVISIBLE; only the delayed check in getHistory makes it visible
     * when more than two lines exist.
     */
    private void toShowHistory(boolean is_show) {
        if (is_show) {
            llHistory.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            tv_jiantou.setVisibility(View.INVISIBLE);
            ly_tab_bg.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            tv_jiantou.setVisibility(View.GONE);
            ly_tab_bg.setVisibility(View.GONE);
        }
    }


    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }
}
