/*
 * Shows the search results for one keyword as a list of typed sections inside a pull-to-refresh
 * layout. onCreate reads the keyword and category from the arguments, onViewCreated binds the
 * views, and onActivityCreated builds the adapter and starts loadSearchPage. Each response goes to
 * bindSearchResult, which fills the shared sections list (cleared for page 1, appended for later
 * pages); refreshAdapterData then hands that list to MixedContentAdapter. Pull-to-refresh resets
 * the page number to 1 and load-more raises it. Adapter callbacks report click events through
 * EventReporter and sometimes navigate, and an RxBus subscription shows a banner for five seconds
 * on each FlagEvent.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.LoadState;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.CastTopicBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.IptvGuideBean;
import com.music.youngradiopro.data.bean.MatGroupBean;
import com.music.youngradiopro.data.bean.MovieDetailListBean;
import com.music.youngradiopro.data.bean.MovieScreenBean;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SearchResultBean;
import com.music.youngradiopro.data.bean.SearchSectionBean;
import com.music.youngradiopro.data.bean.ShareConfigBean;
import com.music.youngradiopro.data.bean.PopupBean;
import com.music.youngradiopro.data.bean.GridModuleBean;
import com.music.youngradiopro.data.event.FlagEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.adapter.MixedContentAdapter;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import prefs.ListPrefStore;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the listener for both refresh gestures and for the adapter's click and navigation
 * callbacks; initViews registers it in all of those places.
 */
public class SearchResultFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        MovieSelectionListener, MixedContentAdapter.NavigationListener {

    /**
     * Every view field below is assigned in onViewCreated, so initViews, applyStrings and the
     * network callbacks can only run after that point.
     */
    SmartRefreshLayout refreshLayout; // 下拉刷新布局
    AutoScrollRecyclerView resultList; // 结果列表
    View loadingView; // 加载视图
    Button retryButton; // 重试按钮
    View emptyView; // 空视图
    LinearLayout bannerLayout; // 提示条
    TextView bannerText; // 提示文本
    IconImageView errorIllustration;
    LinearLayout feedbackLayout; // 反馈建议条
    TextView searchKeywordText; // 搜索关键字文本
    TextView feedbackButton; // 提出建议按钮
    ImageView closeButton; // 关闭按钮
    TextView loadingText; // 加载文本
    LinearLayout headerLayout; // 标题容器
    IconImageView headerBackground; // 背景图
    IconImageView headerPoster; // 海报图
    RelativeLayout shareLayout; // 链接入口
    TextView hintSubtitle; // 提示副标题
    TextView headerTitle; // 标题
    TextView hintTitle; // 提示标题
    IconImageView emptyIllustration;
    IconImageView emptyIllustrationAlt;
    TextView hintFirst; // 提示第一项
    TextView hintSecond; // 提示第二项
    TextView hintThird; // 提示第三项
    TextView hintFourth; // 提示第四项
    TextView hintFifth; // 提示第五项

    /**
     * Read from the hosting activity's intent in onCreate, defaulting to 0 when the extra is
     * missing; the banner click passes it to the download page.
     */
    private int intentId; // 意图 ID
    private String keyword; // 搜索关键字
    private int categoryId; // 分类 ID
    private int subCategoryId; // 子分类 ID
    /**
     * Page 1 clears and rebuilds sections, while any higher page only appends; onLoadMore raises
     * this, and onRefresh and reloadFromFirstPage reset it.
     */
    private int pageNumber = 1; // 当前页码
    private int pageSize = 30; // 每页数量
    private int badgeType; // 标签类型
    /**
     * newInstance sets this field, but onCreate then replaces it with intentId as text, and
     * sendPageAnalytics reports that value.
     */
    public String sourceId; // 来源 ID
    /**
     * Reset at the start of each bindSearchResult so that only the first main-result item of a
     * page-1 response is written to the viewed history.
     */
    private boolean firstItemShown; // 是否已记录第一项
    /**
     * Set to true once the user closes the feedback bar or taps its button, so the bar is not
     * shown again when page 2 loads.
     */
    private boolean bannerDismissed = false; // 是否关闭反馈建议条
    private int position = 0; // 位置
    /**
     * Stays 2 unless a page-1 response contains main results, in which case it becomes 3;
     * sendPageAnalytics turns 3 into the "1" flag.
     */
    private int pageMode = 2; // 页面类型
    private boolean hasMoreItems;
    /**
     * Counts main-result items that carry a board label; it is only ever incremented, so repeated
     * page-1 loads add to the same total that sendPageAnalytics reports.
     */
    private int boardCount = 0; // board 计数
    /**
     * Makes sendPageAnalytics run once per fragment instance, on the first page-1 response that
     * reaches section building.
     */
    boolean analyticsSent = false; // 分析数据是否已发送
    /**
     * Taken from the header card's link; the share entry opens it only when it is non-empty.
     */
    private String headerLink; // 标题链接
    private SearchFragment2 searchFragment;
    private TabbedListFragment parentContainer; // 父容器
    private LoadState dataSource; // 数据源
    /**
     * The ordered section list handed to the adapter; list order is display order, and it is
     * created in initViews before the first request.
     */
    private List<SearchSectionBean> sections; // 区域列表
    private MixedContentAdapter resultAdapter; // 适配器
    private Animation fadeInAnimation; // 显示动画
    private Animation fadeOutAnimation; // 隐藏动画
    /**
     * Holds the guide from the latest response; addShareCard also reads it to shift the share card
     * one slot further down.
     */
    private GridModuleBean zhGuide; // 指南数据
    private PopupBean.DataBean5 shareData; // 分享数据

