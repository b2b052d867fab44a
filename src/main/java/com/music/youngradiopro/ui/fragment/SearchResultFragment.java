/*
 * Shows search results for one keyword in a paged, tabbed list with pull-to-refresh and load-more.
 * Each tab change, refresh or retry goes back to page 1. loadData shows a tab's cached first page
 * when that cache is filled, and otherwise requests the server with keyword, page and tab index
 * and parses the JSON reply. appendResults groups results into blocks in the shared items list,
 * and refreshAdapter hands that list to MixedFeedAdapter. Views are bound in onViewCreated, and
 * setupViews must create items and the adapter before the first loadData. A stats event built from
 * first-page results is sent once, the first time the fragment is marked visible.
 */
package com.music.youngradiopro.ui.fragment;

import analytics.JsonUtils;
import analytics.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.adapter.MixedFeedAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    // ── Views ─────────────────────────────────────────────────────────────────
    SmartRefreshLayout refreshLayout;
    RecyclerView       recyclerView;
    View               loadingView;
    Button             retryButton;
    View emptyView;
    LinearLayout tipLayout;
    TextView keywordText;
    TextView feedbackText;
    TextView loadingText;
    ImageView closeButton;
    RadioGroup  tabGroup;
    RadioButton  tabAll;
    RadioButton  tabThird;
    RadioButton  tabSecond;
    RadioButton  tabFourth;
    View bottomBar;

    // ── Data & state ──────────────────────────────────────────────────────────
    private MixedFeedAdapter            adapter;
    /**
     * Set in onCreateView only when the parent fragment is a TabbedListFragment; otherwise it
     * stays null.
     */
    private TabbedListFragment          parentTabListener;
    /**
     * Blocks built by appendResults. The list is created in setupViews, so it is null until then.
     */
    private List<ContentDetailBean>     items;

    /**
     * Both are loaded in loadAnimations at the end of setupViews; showAnim plays when the tip
     * appears and hideAnim when it is dismissed.
     */
    private Animation hideAnim;
    private Animation showAnim;

    /** Pagination */
    private int     page         = 1;
    private int     pageSize     = 30;
    boolean loadFinished = false;

    /** Active tab sent with every request. */
    private int     tabIndex     = 0;
    /**
     * Set true when the tip is closed or its feedback link is tapped, so a later page-2 load does
     * not show the tip again.
     */
    private boolean hasShownTip  = false;

    /** Values reported by the stats event */
    private int    reportState;
    /**
     * Starts at 2 and becomes 3 once any first-page result has best == 1; S0 sends "1" for 3 and
     * "0" otherwise.
     */
    private int    reportType    = 2;
    /**
     * Incremented for each first-page result with a non-empty board, and added to on every first
     * page that comes from the network.
     */
    private int boardCount = 0;

    /** First-page results cached per tab */
    List<SearchMovieBean.SearchMovieDetailBean2> allResults = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> tab1Results = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> tab2Results = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> tab3Results = new ArrayList<>();
    List<SearchMovieBean.SearchMovieDetailBean2> tab4Results = new ArrayList<>();
    
    /** Navigation / state intent values */
    private int intentType;
    /**
     * The value passed to newInstance is replaced in onActivityCreated by the activity intent's
     * value.
     */
    private String entryId;
    private String keyword;
    private int    categoryId;
    
    /** Whether the stats event was already sent */
    boolean statsReported = false;
    
    // ── Fragment factory ──────────────────────────────────

    public static SearchResultFragment newInstance(String entryId, String keyword, int categoryId) {
        // keyword and categoryId go both into the arguments and into the fields. The arguments
        // outlive fragment recreation, and onActivityCreated reads them back. entryId is kept only
        // in the field.
        Bundle args = new Bundle();
        args.putString(AppConstants.EXTRA_KEYWORD, keyword);
        args.putInt(AppConstants.EXTRA_CATEGORY_ID, categoryId);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        fragment.categoryId = categoryId;
        fragment.entryId    = entryId;
        fragment.keyword    = keyword;
        return fragment;
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    private void loadData() {
        // First-page path: end any running refresh or load-more animation, start from an empty
        // block list, then try the cache before going to the network.
        if (page == 1) {
            stopRefreshAnimation();
            finishRefresh(true);
            // Cleared before the cache check so a cached render also rebuilds from empty;
            // appendResults' page-1 layout assumes items is empty.
            items.clear();

            // Example: open tab 2, switch to tab 0, then back to tab 2. The second visit shows
            // tab2Results at once, with no loading view and no request.
            if(tabIndex == 0 && allResults.size() > 0) {
                showResults(allResults);
                return;
            }else if(tabIndex == 1 && tab1Results.size() > 0) {
                showResults(tab1Results);
                return;
            }else if(tabIndex == 2 && tab2Results.size() > 0) {
                showResults(tab2Results);
                return;
            }else if(tabIndex == 3 && tab3Results.size() > 0) {
                showResults(tab3Results);
                return;
            }else if(tabIndex == 4 && tab4Results.size() > 0) {
                showResults(tab4Results);
                return;
            }

            // A play event is reported for each uncached first page of a non-zero tab; tab 0
            // reports nothing here.
            if(tabIndex == 1) {
                EventReporter.reportPlay(6, "", keyword, SearchFragment2.searchMode, 1, "", 0, 0);
            }else if(tabIndex == 2) {
                EventReporter.reportPlay(7, "", keyword, SearchFragment2.searchMode, 1, "", 0, 0);
            }else if(tabIndex == 3) {
                EventReporter.reportPlay(8, "", keyword, SearchFragment2.searchMode, 1, "", 0, 0);
            }else if(tabIndex == 4) {
                EventReporter.reportPlay(9, "", keyword, SearchFragment2.searchMode, 4, "", 0, 0);
            }
        }

        // Loading indicator for the request; the retry button stays hidden until a failure.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        ApiRequests.requestSearch(keyword, page, tabIndex, new ApiCallback2() {
            @Override
            public void onFailure(int i_1, String s) {
                loadingView.setVisibility(View.GONE);
                stopRefreshAnimation();
                // finishRefresh(true) does not set the no-more-data state. The visible retry
                // button is the way back, and it calls G0.
                finishRefresh(true);

                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int state, String data) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                stopRefreshAnimation();
                finishRefresh(true);

                // Cleared again on page 1 because appendResults builds the first-page layout from
                // an empty list.
                if (page == 1) {
                    items.clear();
                }

                SearchMovieBean featuredResponse = JsonUtils.fromJson(data, SearchMovieBean.class);
                // A null response or an empty list takes the else branch below and is treated as
                // the end of the results.
                if (featuredResponse != null && featuredResponse.data.mtt_list != null
                        && featuredResponse.data.mtt_list.size() > 0) {

                    appendResults(featuredResponse.data.mtt_list);
                    refreshAdapter();

                    // First page only: collect the stats values, then store the list in the
                    // current tab's cache.
                    if (page == 1) {

                        for(int i=0;i<featuredResponse.data.mtt_list.size();i++) {
                            SearchMovieBean.SearchMovieDetailBean2 searchMovieDetailBean2 = featuredResponse.data.mtt_list.get(i);
                            if(searchMovieDetailBean2.best == 1) {
                                reportType = 3;
                            }
                            if(!TextUtils.isEmpty(searchMovieDetailBean2.board)) {
                                boardCount = boardCount + 1;
                            }
                        }

                        if(tabIndex == 0) {
                            allResults.addAll(featuredResponse.data.mtt_list);
                        }
                        if(tabIndex == 1) {
                            tab1Results.addAll(featuredResponse.data.mtt_list);
                        }
                        if(tabIndex == 2) {
                            tab2Results.addAll(featuredResponse.data.mtt_list);
                        }
                        if(tabIndex == 3) {
                            tab3Results.addAll(featuredResponse.data.mtt_list);
                        }
                        if(tabIndex == 4) {
                            tab4Results.addAll(featuredResponse.data.mtt_list);
                        }
                    }
                    // The tip appears when page 2 returns results and has not been dismissed.
                    // Reaching page 2 again after a refresh shows it again until the user closes
                    // it.
                    if (page == 2 && !hasShownTip) {
                        tipLayout.setVisibility(View.VISIBLE);
                        tipLayout.startAnimation(showAnim);
                        bottomBar.setVisibility(View.VISIBLE);
                        // Fills a config text template with the keyword; openSearchPage later
                        // sends this displayed text to the next page.
                        keywordText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(453), keyword));
                    }
                    reportState = 1;
                } else {
                    // No more results: stop load-more, set loadFinished and show a toast. On page
                    // 1 items was already cleared, so the list renders empty.
                    reportState = 2;
                    refreshAdapter();
                    refreshLayout.setNoMoreData(true);
                    loadFinished = true;
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1372));
                }
            }
        });
    }

    // ── Adapter helpers ───────────────────────────────────────────────────────

    private void resumeAdapter() {
        // Calls the adapter's releaseAds. The null check matters because setUserVisibleHint can
        // run before setupViews has created the adapter.
        if (adapter != null) {
            adapter.releaseAds();
        }
    }

    private void pauseAdapter() {
        // Calls the adapter's release; used from onPause and whenever the page is marked hidden.
        if (adapter != null) {
            adapter.release();
        }
    }

    // ── Mixed-feed renderer ───────────────────────────────────────────────────

    /**
     * Appends incoming search results into the RecyclerView data list.
     *
     * On the first page (page == 1):
     *   - The first 9 results (or all of them, if fewer) go into a type-0 block.
     *   - A type-2 block follows it.
     *   - With 9 or more results, the remaining ones go into a second type-0 block.
     *
     * On subsequent pages: new results are merged into the block at index 2
     * when there are exactly three blocks; otherwise a new type-0 block is added.
     */
    private void appendResults(List<SearchMovieBean.SearchMovieDetailBean2> ls) {
        // A null list adds nothing and leaves items as it was.
        if(ls == null ) {
            return;
        }

        if (page == 1) {
            // Example: 30 results give [type 0 with 9, type 2, type 0 with 21]. A following page
            // of 20 is then merged into the third block, which grows to 41.
            if (ls.size() >= 9) {
                ContentDetailBean block1 = new ContentDetailBean();
                block1.type = 0;
                block1.SearchData = new ArrayList<>();
                block1.SearchData.addAll(ls.subList(0, 9));
                items.add(block1);

                ContentDetailBean block2 = new ContentDetailBean();
                block2.type = 2;
                items.add(block2);

                ContentDetailBean block3 = new ContentDetailBean();
                block3.type = 0;
                block3.SearchData = new ArrayList<>();
                // With exactly 9 results this block holds an empty list but is still added, so
                // items has 3 blocks and later pages merge into it.
                block3.SearchData.addAll(ls.subList(9, ls.size()));
                items.add(block3);

            } else {
                ContentDetailBean block1 = new ContentDetailBean();
                block1.type = 0;
                block1.SearchData = new ArrayList<>();
                block1.SearchData.addAll(ls);
                items.add(block1);

                ContentDetailBean block2 = new ContentDetailBean();
                block2.type = 2;
                items.add(block2);
            }
        } else {
            // Example: 5 results on page 1 give two blocks, so page 2 adds a new type-0 third
            // block, and page 3 onward merges into that block.
            if (items.size() == 3) {
                items.get(2).SearchData.addAll(ls);
            } else {
                ContentDetailBean blockN = new ContentDetailBean();
                blockN.type = 0;
                blockN.SearchData = new ArrayList<>();
                blockN.SearchData.addAll(ls);
                items.add(blockN);
            }
        }
    }

    /** Pushes the current items list to the adapter and fires a change notification. */
    private void refreshAdapter() {
        // Full data-set notification; every block is rebound after each append.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** Goes back to the first page and triggers a fresh data load. */
    public void G0() {
        // Keeps tabIndex and the caches, so a retry on a cached tab may render from cache without
        // a request.
        page = 1;
        loadData();
    }

    // ── Scroll helper ─────────────────────────────────────────────────────────

    /** Whether the list is scrolled past three quarters of its content. */
    protected boolean N0(RecyclerView rv) {
        // Example: offset 700 and extent 500 against a range of 1600 give 1200 >= (1600/4)*3 =
        // 1200, so true. Because of integer division, ranges 1600 to 1603 all have a threshold of
        // 1200.
        if (rv == null) return false;
        int scrolledDistance = rv.computeVerticalScrollOffset();
        int viewExtent = rv.computeVerticalScrollExtent();
        int contentHeight = rv.computeVerticalScrollRange();
        return (scrolledDistance + viewExtent) >= (contentHeight / 4) * 3;
    }

    // ── Tab switcher ──────────────────────────────────────────────────────────

    public void Q0(int tabIdx) {
        // Checking a button fires onCheckedChanged through the listeners set in setupViews, and
        // that loads the tab. Index 1 maps to tabSecond and 2 to tabThird, matching the tabIndex
        // values in onCheckedChanged. Values outside 0 to 3 do nothing.
        if(tabIdx == 0) {
            tabAll.setChecked(true);
        }else if(tabIdx == 1) {
            tabSecond.setChecked(true);
        }else if(tabIdx == 2) {
            tabThird.setChecked(true);
        }else if(tabIdx == 3) {
            tabFourth.setChecked(true);
        }
    }

    // ── Stats ─────────────────────────────────────────────────────────────────

    public void S0() {
        // Reads reportType, reportState and boardCount as they are at call time. If no response
        // has arrived yet, reportState is still its default of 0.
        EventReporter.reportPlayEnd(entryId, 8, reportType == 3 ? "1" : "0", reportState, keyword, "null", reportType, categoryId, boardCount);
    }

    // ── Animation factories ───────────────────────────────────────────────────

    private void loadAnimations() {
        // Animation resources need an attached activity, so this runs from setupViews inside
        // onActivityCreated.
        showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.ontocomplexrtry);
        hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.wellannounceblnk);
    }

    // ── RecyclerView + UI wiring ──────────────────────────────────────────────

    private void setupViews() {
        tabGroup.setVisibility(View.VISIBLE);
        // loadData and appendResults use this list, which is why onActivityCreated calls
        // setupViews before loadData.
        items = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // All four tabs share onCheckedChanged, which tells them apart by view id.
        tabAll.setOnCheckedChangeListener(this);
        tabThird.setOnCheckedChangeListener(this);
        tabSecond.setOnCheckedChangeListener(this);
        tabFourth.setOnCheckedChangeListener(this);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, and a 300-item cache keeps bound rows instead of rebinding them
        // while scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager lm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(lm);

        adapter = new MixedFeedAdapter(activity);
        adapter.setSourceTag(keyword);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView meRecyclerView, int newState) {
                super.onScrollStateChanged(meRecyclerView, newState);
                // Net effect while the tip is visible: every branch above the last one hides the
                // bottom bar, so after a scroll stops it is visible only when N0 reports the list
                // past three quarters.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (tipLayout.getVisibility() == View.VISIBLE) {
                        // 判断是否还能滑动
                        if (recyclerView.canScrollVertically(-1)) {
                            bottomBar.setVisibility(View.GONE);
                        } else {
                            bottomBar.setVisibility(View.GONE);
                        }

                        if (recyclerView.canScrollVertically(1)) {
                            bottomBar.setVisibility(View.GONE);
                        }

                        if (N0(meRecyclerView)) {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // Tapping feedback opens the feedback page and dismisses the tip for the rest of this
        // fragment's life.
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchPage(FeedbackPage.FEEDBACK_FAQ);
                hasShownTip = true;

                tipLayout.setVisibility(View.GONE);
                tipLayout.startAnimation(hideAnim);
                bottomBar.setVisibility(View.GONE);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasShownTip = true;

                tipLayout.setVisibility(View.GONE);
                tipLayout.startAnimation(hideAnim);
                bottomBar.setVisibility(View.GONE);
            }
        });

        // Tab labels come from config values, not from string resources.
        tabAll.setText(ConfigHelper.getInstance().getConfigValue(358));
        tabThird.setText(ConfigHelper.getInstance().getConfigValue(204));
        tabSecond.setText(ConfigHelper.getInstance().getConfigValue(124));
        tabFourth.setText(ConfigHelper.getInstance().getConfigValue(736));

        loadAnimations();
    }

    // ── Refresh layout helpers ────────────────────────────────────────────────

    private void finishRefresh(boolean success) {
        // Null checks let these helpers run safely from network callbacks whether or not the
        // refresh layout is bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // With success false, load-more would also be turned off by setting no more data and
            // loadFinished.
            if (!success) {
                refreshLayout.setNoMoreData(true);
                loadFinished = true;
            }
        }
    }

    private void stopRefreshAnimation() {
        if (refreshLayout != null) {
            // Ends the load-more footer animation.
            refreshLayout.finishLoadMore();
        }
    }

    private void showResults(List<SearchMovieBean.SearchMovieDetailBean2> searchMovieDetailBean2) {
        // Used for cache hits. Because page is 1 there, appendResults builds the full first-page
        // block layout.
        appendResults(searchMovieDetailBean2);
        refreshAdapter();
    }

    // ── SmartRefreshLayout callbacks ──────────────────────────────────────────

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so the callback's page checks see the
        // new value.
        page = page + 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh clears loadFinished and goes back to page 1, which may be served from the
        // current tab's cache.
        loadFinished = false;
        page = 1;
        loadData();
    }

    // ── Page launcher ─────────────────────────────────────────────────────────

    /** Opens the given page, passing along the tip text. */
    private void openSearchPage(FeedbackPage dest) {
        // Starts V3g8Activity with a page type taken from dest, the displayed tip text and the int
        // 17. The extra keys come from ConfigHelper.decryptAes.
        Intent i = new Intent(getActivity(), V3g8Activity.class);
        i.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, dest.getValue());
        String text = keywordText.getText().toString();
        i.putExtra(ConfigHelper.decryptAes("", ""), text);
        i.putExtra(ConfigHelper.decryptAes("", ""), 17);
        getActivity().startActivity(i);
    }

    // ── UI initializers ───────────────────────────────────────────────────────

    @Override
    protected void onFirstLoad() {

    }

    @Override
    public void onStarted() {
        // Labels come from config and string resources, not from the layout.
        feedbackText.setText(ConfigHelper.getInstance().getConfigValue(447));
        loadingText.setText(AppUiUtils.getStringById(R.string.text_loading));
        retryButton.setText(AppUiUtils.getStringById(R.string.retry));
    }

    // ── Activity created: bootstraps view and data ────────────────────────────

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments take priority over the fields set in newInstance, so keyword and category
        // survive recreation.
        if (getArguments() != null) {
            keyword     = getArguments().getString(AppConstants.EXTRA_KEYWORD);
            categoryId  = getArguments().getInt(AppConstants.EXTRA_CATEGORY_ID);
        }

        // Reads an int extra from the host activity's intent, defaulting to 0, and stores it as a
        // string in entryId for S0.
        intentType   = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        entryId      = "" + intentType;

        // Order matters: setupViews creates items and the adapter that loadData and its callbacks
        // use.
        setupViews();
        loadData();
    }

    // ── Tab change handler ────────────────────────────────────────────────────

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking a tab calls this with b false, which is ignored, so only the newly checked
        // tab resets to page 1 and loads.
        switch (compoundButton.getId()) {
            case R.id.btn_aAd6:
                if (b) {
                    page = 1;
                    tabIndex = 0;
                    loadData();
                }
                break;
            case R.id.sa_aCP3:
                if (b) {
                    page = 1;
                    tabIndex = 2;
                    loadData();
                }
                break;
            case R.id.sp_aaM6:
                if (b) {
                    page = 1;
                    tabIndex = 1;
                    loadData();
                }
                break;
            case R.id.sp_alj5:
                if (b) {
                    page = 1;
                    tabIndex = 3;
                    loadData();
                }
                break;
        }
    }

    // ── Fragment view inflation ───────────────────────────────────────────────

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toneoverviewcrt, container, false);
        // The parent is checked so that only a TabbedListFragment is stored.
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof TabbedListFragment) {
            parentTabListener = (TabbedListFragment) parent;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ── Fragment lifecycle ────────────────────────────────────────────────────

    @Override
    public void onPause() {
        super.onPause();
        pauseAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes the adapter when the user-visible hint is true, so a hidden page stays
        // paused after onResume.
        if (getUserVisibleHint()) {
            resumeAdapter();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        refreshLayout = view.findViewById(R.id.iv_afb7);
        recyclerView = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        tipLayout = view.findViewById(R.id.ll_aFX9);
        keywordText = view.findViewById(R.id.iv_afT7);
        feedbackText = view.findViewById(R.id.sa_aNG6);
        loadingText =view.findViewById(R.id.iv_aCP1);
        closeButton = view.findViewById(R.id.btn_aqb3);
        tabGroup = view.findViewById(R.id.fl_aIt4);
        tabAll = view.findViewById(R.id.btn_aAd6);
        tabThird =view.findViewById(R.id.sa_aCP3);
        tabSecond =  view.findViewById(R.id.sp_aaM6);
        tabFourth = view.findViewById(R.id.sp_alj5);
        bottomBar = view.findViewById(R.id.rv_aop5);

        // Retry goes back to page 1 for the current tab.
        retryButton.setOnClickListener(view1 -> {
            G0();
        });
    }

    // ── Visibility callback ───────────────────────────────────────────────────

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any exception is printed and not rethrown, so a visibility change never crashes the
        // host.
        try {
            if (getUserVisibleHint()) {
                // Send the stats event only once
                if (!statsReported) {
                    statsReported = true;
                    S0();
                }
                resumeAdapter();
            } else {
                // Pause the adapter while the page is hidden
                pauseAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