    /**
     * Also used by onCreateView to inflate the root view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.nestparallelworld;
    }

    @Override
    protected void loadData() {
        // 数据由 loadSearchPage 加载
    }

    /**
     * Observes the RxBus stream on the main thread and reacts only to FlagEvent: the enabled flag
     * chooses between two configured texts, the banner is shown, and a delayed hide is scheduled.
     */
    @Override
    protected Subscription createSubscription() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // 处理 FlagEvent
                if (event != null && event instanceof FlagEvent) {
                    FlagEvent flagEvent = (FlagEvent) event;
                    if (flagEvent.enabled) {
                        bannerText.setText(ConfigHelper.getInstance().getConfigValue(126));
                    } else {
                        bannerText.setText(ConfigHelper.getInstance().getConfigValue(70));
                    }
                    bannerLayout.setVisibility(View.VISIBLE);
                    // Each event posts its own five-second hide, so the banner closes by itself
                    // even if the user never taps it.
                    scheduleBannerHideNow();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Order matters: initViews needs the views bound in onViewCreated and the parent captured in
     * onCreateView, and loadSearchPage needs the sections list that initViews creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(); // 初始化视图
        loadSearchPage(); // 加载搜索页面
    }

    /**
     * Reads the launch parameters; arguments win over the fields newInstance set directly, so the
     * values are still there after the fragment is recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key comes from ConfigHelper.decryptAes, and a missing extra gives 0.
        intentId = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        sourceId = String.valueOf(intentId);
        if (getArguments() != null) {
            keyword = getArguments().getString(AppConstants.KEY_KEYWORD);
            categoryId = getArguments().getInt(AppConstants.KEY_CATEGORY_ID);
            subCategoryId = getArguments().getInt(AppConstants.KEY_SUB_CATEGORY_ID);
        }
        // Fetches or creates the cached load state for this keyword.
        dataSource = LocalCache.getInstance().getOrCreatePlaylist(keyword);
    }

    /**
     * Remembers the parent only when it is a TabbedListFragment; otherwise parentContainer stays
     * null, and it is passed to the adapter as it is.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof TabbedListFragment) {
            parentContainer = (TabbedListFragment) parentFragment;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds every view, wires the retry button to a fresh page-1 load, and fills in the localized
     * texts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        resultList = (AutoScrollRecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        bannerLayout = (LinearLayout) view.findViewById(R.id.sa_aOW6);
        bannerText = (TextView) view.findViewById(R.id.rl_aoL2);
        errorIllustration = (IconImageView) view.findViewById(R.id.rl_ahG6);
        feedbackLayout = (LinearLayout) view.findViewById(R.id.ll_aFX9);
        searchKeywordText = (TextView) view.findViewById(R.id.iv_afT7);
        feedbackButton = (TextView) view.findViewById(R.id.sa_aNG6);
        closeButton = (ImageView) view.findViewById(R.id.btn_aqb3);
        loadingText = (TextView) view.findViewById(R.id.iv_aCP1);
        headerLayout = (LinearLayout) view.findViewById(R.id.iv_aoa1);
        headerBackground = (IconImageView) view.findViewById(R.id.btn_aCq5);
        headerPoster = (IconImageView) view.findViewById(R.id.fl_aQF5);
        shareLayout = (RelativeLayout) view.findViewById(R.id.ll_aCa7);
        hintSubtitle = (TextView) view.findViewById(R.id.btn_aLk0);
        headerTitle = (TextView) view.findViewById(R.id.rl_abP4);
        hintTitle = (TextView) view.findViewById(R.id.ll_aHn4);
        emptyIllustration = (IconImageView) view.findViewById(R.id.sp_adh0);
        emptyIllustrationAlt = (IconImageView) view.findViewById(R.id.fl_adH5);
        hintFirst = (TextView) view.findViewById(R.id.rl_aHp4);
        hintSecond = (TextView) view.findViewById(R.id.btn_aHq1);
        hintThird = (TextView) view.findViewById(R.id.iv_aHP7);
        hintFourth = (TextView) view.findViewById(R.id.iv_aHO4);
        hintFifth = (TextView) view.findViewById(R.id.ll_aHO3);
        // Retry always starts over from page 1, even when the request that failed was a later
        // page.
        retryButton.setOnClickListener(v -> reloadFromFirstPage());
        applyStrings();
    }

    /**
     * Stores keyword and category both in the arguments and directly on the instance; sourceId is
     * kept only on the field.
     */
    public static SearchResultFragment2 newInstance(String sourceId, String keyword, int categoryId,
                                                    int subCategoryId) {
        Bundle args = new Bundle();
        args.putString(AppConstants.KEY_KEYWORD, keyword); // 搜索关键字
        args.putInt(AppConstants.KEY_CATEGORY_ID, categoryId); // 分类 ID
        args.putInt(AppConstants.KEY_SUB_CATEGORY_ID, subCategoryId); // 子分类 ID
        SearchResultFragment2 fragment = new SearchResultFragment2();
        fragment.categoryId = categoryId;
        fragment.subCategoryId = subCategoryId;
        fragment.sourceId = sourceId;
        fragment.keyword = keyword;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化视图，设置适配器、点击事件和动画
     */
    private void initViews() {
        sections = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The list is made non-focusable and non-nested so it doesn't take focus or nested
        // scrolling from the surrounding layout.
        resultList.setFocusableInTouchMode(false);
        resultList.setFocusable(false);
        resultList.setHasFixedSize(true);
        resultList.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views bound, which avoids rebinding when the user
        // scrolls back through long mixed sections.
        resultList.setItemViewCacheSize(300);
        // Gives this list its own view pool, so recycled views are not shared with other lists.
        resultList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        resultList.setLayoutManager(layoutManager);
        resultAdapter = new MixedContentAdapter(hostActivity, parentContainer, keyword, categoryId);
        resultAdapter.setNavigationListener(this);
        resultList.setAdapter(resultAdapter);
        resultAdapter.setMovieSelectionListener(this);
        // Tapping the banner hides it at once and opens the download page for the current intent
        // id.
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerLayout.setVisibility(View.GONE);
                UIHelper.openDownloadPage(getActivity(), intentId);
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback screen first, then dismisses the feedback bar for good, using
                // the fade-out loaded at the end of this method.
                openDetailActivity(FeedbackPage.FEEDBACK);
                bannerDismissed = true;
                feedbackLayout.setVisibility(View.GONE);
                feedbackLayout.startAnimation(fadeOutAnimation);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerDismissed = true;
                feedbackLayout.setVisibility(View.GONE);
                feedbackLayout.startAnimation(fadeOutAnimation);
            }
        });
        // Logs the click and opens the header link in a browser; nothing happens while no header
        // link has been received.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headerLink)) {
                    EventReporter.sendDetailedEvent(31, "", categoryId, keyword, 11, 0, 0, "");
                    DeviceInfo3.openBrowser(getActivity(), headerLink);
                }
            }
        });
        // Both animations are loaded here, before any click can reach the feedback bar handlers
        // that use them.
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ontocomplexrtry);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wellannounceblnk);
    }

    /**
     * Public entry used by the retry button; it does the same as a pull-to-refresh.
     */
    public void reloadFromFirstPage() {
        pageNumber = 1;
        loadSearchPage();
    }

    /**
     * 加载搜索页面数据
     */
    private void loadSearchPage() {
        // Shows the loading view and hides retry before the request; the callbacks read pageNumber
        // when the response arrives, so that value decides between replace and append.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.searchAll(keyword, pageNumber, new ApiCallback2() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure both refresh animations stop and retry appears; the empty view is
                // shown only for page 1, so a failed load-more keeps the list already shown.
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                View retry = retryButton;
                if (retry != null) {
                    retry.setVisibility(View.VISIBLE);
                }
                if (pageNumber == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int statusCode, String responseStr) {
                finishRefresh();
                finishLoadMore(true);
                // For page 1 the old sections are cleared before parsing, so a refresh replaces
                // content instead of adding to it.
                if (pageNumber == 1) {
                    sections.clear();
                }
                SearchResultBean response = JsonParser.fromJson(responseStr, SearchResultBean.class);
                if (response != null && response.data != null) {
                    bindSearchResult(response);
                    return;
                }
                // A response without data hides the loading view and shows the empty view only
                // when it was the first page.
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                if (pageNumber == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 绑定搜索结果，构建适配器 Items
     */
    private void bindSearchResult(SearchResultBean response) {
        // The header card is hidden by default and shown only when the response carries a z_info
        // link.
        headerLayout.setVisibility(View.GONE);
        SearchResultBean.ZInfoBean headerData = response.data.z_info;
        // With a linked header, the card is filled and the method returns before any section is
        // built or the adapter is refreshed.
        if (headerData != null && !TextUtils.isEmpty(headerData.getLink())) {
            headerLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            headerTitle.setText(headerData.getName());
            headerLink = headerData.getLink();
            ImageLoader.loadUrlAsBitmapSized(getContext(), headerBackground, headerData.getBg(), R.drawable.wellstts);
            ImageLoader.loadUrlAsBitmapSized(getContext(), headerPoster, headerData.getImg(), R.drawable.wellstts);
            return;
        }
        firstItemShown = false;
        List<SearchAllBean.SearceAllSearchMovieDetail> mttList = response.data.mtt_list;
        List<SearchAllBean.SearceAllSearchMovieDetail> moreList = response.data.more;
        List<String> relatedWords = response.data.rltd_word;
        List<SearchAllBean.SearceAllSearchMovieDetail> relatedLikes = response.data.rltd_like;
        List<SearchAllBean.SearceAllSearchMovieDetail> relatedCasts = response.data.rltd_cast;
        List<MatGroupBean> matList = response.data.mat_list;
        IptvGuideBean iptvGuide = response.data.iptv_guide;
        zhGuide = response.data.zhguide;
        // Page 1 has three layouts: main results present; no main results but a "more" list; or
        // neither, which leaves only the guide and related words.
        if (pageNumber == 1) {
            hasMoreItems = false;
            if (mttList != null && mttList.size() > 0) {
                for (int i = 0; i < mttList.size(); i++) {
                    SearchAllBean.SearceAllSearchMovieDetail item = mttList.get(i);
                    if (!firstItemShown) {
                        firstItemShown = true;
                        saveToHistory(mttList.get(i));
                    }
                    // pageMode becomes 3 as soon as any main result exists; each item with a board
                    // label raises boardCount.
                    pageMode = 3;
                    if (!TextUtils.isEmpty(item.board)) {
                        boardCount++;
                    }
                }
                // Main results form a type 0 section at index 0, so the guide inserted at index 1
                // sits right after them and the -2 placeholder follows. A full response gives the
                // order 0, -4, -2, 2 (likes), 2 per mat group, 3, 4, 9.
                SearchSectionBean item = new SearchSectionBean();
                item.type = 0;
                item.title = ConfigHelper.getInstance().getConfigValue(9);
                item.mtt_list = mttList;
                sections.add(item);
                if (zhGuide != null) {
                    item = new SearchSectionBean();
                    item.type = -4;
                    item.zhguide = zhGuide;
                    sections.add(1, item);
                }
                item = new SearchSectionBean();
                item.type = -2;
                sections.add(item);
                if (relatedLikes != null && relatedLikes.size() > 0 && pageNumber == 1) {
                    item = new SearchSectionBean();
                    item.type = 2;
                    item.rltd_like = relatedLikes;
                    item.title = ConfigHelper.getInstance().getConfigValue(1322);
                    sections.add(item);
                }
                // Each mat group becomes its own type 2 section, titled with the group name.
                if (matList != null && matList.size() > 0 && pageNumber == 1) {
                    for (MatGroupBean matItem : matList) {
                        item = new SearchSectionBean();
                        item.type = 2;
                        item.title = matItem.getName();
                        item.mat_list = matItem.getData();
                        sections.add(item);
                    }
                }
                if (relatedWords != null && relatedWords.size() > 0 && pageNumber == 1) {
                    // The first related word is also saved to the stored search-word list.
                    saveKeyword(relatedWords.get(0));
                    item = new SearchSectionBean();
                    item.type = 3;
                    item.rltd_word = relatedWords;
                    sections.add(item);
                }
                if (relatedCasts != null && relatedCasts.size() > 0) {
                    SearchAllBean.SearceAllSearchMovieDetail castItem = relatedCasts.get(0);
                    // Marks the first related cast item with new_flag "1" before the cast list
                    // becomes a type 4 section.
                    castItem.new_flag = "1";
                    item = new SearchSectionBean();
                    item.type = 4;
                    item.rltd_cast = relatedCasts;
                    sections.add(item);
                }
                if (moreList != null && moreList.size() > 0) {
                    item = new SearchSectionBean();
                    item.type = 9;
                    item.title = ConfigHelper.getInstance().getConfigValue(1444);
                    item.mtt_list = moreList;
                    sections.add(item);
                }
            } else if (moreList != null && moreList.size() > 0) {
                // With no main results, each cast entry becomes its own type 6 section at the
                // front of the list.
                List<CastTopicBean> castInfo = response.data.cast_list;
                if (castInfo != null && castInfo.size() > 0) {
                    for (CastTopicBean castItem : castInfo) {
                        SearchSectionBean item = new SearchSectionBean();
                        item.type = 6;
                        item.castInfo = castItem;
                        sections.add(item);
                    }
                }
                boolean guideAdded = false;
                // Only when cast sections exist are the placeholder and the guide inserted at
                // index 1. With two casts, [c1, c2] becomes [c1, -2, c2] and then [c1, guide, -2,
                // c2].
                if (sections != null && sections.size() >= 1) {
                    guideAdded = true;
                    SearchSectionBean guideItem = new SearchSectionBean();
                    guideItem.type = -2;
                    sections.add(1, guideItem);
                    if (zhGuide != null) {
                        guideItem = new SearchSectionBean();
                        guideItem.type = -4;
                        guideItem.zhguide = zhGuide;
                        sections.add(1, guideItem);
                    }
                }
                // Topic entries are appended as type 6 sections after the casts and their guide
                // rows.
                List<CastTopicBean> topicInfo = response.data.topic_list;
                if (topicInfo != null && topicInfo.size() > 0) {
                    for (CastTopicBean topicItem : topicInfo) {
                        SearchSectionBean item = new SearchSectionBean();
                        item.type = 6;
                        item.topicInfo = topicItem;
                        sections.add(item);
                    }
                }
                if (!guideAdded) {
                    // With no casts and more than 6 items, the first 6 form a titled type 8
                    // section and the rest a second one. For 10 items and no topics the order is
                    // [items 0-5, guide, -2, items 6-9].
                    if (moreList.size() > 6) {
                        List<SearchAllBean.SearceAllSearchMovieDetail> moreList1 = new ArrayList<>();
                        List<SearchAllBean.SearceAllSearchMovieDetail> moreList2 = new ArrayList<>();
                        List<SearchAllBean.SearceAllSearchMovieDetail> moreList3 = new ArrayList<>();
                        for (int i = 0; i < moreList.size(); i++) {
                            if (i < 6) {
                                moreList1.add(moreList.get(i));
                            } else {
                                moreList2.add(moreList.get(i));
                            }
                        }
                        SearchSectionBean item = new SearchSectionBean();
                        item.type = 8;
                        item.title = ConfigHelper.getInstance().getConfigValue(9);
                        item.mtt_list = moreList1;
                        sections.add(item);
                        item = new SearchSectionBean();
                        item.type = -2;
                        sections.add(1, item);
                        if (zhGuide != null) {
                            item = new SearchSectionBean();
                            item.type = -4;
                            item.zhguide = zhGuide;
                            sections.add(1, item);
                        }
                        item = new SearchSectionBean();
                        item.type = 8;
                        // The second half is marked isNoTitle so it reads as a continuation of the
                        // first half.
                        item.isNoTitle = true;
                        item.title = ConfigHelper.getInstance().getConfigValue(9);
                        item.mtt_list = moreList2;
                        sections.add(item);
                    } else {
                        SearchSectionBean item = new SearchSectionBean();
                        item.type = 8;
                        item.title = ConfigHelper.getInstance().getConfigValue(9);
                        item.mtt_list = moreList;
                        sections.add(item);
                        item = new SearchSectionBean();
                        item.type = -2;
                        sections.add(1, item);
                        if (zhGuide != null) {
                            item = new SearchSectionBean();
                            item.type = -4;
                            item.zhguide = zhGuide;
                            sections.add(1, item);
                        }
                    }
                } else {
                    // When casts were present, the guide rows are already placed, so the whole
                    // "more" list is appended as one type 8 section.
                    SearchSectionBean item = new SearchSectionBean();
                    item.type = 8;
                    item.title = ConfigHelper.getInstance().getConfigValue(9);
                    item.mtt_list = moreList;
                    sections.add(item);
                }
                if (relatedWords != null && relatedWords.size() > 0) {
                    saveKeyword(relatedWords.get(0));
                    SearchSectionBean item = new SearchSectionBean();
                    item.type = 3;
                    item.rltd_word = relatedWords;
                    sections.add(item);
                }
            } else {
                // With neither list, only the guide and the related-words section can appear.
                if (zhGuide != null) {
                    SearchSectionBean item = new SearchSectionBean();
                    item.type = -4;
                    item.zhguide = zhGuide;
                    sections.add(item);
                }
                if (relatedWords != null && relatedWords.size() > 0) {
                    saveKeyword(relatedWords.get(0));
                    SearchSectionBean item = new SearchSectionBean();
                    item.type = 3;
                    item.rltd_word = relatedWords;
                    sections.add(item);
                }
            }
            // The IPTV guide card is added only when it has a link and the app named by app_name
            // isn't installed; it goes to index 1 after a leading cast section, else to index 0,
            // and an impression is reported.
            if (iptvGuide != null && !TextUtils.isEmpty(iptvGuide.klink) &&
                    !ShareHelper.isPackageInstalled(requireActivity(), iptvGuide.app_name)) {
                boolean hasCast = (response.data.cast_list != null && response.data.cast_list.size() > 0);
                SearchSectionBean item = new SearchSectionBean();
                item.type = 10;
                item.iptv_guide = iptvGuide;
                if (sections.size() > 0) {
                    sections.add(hasCast ? 1 : 0, item);
                } else {
                    sections.add(item);
                }
                EventReporter.reportAdImpression("12", "0", "");
            }
            // Sent at most once, after pageMode and boardCount reflect the first page-1 response.
            if (!analyticsSent) {
                sendPageAnalytics();
            }
            // A selected item in AppPaths becomes the share card's data; it is also passed to
            // RecommendFragment.headerData before addShareCard inserts the card and refreshes the
            // adapter.
            if (AppPaths.selectedItem != null) {
                shareData = AppPaths.selectedItem;
                RecommendFragment.headerData = shareData;
                addShareCard();
            }
        } else if (moreList != null && moreList.size() > 0) {
            // Later pages only append their "more" items as a type 9 section; every other list in
            // the response is ignored.
            SearchSectionBean item = new SearchSectionBean();
            item.type = 9;
            item.mtt_list = moreList;
            sections.add(item);
        }
        // If page 1 produced nothing but a related-words section, a fallback list is requested and
        // the adapter waits for it; otherwise the indicators are hidden and the list is redrawn
        // now.
        if (pageNumber == 1 && sections.size() == 1 && sections.get(0).type == 3) {
            loadReplenishData();
        } else {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            refreshAdapterData();
        }
        // The feedback bar fades in when page 2 loads, unless it was dismissed, with configured
        // text formatted around the keyword.
        if (pageNumber == 2 && !bannerDismissed) {
            feedbackLayout.setVisibility(View.VISIBLE);
            feedbackLayout.startAnimation(fadeInAnimation);
            searchKeywordText.setText(FormatUtils.formatText(
                    ConfigHelper.getInstance().getConfigValue(453), keyword));
        }
    }

    /**
     * 补充数据加载
     */
    private void loadReplenishData() {
        // Requests a fallback list with fixed filter values and the current page, which is 1
        // because only page-1 results lead here.
        ApiRequests.requestMovieScreen("1", "100", "100", "100", pageNumber, 9, "100", 0, new ApiCallback2() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Either callback hides the loading and empty views.
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String responseStr) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                MovieScreenBean response = JsonParser.fromJson(responseStr, MovieScreenBean.class);
                // A non-empty minfo list becomes a type 5 section at index 0, ahead of the related
                // words, and the adapter is redrawn; otherwise only the indicators change.
                if (response != null && response.data != null) {
                    List<SearchMovieBean.SearchMovieDetailBean2> castList = response.data.minfo;
                    if (castList != null && castList.size() > 0) {
                        List<SearchMovieBean.SearchMovieDetailBean2> items = response.data.minfo;
                        SearchSectionBean item = new SearchSectionBean();
                        item.type = 5;
                        item.replenish_data = new ArrayList<>();
                        item.replenish_data.addAll(items);
                        sections.add(0, item);
                        refreshAdapterData();
                    }
                }
            }
        });
    }

    /**
     * 打开指定类型的页面
     */
    private void openDetailActivity(FeedbackPage pageType) {
        // Does nothing when the fragment is detached. The extras carry the page type, the text
        // currently shown in the feedback bar (the formatted prompt, not the raw keyword) and the
        // value 17, under keys from ConfigHelper.decryptAes.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), V3g8Activity.class);
            intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, pageType.getValue());
            String keywordText = searchKeywordText.getText().toString();
            intent.putExtra(ConfigHelper.decryptAes("", ""), keywordText);
            intent.putExtra(ConfigHelper.decryptAes("", ""), 17);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 保存访问记录
     */
    private void saveToHistory(SearchAllBean.SearceAllSearchMovieDetail movie) {
        // Items with data_type 4 are not recorded; others are saved with their id, title and the
        // current time.
        if (movie.data_type != 4) {
            SearchHistory history = new SearchHistory();
            history.setmID(movie.id);
            history.setText(movie.title);
            history.setInsertTime(System.currentTimeMillis());
            MovieDownloadManager2.getInstance().saveViewedRecord(history);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, so the response handlers take the append
        // path.
        pageNumber++;
        loadSearchPage();
    }

    /**
     * 刷新首页（下拉刷新）
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1, so the response handler clears and rebuilds the sections.
        pageNumber = 1;
        loadSearchPage();
    }

    /**
     * 隐藏提示框（延时 5 秒）
     */
    private void scheduleBannerHideNow() {
        // new Handler() attaches to the calling thread's looper, which is the main thread here
        // because the RxBus events are observed there. The visibility check leaves a banner that
        // is already hidden as it is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE) {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * 刷新适配器数据
     */
    private void refreshAdapterData() {
        // Passes the shared sections list and redraws every row, since sections can be inserted
        // anywhere in the list, not only at the end.
        resultAdapter.setItems(sections);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * 分享模块插入 RecyclerView
     */
    private void addShareCard() {
        // The loop keeps the last section of type 8 or 9, or index 0 when there is none, as the
        // place where the share card goes.
        int insertIndex = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).type == 8 || sections.get(i).type == 9) {
                insertIndex = i;
            }
        }
        SearchSectionBean targetItem = sections.get(insertIndex);
        // A section with more than 15 items is split after the ninth, with the share card between
        // the halves. For 20 items the result is 9 items, the share card, then an untitled type 8
        // section with 11 items.
        if (targetItem.mtt_list != null && targetItem.mtt_list.size() > 15) {
            List<SearchAllBean.SearceAllSearchMovieDetail> list1 = new ArrayList<>();
            List<SearchAllBean.SearceAllSearchMovieDetail> list2 = new ArrayList<>();
            for (int i = 0; i < targetItem.mtt_list.size(); i++) {
                if (i < 9) {
                    list1.add(targetItem.mtt_list.get(i));
                } else {
                    list2.add(targetItem.mtt_list.get(i));
                }
            }
            targetItem.mtt_list = list1;
            SearchSectionBean shareItem = new SearchSectionBean();
            shareItem.type = -3;
            shareItem.shareData = shareData;
            sections.add(insertIndex + 1, shareItem);
            SearchSectionBean moreItem = new SearchSectionBean();
            moreItem.type = 8;
            moreItem.isNoTitle = true;
            moreItem.title = ConfigHelper.getInstance().getConfigValue(9);
            moreItem.mtt_list = list2;
            sections.add(insertIndex + 2, moreItem);
        } else {
            try {
                SearchSectionBean shareItem = new SearchSectionBean();
                shareItem.type = -3;
                shareItem.shareData = shareData;
                // Otherwise the card goes right after the target section, or one slot further when
                // a guide exists; an out-of-range index throws, the catch swallows it, and the
                // card is left out.
                if (zhGuide != null) {
                    sections.add(insertIndex + 2, shareItem);
                } else {
                    sections.add(insertIndex + 1, shareItem);
                }
            } catch (Exception e) {
                // 忽略
            }
        }
        refreshAdapterData();
    }

    /**
     * 保存关键字到搜索词列表（最多 10 条）
     */
    private void saveKeyword(String keyword) {
        // Words already in AppPaths.pathList are skipped; any other word is put first in the
        // stored list.
        if (AppPaths.pathList.contains(keyword)) {
            return;
        }
        List<String> savedKeywords = ListPrefStore.getList(hostActivity, AppConstants.KEY_SEARCH_WORDS);
        savedKeywords.add(0, keyword);
        // The list is cut to the 10 newest: with 10 stored words, adding one drops the former
        // tenth.
        if (savedKeywords.size() > 10) {
            savedKeywords = savedKeywords.subList(0, 10);
        }
        ListPrefStore.putList(hostActivity, AppConstants.KEY_SEARCH_WORDS, savedKeywords);
    }

    /**
     * Without this reference, onShareClick only reports its event and starts no new search.
     */
    public void setSearchFragment(SearchFragment2 searchFragment) {
        this.searchFragment = searchFragment;
    }

    /**
     * 发送分析事件
     */
    public void sendPageAnalytics() {
        // The flag is set first, so later page-1 loads don't report again; pageMode 3 is sent as
        // "1" and anything else as "0".
        analyticsSent = true;
        String sourceId = this.sourceId;
        int eventId = 9;
        int mode = pageMode;
        String intent = mode == 3 ? "1" : "0";
        EventReporter.reportPlayEnd(sourceId, eventId, intent, 1, keyword, "null", mode, categoryId, boardCount);
    }

    /**
     * 更新字符串国际化
     */
    public void applyStrings() {
        // Fills the empty-state illustrations and hint lines from ConfigHelper texts; two hints
        // get color or bold spans on matched substrings.
        emptyIllustration.setMyImageDrawable(585);
        emptyIllustrationAlt.setMyImageDrawable(585);
        hintTitle.setText(ConfigHelper.getInstance().getConfigValue(1440));
        hintSubtitle.setText(ConfigHelper.getInstance().getConfigValue(1438));
        SpannableString spannable = SpanHighlighter.colorMatches(AppUiUtils.getColorById(R.color.iv_akA),
                ConfigHelper.getInstance().getConfigValue(1445),
                ConfigHelper.decryptAes("", ""));
        hintFirst.setText(spannable);
        hintSecond.setText(ConfigHelper.getInstance().getConfigValue(1447));
        SpannableString boldSpannable = SpanHighlighter.colorAndBoldMatches(AppUiUtils.getColorById(R.color.iv_akA),
                ConfigHelper.getInstance().getConfigValue(1446),
                new String[]{ConfigHelper.decryptAes("", ""),
                        ConfigHelper.decryptAes("", "")},
                true);
        hintThird.setText(boldSpannable);
        hintFourth.setText(ConfigHelper.getInstance().getConfigValue(1443));
        hintFifth.setText(ConfigHelper.getInstance().getConfigValue(1442));
        feedbackButton.setText(ConfigHelper.getInstance().getConfigValue(447));
        // Loading and retry labels come from app string resources instead of ConfigHelper.
        loadingText.setText(AppUiUtils.getStringById(R.string.text_loading));
        retryButton.setText(AppUiUtils.getStringById(R.string.retry));
        errorIllustration.setMyImageDrawable(55);
    }

    @Override
    public void onMovieClicked(SearchAllBean.SearceAllSearchMovieDetail movie, int position) {
        // badgeType is chosen in priority order: best with a board gives 3, medit gives 1, a board
        // alone gives 2, else 0. The report uses the position parameter, while the field is reset
        // to 0.
        this.position = 0;
        int eventId = 1;
        if (movie.best == 1 && !TextUtils.isEmpty(movie.board)) {
            badgeType = 3;
        } else if (movie.medit == 1) {
            badgeType = 1;
        } else if (!TextUtils.isEmpty(movie.board)) {
            badgeType = 2;
        } else {
            badgeType = 0;
        }
        // data_type 3, 4 and 5 map to sub "2", "4" and "3", and anything else to "1"; types 1, 3
        // and 4 then fold into subtype 1. Example: data_type 4 gives sub "4" and subtype 1.
        int subType = movie.data_type;
        String sub = "1";
        if (subType != 1) {
            if (subType == 3) {
                sub = "2";
            } else if (subType == 4) {
                sub = "4";
            } else if (subType == 5) {
                sub = "3";
            }
        }
        if (subType == 1 || subType == 4 || subType == 3) {
            subType = 1;
        }
        // movie.dub is compared in turn with strings from ConfigHelper.decryptAes; the first match
        // overrides the event id and/or subtype, and no match keeps event 1.
        if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 24;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 29;
            subType = 19;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 30;
            subType = 15;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 27;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            subType = 14;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            subType = 9;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 1;
            subType = 1;
        }
        EventReporter.sendDetailedEvent(eventId, movie.id, categoryId, keyword, subType, badgeType, position, sub);
    }

    @Override
    public void onEpisodeClicked(SearchAllBean.SearceAllSearchMovieDetail movie,
                                 MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int seasonPosition,
                                 int position, boolean isLastSeason,
                                 List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> seasonList) {
        // Season slots 0 to 5 map to event ids 13 to 18; any other slot reports event 0.
        int eventId = 0;
        if (seasonPosition == 0) {
            eventId = 13;
        } else if (seasonPosition == 1) {
            eventId = 14;
        } else if (seasonPosition == 2) {
            eventId = 15;
        } else if (seasonPosition == 3) {
            eventId = 16;
        } else if (seasonPosition == 4) {
            eventId = 17;
        } else if (seasonPosition == 5) {
            eventId = 18;
        }
        this.position = 0;
        if (movie.best == 1 && !TextUtils.isEmpty(movie.board)) {
            badgeType = 3;
        } else if (movie.medit == 1) {
            badgeType = 1;
        } else if (!TextUtils.isEmpty(movie.board)) {
            badgeType = 2;
        } else {
            badgeType = 0;
        }
        int dataType = movie.data_type;
        String sub = "1";
        if (dataType != 1) {
            if (dataType == 3) {
                sub = "2";
            } else if (dataType == 4) {
                sub = "4";
            } else if (dataType == 5) {
                sub = "3";
            }
        }
        EventReporter.sendDetailedEvent(eventId, movie.id, categoryId, keyword, 1, badgeType, position, sub);
        // For the last season, slot 2 opens the full episode list, and slots 3 to 5 pick the last
        // three entries of seasonList. Example: 20 entries and slot 4 gives index 18. Other slots
        // index seasonList directly.
        if (isLastSeason && seasonPosition == 2) {
            UIHelper.openEpisodeList(getActivity(), movie.id, movie.title, categoryId, keyword);
        } else {
            MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 targetSeason;
            if (isLastSeason && seasonPosition == 3) {
                targetSeason = seasonList.get(seasonList.size() - 3);
            } else if (isLastSeason && seasonPosition == 4) {
                targetSeason = seasonList.get(seasonList.size() - 2);
            } else if (isLastSeason && seasonPosition == 5) {
                targetSeason = seasonList.get(seasonList.size() - 1);
            } else {
                targetSeason = seasonList.get(seasonPosition);
            }
            UIHelper.openEpisodePlayer(getActivity(), movie.id, movie.ssn_id + "", targetSeason.id + "",
                    4, 2, movie.title, 3, "", "", false);
        }
    }

    @Override
    public void onShareClick(String s) {
        // Resets the click context, then starts a new search for the tapped word in mode 6 when a
        // search fragment is attached, and reports it with subtype 4.
        position = 0;
        badgeType = 0;
        if (searchFragment != null) {
            SearchFragment2.searchMode = 6;
            searchFragment.search(s, 6);
        }
        EventReporter.sendDetailedEvent(9, s, categoryId, keyword, 4, badgeType, position, "1");
    }

    @Override
    public void onSeasonClicked(SearchAllBean.SearceAllSearchMovieDetail movie, int position, int seasonPosition) {
        // Uses the same sub mapping and type folding as onMovieClicked; badgeType is not
        // recomputed, so it keeps the value set by the last click handler.
        int dataType = movie.data_type;
        String sub = "1";
        int eventId = 1;
        if (dataType != 1) {
            if (dataType == 3) {
                sub = "2";
            } else if (dataType == 4) {
                sub = "4";
            } else if (dataType == 5) {
                sub = "3";
            }
        }
        if (dataType == 1 || dataType == 4 || dataType == 3) {
            dataType = 1;
        }
        // The first matching dub string gives 14, the second 9; a dub equal to the third keeps 1,
        // and any other dub gives the folded data type.
        if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 14;
        } else if (TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = 9;
        } else if (!TextUtils.equals(movie.dub, ConfigHelper.decryptAes("", ""))) {
            eventId = dataType;
        }
        // The season slot is sent as the event id and the computed value as the subtype.
        EventReporter.sendDetailedEvent(seasonPosition, movie.id, categoryId, keyword, eventId, badgeType, position, sub);
    }

    @Override
    public void onHeaderShown(int position) {

    }

    @Override
    public void onTabSelected(int tab) {
        // Reports the tab index as the event id with subtype 14, after clearing the click context.
        position = 0;
        badgeType = 0;
        EventReporter.sendDetailedEvent(tab, "", categoryId, keyword, 14, 0, 0, "1");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            getUserVisibleHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束加载
     */
    private void finishLoadMore(boolean hasMoreItems) {
        // Stops the layout's refresh animation; only a false argument also marks that no more data
        // exists, and both calls in loadSearchPage pass true, so load-more stays enabled.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(); // 完成加载
            if (!hasMoreItems) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Stops the load-more animation; loadSearchPage calls this and finishLoadMore together, so
        // both animations end whichever gesture started the request.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(); // 完成刷新
        }
    }
}
