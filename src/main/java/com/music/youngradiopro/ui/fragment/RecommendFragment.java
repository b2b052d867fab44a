/*
 * Builds a two-column home feed of recommendation rows: onViewCreated wires the views and the
 * recycler, and loadData4 fills the shared items list, either from a cached HomeFeedBean or from
 * the network. On the network path, local watch, favorite and play records are gathered on an IO
 * thread into a request body. That body is sent with loadHomeFeed, and bindHomeResponse turns each
 * returned section into adapter rows. Once pageCount equals totalCount, later loads call
 * loadMovieScreen and append plain movie rows through appendMovieDetails. RxBus and EventBus
 * events edit items, reload from the top or update unread-comment state, and onItemSelected pages
 * more content into a single section row. Paging state (pageIndex, startIndex, pageCount,
 * totalCount, firstBlock) must be reset together before a top reload, as onRefresh and
 * refreshFromTop do.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.AnimeGuideBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.HistoryRequestBean;
import com.music.youngradiopro.data.bean.HomeFeedBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.MovieScreenBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.bean.PopupBean;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.event.ClearQueueEvent;
import com.music.youngradiopro.data.event.CountEvent;
import com.music.youngradiopro.data.event.ProgressEvent;
import com.music.youngradiopro.data.event.RangeEvent;
import com.music.youngradiopro.data.event.SelectionEvent2;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.HomeContentAdapter;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ToolUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.TransientCache;
import com.music.youngradiopro.util.VisibilityTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.music.youngradiopro.ui.fragment.JsonParser;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;


public class RecommendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, HomeContentAdapter.ItemSelectionListener {
    /**
     * Page size sent with every loadHomeFeed request.
     */
    private int pageSize = 30;
    /**
     * Page number for the movie-screen requests used after the feed is exhausted. It starts at 1,
     * and appendMovieDetails increments it after each successful append. While it is still 1, a
     * title row is added before the movies; onRefresh and refreshFromTop reset it to 1.
     */
    private int startIndex = 1;
    /**
     * Number of movies asked for in each loadMovieScreen request.
     */
    private int requestLength = 30;
    SmartRefreshLayout refreshLayout;
    AutoScrollRecyclerView recyclerView;
    /**
     * Row list shared with the adapter through refreshAdapter. It is created empty in
     * setupRecyclerView. It is cleared only when a page-1 feed response succeeds, so old rows stay
     * on screen during a refresh and after a failed one.
     */
    private List<ContentDetailBean> items;
    private HomeContentAdapter adapter;
    View loadingView;
    Button retryButton;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * Read from the arguments in onViewCreated before setupRecyclerView runs, so the adapter
     * constructor receives it.
     */
    private String sourceKey;
    /**
     * Feed page number. Value 1 drives several branches: only page 1 sends local history, clears
     * items, adds the shortcut, type 9 and type 2 rows, loads the ad config and installs the
     * exposure tracker. onLoadMore increments it.
     */
    private int pageIndex = 1;
    /**
     * Feed response handed over through TransientCache. While it is non-null, loadData4 binds it
     * with no request. onRefresh, onLoadMore, the reload event and the scroll-top event set it to
     * null first so that they actually hit the network.
     */
    private HomeFeedBean cachedResponse;
    /**
     * Set in onViewCreated so that the lazy loadData hook does not touch views before they exist.
     */
    private boolean viewCreated;

    /**
     * Set by loadData4 so that loadData triggers at most one automatic load per fragment instance.
     */
    private boolean loaded = false;
    private boolean autoLoad = false;
    /**
     * When true, the next title row gets type -3 instead of 3. It is reset only on page 1, so on
     * later pages every title row gets type 3.
     */
    private boolean firstBlock = true;
    /**
     * Page count and total from the last feed response, with -1 meaning no response yet. When they
     * are equal and not -1, loadData4 switches from the feed to the movie-screen list. For
     * example, pagecnt 4 and total 4 makes the next load-more fetch movies.
     */
    private int pageCount = -1;
    private int totalCount = -1;
    /**
     * Set when a data_type 25 section is bound and cleared by the top reloads. setupExposure
     * installs a visibility tracker only while this is true.
     */
    private boolean hasGifs = false;

    private VisibilityTracker exposureHelper;
    /**
     * Static, so every instance shares it. setupRecyclerView replaces it with an empty bean, and
     * the configured RxBus event replaces it with AppPaths.selectedItem before passing it to the
     * adapter.
     */
    public static PopupBean.DataBean5 headerData;
    /**
     * Title and content cards built from a data_type 40 section when alt guide mode is off. They
     * are not added to items during binding. They go to the adapter through refreshAdapter, and a
     * SelectionEvent2 swaps them into items.
     */
    private ContentDetailBean animeGuideHeadCard;
    private ContentDetailBean animeGuideCard;

    @Override
    protected int getLayoutId() {
        return R.layout.scansqueezebov;
    }

    @Override
    protected void loadData() {
        // Loads only once the view exists and no earlier load ran. Otherwise it does nothing,
        // because onViewCreated and the refresh listeners drive later loads.
        if (!viewCreated || loaded) {
        } else {
            loadData4();
        }
    }

    @Override
    protected Subscription createSubscription() {
        // Handles RxBus events on the main thread. The first group edits items only while this
        // page is visible to the user. The second group (unread comments, queue clear, popup
        // update, reload) runs whatever the visibility.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(
                            Object event
                    ) {
                        if (event != null && getUserVisibleHint()) {
                            // A CountEvent removes two consecutive rows starting at its index.
                            // After the first removal the second row shifts down to the same
                            // index. For example, value 5 removes the rows that were at 5 and 6.
                            if (event instanceof CountEvent) {
                                CountEvent countEvent = (CountEvent) event;
                                if (items != null && items.size() > countEvent.value) {
                                    items.remove(countEvent.value);
                                    items.remove(countEvent.value);
                                }
                            }
                            // A SelectionEvent2 overwrites the row at its index with the guide
                            // content card and the next row with the guide title card.
                            if (event instanceof SelectionEvent2) {
                                SelectionEvent2 selectionEvent = (SelectionEvent2) event;
                                if (items != null && items.size() > selectionEvent.value) {
                                    items.set(selectionEvent.value, animeGuideCard);
                                    items.set(selectionEvent.value + 1, animeGuideHeadCard);
                                }
                            } else if (event instanceof RangeEvent) {
                                RangeEvent rangeEvent = (RangeEvent) event;
                                // Only a RangeEvent whose second value is 2 removes a row. Any
                                // other value leaves the handler at once.
                                if (rangeEvent.second != 2) {
                                    return;
                                }
                                if (items != null && items.size() > rangeEvent.first) {
                                    items.remove(rangeEvent.first);
                                }
                            }
                        }
                        // A ProgressEvent starts the unread-comment fetch, which refills
                        // AppPaths.dataBeanList and redraws the adapter.
                        if (event instanceof ProgressEvent) {
                            loadUnreadComments();
                            return;
                        } else if (event instanceof ClearQueueEvent) {
                            // Empties the shared unread-comment list and redraws so that rows
                            // depending on it update.
                            AppPaths.dataBeanList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();

                            }
                        } else if (event != null && TextUtils.equals(event.toString(), ConfigHelper.decryptAes("", ""))) {
                            if (adapter != null && AppPaths.selectedItem != null) {
                                headerData = AppPaths.selectedItem;
                                adapter.setPopupData(headerData);
                                adapter.notifyDataSetChanged();

                            } else if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (event != null && event.equals(AppConstants.EVENT_HOME_RELOAD)) {
                            // Drops any cached response so that autoRefresh reaches the network.
                            // autoRefresh makes the refresh layout call onRefresh, which resets
                            // paging.
                            cachedResponse = null;
                            recyclerView.scrollToPosition(0);
                            refreshLayout.autoRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onViewCreated, so a recreated view registers again
        // without a duplicate.
        EventBus.getDefault().unregister(this);
        if (exposureHelper != null) {
            // Removes the tracker's listeners when the view goes away so that they no longer reach
            // this view.
            exposureHelper.unregisterListeners();
        }
    }

    @Subscribe
    public void onEvent(
            String s
    ) {
        // Acts only when both the parent and this page are visible, so a scroll-to-top broadcast
        // refreshes just the page the user is looking at.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(s, AppConstants.EVENT_SCROLL_TOP_REFRESH) && recyclerView != null) {
                // Same reload as the RxBus reload event: drop the cache, jump to the top and let
                // autoRefresh run onRefresh.
                cachedResponse = null;
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any inline playback the adapter is running whenever the fragment leaves the
        // foreground.
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only when this page is the visible one, so hidden pages in a pager stay
        // paused.
        if (getUserVisibleHint()) {
            resumeVideo();
        }
    }

    public static RecommendFragment newInstance(
            boolean autoLoad,
            String sourceKey
    ) {
        Bundle args = new Bundle();
        // The argument keys come from ConfigHelper.decryptAes. onViewCreated reads the values back
        // with the same calls, so the put and get keys must stay in step.
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        args.putString(ConfigHelper.decryptAes("", ""), sourceKey);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(
            View view, @Nullable
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up first, because the retry listener, setupRecyclerView and loadData4
        // all use them.
        refreshLayout = view.findViewById(R.id.iv_afb7);
        recyclerView = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        // Retry reloads from page 1 without clearing cachedResponse.
        retryButton.setOnClickListener(v -> refreshFromTop());
        // Guarded because the fragment registers again each time its view is recreated, and
        // registering an already registered subscriber throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before any load can start, so a lazy loadData call from now on reaches loadData4.
        viewCreated = true;
        if (getArguments() != null) {
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            sourceKey = getArguments().getString(ConfigHelper.decryptAes("", ""));
            // A HomeFeedBean prepared elsewhere may be waiting in TransientCache. If present, the
            // first loadData4 binds it straight away instead of requesting the feed.
            cachedResponse = (HomeFeedBean) TransientCache.take(ConfigHelper.decryptAes("", ""));
        }
        // Must run after the arguments are read, because the adapter is built with sourceKey.
        setupRecyclerView();
        // With autoLoad the fragment loads right away instead of waiting for the lazy loadData
        // hook.
        if (autoLoad) {
            loadData4();
        }
    }


    private void setupRecyclerView() {
        // Fresh row list per view. headerData is also reset here, which affects every instance
        // because the field is static.
        items = new ArrayList<>();
        headerData = new PopupBean.DataBean5();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen row views attached, so scrolling back over long sections does
        // not rebind them.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // A dedicated pool that keeps at most five recycled views of view type 101.
        recycledViewPool.setMaxRecycledViews(101, 5);
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Two columns, vertical. Rows lay out in a staggered grid and the adapter decides which
        // rows span both columns.
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeContentAdapter(hostActivity, 0, sourceKey, 2);
        adapter.setItemSelectionListener(this);
        recyclerView.setAdapter(adapter);
        // On every scroll, checks the row at the last visible position of the first column. If it
        // is a data_type 42 row, it reports an event and stores the current Unix seconds under
        // KEY_LAST_SEEN_42.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    @NonNull RecyclerView recyclerView,
                    int dx,
                    int dy
            ) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Passing null makes the layout manager allocate an array with one entry per
                    // span. Index 0 is the first column.
                    int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                    if (TextUtils.equals("42", ((ContentDetailBean) adapter.getItems().get(lastPositions[0])).data_type)) {
                        EventReporter.sendPair("6", "0");
                        PrefsUtils.putLong(null, AppConstants.KEY_LAST_SEEN_42, System.currentTimeMillis() / 1000);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void loadData4() {
        // Marks the one-time lazy load as done and clears autoLoad. Every reload path comes
        // through here.
        loaded = true;
        autoLoad = false;
        // A cached response is bound with no request and no spinner change, and the cache stays
        // set until a reload path clears it.
        if (cachedResponse != null) {
            bindHomeResponse(cachedResponse);
            return;
        }
        // Hides the retry button while a new request is in flight. The failure callbacks show it
        // again.
        retryButton.setVisibility(View.GONE);
        // once every page of the feed is loaded, continue with the movie list
        if (pageCount == totalCount && pageCount != -1) {
            // Requests page startIndex of size requestLength. The other arguments are fixed by
            // this call.
            ApiRequests.loadMovieScreen("1", "100", "100", "100", startIndex, requestLength, "100", 2, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    // Both finish calls run because the request may have come from a
                    // pull-to-refresh or from a load-more, and only the matching one is animating.
                    loadingView.setVisibility(View.GONE);
                    finishLoadMore();
                    finishRefresh(true);
                    // Malformed JSON, missing data or missing minfo leave items untouched. The
                    // spinners still stop.
                    MovieScreenBean bean = JsonParser.fromJson(result, MovieScreenBean.class);
                    if (bean != null) {
                        MovieScreenBean.MovieOrTVScreenBean1 data = bean.data;
                        if (data != null) {
                            List<SearchMovieBean.SearchMovieDetailBean2> minfo = data.minfo;
                            if (minfo != null) {
                                appendMovieDetails(minfo);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    // On failure the spinners stop and a retry button appears. Existing rows stay
                    // as they were.
                    loadingView.setVisibility(View.GONE);
                    finishLoadMore();
                    finishRefresh(true);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Builds the feed request body on an IO thread because it reads the local download,
            // favorite and history stores. It then sends the request from the main thread.
            Observable.create(new Observable.OnSubscribe<HistoryRequestBean>() {
                @Override
                public void call(Subscriber<? super HistoryRequestBean> subscriber) {
                    HistoryRequestBean baseResponse = new HistoryRequestBean();

                    HashMap<String, Long> historyMap = new HashMap();
                    HashMap<String, Long> playMap = new HashMap();
                    HashMap<String, Long> searchMap = new HashMap();

                    // Only page 1 sends local history. Later pages emit an empty request bean with
                    // no map or ids.
                    if (pageIndex == 1) {

                        ArrayList<HistoryEntryBean> lastWatchedRecords = MovieDownloadManager2.getInstance().getHistoryEntries();
                        if (lastWatchedRecords != null) {
                            for (HistoryEntryBean item : lastWatchedRecords) {
                                // The size check comes before each put, so at most 101 watch
                                // entries are kept. With 150 records the loop stops after the
                                // 101st put.
                                if (historyMap.size() > 100) {
                                    break;
                                }
                                // Key is the movie id passed through stripSuffix. Value is the
                                // save time in Unix seconds.
                                historyMap.put(MovieDownloadManager.getInstance().stripSuffix(item.movieId), item.savedate.getTime() / 1000);
                            }
                        }


                        ArrayList<FavoriteBean> favoriteListItems = MovieDownloadManager2.getInstance().getFavoriteItems();
                        if (favoriteListItems != null) {
                            for (FavoriteBean item : favoriteListItems) {
                                if (playMap.size() > 100) {
                                    break;
                                }
                                // Favorites count only when videofrom is 2 or the path equals the
                                // configured value.
                                if (item.videofrom == 2 || TextUtils.equals(item.path, ConfigHelper.decryptAes("", ""))) {
                                    playMap.put(MovieDownloadManager.getInstance().stripSuffix(item.movieId), item.savedate.getTime() / 1000);
                                }

                            }
                        }
                        ArrayList<RecentPlayBean> playHistoryItems2 = new ArrayList<>();
                        ArrayList<RecentPlayBean> playHistoryItems4 = MovieDownloadManager2.getInstance().getRecentItems();

                        // Recent items and the converted full history are merged into one list and
                        // sorted by save date before use.
                        ArrayList<RecentPlayBean> playHistoryItems1 = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                        if (playHistoryItems4 != null) {
                            playHistoryItems2.addAll(playHistoryItems4);
                        }

                        if (playHistoryItems1 != null && playHistoryItems1.size() > 0) {
                            playHistoryItems2.addAll(playHistoryItems1);
                        }
                        if (!playHistoryItems2.isEmpty()) {
                            BeanConvertUtils.sortPlayRecordsBySaveDate(playHistoryItems2);

                            StringBuilder stringBuilder = new StringBuilder();
                            // i counts every record, so the "first five" for yMid includes records
                            // with videofrom 3 that are themselves skipped. Three such records
                            // among the first five leave only two ids, each followed by a comma,
                            // for example "m1,m2,".
                            for (int i = 0; i < playHistoryItems2.size(); i++) {
                                RecentPlayBean historyItem = playHistoryItems2.get(i);

                                if (historyItem.videofrom != 3) {
                                    if (i < 5) {
                                        stringBuilder.append(historyItem.movieId);
                                        stringBuilder.append(",");
                                    }
                                }
                                // Once more than 100 entries exist, later records are no longer
                                // added to searchMap. The loop still continues.
                                if (searchMap.size() > 100) {
                                    continue;
                                }
                                // Search-sourced records (videofrom 3) are always kept. Others are
                                // kept only if played more than 60000 (one minute when progress is
                                // in milliseconds) and their videofrom is 0 or 2.
                                if (historyItem.videofrom == 3) {
                                    searchMap.put(historyItem.movieId, historyItem.savedate.getTime() / 1000);
                                } else if (historyItem.playProgress > 60000 && (historyItem.videofrom == 0 || historyItem.videofrom == 2)) {
                                    searchMap.put(historyItem.movieId, historyItem.savedate.getTime() / 1000);
                                }
                            }
                            baseResponse.setyMid(stringBuilder.toString());
                        }

                        // Ids of all viewed records, each followed by a comma, are sent as yMids.
                        List<SearchHistory> viewedHistory = MovieDownloadManager2.getInstance().getViewedRecords();
                        if (viewedHistory != null && !viewedHistory.isEmpty()) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            for (SearchHistory history : viewedHistory) {
                                stringBuilder2.append(history.getmID());
                                stringBuilder2.append(",");
                            }
                            baseResponse.setyMids(stringBuilder2.toString());
                        }

                        // keep the newer timestamp of each movie
                        playMap.putAll(historyMap);
                        if (!searchMap.isEmpty()) {
                            for (Map.Entry<String, Long> entry : searchMap.entrySet()) {
                                Long playedTime = playMap.get(entry.getKey());
                                if (playedTime != null && playedTime != 0) {
                                    if (playedTime > entry.getValue()) {
                                        entry.setValue(playedTime);
                                    }
                                }
                                playMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        baseResponse.setHashMap(playMap);
                    }
                    // Emits exactly one bean and completes, so the subscriber below runs once per
                    // loadData4.
                    subscriber.onNext(baseResponse);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HistoryRequestBean>() {
                @Override
                public void call(HistoryRequestBean responseBody) {
                    // The merged id→seconds map goes over the wire as JSON, together with the
                    // current Unix time in seconds as a string.
                    String json = JsonParser.toJson(responseBody.getHashMap());
                    long unixTimestamp = System.currentTimeMillis() / 1000;
                    ApiRequests.loadHomeFeed(responseBody.getyMid(), responseBody.getyMids(), json, pageIndex, pageSize, unixTimestamp + "", new ApiCallback2() {
                        @Override
                        public void onSuccess(
                                int code, String result
                        ) {
                            loadingView.setVisibility(View.GONE);
                            finishLoadMore();
                            finishRefresh(true);
                            // Rows are cleared only once page-1 data has arrived. Cleared rows are
                            // redrawn through bindHomeResponse, which is skipped when the response
                            // has no sections.
                            if (pageIndex == 1) {
                                items.clear();
                            }
                            HomeFeedBean bean = JsonParser.fromJson(result, HomeFeedBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                bindHomeResponse(bean);
                            }
                        }

                        @Override
                        public void onFailure(
                                int code, String message
                        ) {
                            loadingView.setVisibility(View.GONE);
                            finishLoadMore();
                            finishRefresh(true);
                            if (retryButton != null) {
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        }
    }

    private void bindHomeResponse(HomeFeedBean data) {
        // Stores the ad-related parts of the response in the AdBrandManager singleton. mig is
        // taken only when mgk is "1". eig goes into one of two slots chosen by gtype, and the
        // other slot is cleared so that only one is ever set by this code.
        if (data.getMig() != null && TextUtils.equals(data.getMgk(), "1")) {
            AdBrandManager.getInstance().mig = data.getMig();
        }
        if (data.getEig() != null) {
            if (TextUtils.equals(data.getEig().getGtype(), "2")) {
                AdBrandManager.getInstance().eigType2 = data.getEig();
                AdBrandManager.getInstance().eig = null;
            } else {
                AdBrandManager.getInstance().eig = data.getEig();
                AdBrandManager.getInstance().eigType2 = null;
            }
        }
        // The imu value is persisted on every bind, including a null value when the response has
        // none.
        PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_IMU, data.getImu());
        if (AdBrandManager.getInstance().eig != null) {
            ImageLoader.preloadUrl(AdBrandManager.getInstance().eig.getCover());
        }
        // Saved for loadData4, which compares them to decide when to switch to the movie-screen
        // list.
        pageCount = data.getPagecnt();
        totalCount = data.getTotal();
        // Page 1 starts with an optional shortcut row (type 11) when shortcuts exist, then a type
        // 9 row that is always added.
        if (pageIndex == 1) {
            firstBlock = true;
            if (data.getShortcut() != null && data.getShortcut().size() > 0) {
                ContentDetailBean detailBean3 = new ContentDetailBean();
                detailBean3.type = 11;
                detailBean3.smallTagsData = data.getShortcut();
                items.add(detailBean3);
            }
            ContentDetailBean detailBean2 = new ContentDetailBean();
            detailBean2.type = 9;
            items.add(detailBean2);
        }
        List<HomeFeedBean.DataBeanX> datasample = new ArrayList<>();
        // The copy holds the same section objects, so removing movies from a section below also
        // changes data.getData(). Only the outer list is separate.
        datasample.addAll(data.getData());

        // drop movies that were watched to more than 90% from the matching section
        for (int i = 0; i < datasample.size(); ++i) {
            // Only the first section whose secname equals the configured name is filtered. The
            // break at the end of the body stops the loop after it.
            if (!TextUtils.equals(datasample.get(i).getSecname(), ConfigHelper.decryptAes("", ""))) continue;
            List<RecentPlayBean> datapreview = new ArrayList<>();
            ArrayList<RecentPlayBean> results3 = MovieDownloadManager2.getInstance().getRecentItems();
            if (results3 == null) {
                results3 = new ArrayList<>();
            }
            ArrayList<RecentPlayBean> results2 = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
            if (results2 != null && results2.size() > 0) {
                results3.addAll(results2);
            }
            if (results3.size() > 0) {
                BeanConvertUtils.sortPlayRecordsBySaveDate(results3);
                // More than 100 records keeps the first 99 after sorting, and 100 or fewer keeps
                // all of them.
                if (results3.size() > 100) {
                    datapreview.addAll(results3.subList(0, 99));
                } else {
                    datapreview.addAll(results3);
                }
                // Filtering applies to the movies_20 list of the section's first data entry.
                List<MovieListBean.DataBeanX.DataBean.Movies20Bean> subdata2 = datasample.get(i).getData().get(0).getMovies_20();
                if (subdata2 != null && subdata2.size() > 0) {
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> datachannel = new ArrayList<>();
                    for (RecentPlayBean historyItem : datapreview) {
                        long progress = historyItem.totalPlayProgress;
                        if (progress > 0) {
                            // Fraction watched. For example, 95000 of 100000 gives 0.95 and the
                            // movie is removed from the section, while 85000 gives 0.85 and it
                            // stays. A total of 0 or less is skipped, so there is no division by
                            // zero.
                            float rate = (float) historyItem.playProgress / (float) progress;
                            if (rate > 0.9) {
                                for (int j = 0; j < subdata2.size(); ++j) {
                                    if (!TextUtils.equals(subdata2.get(j).getId(), historyItem.movieId)) continue;
                                    datachannel.add(subdata2.get(j));
                                    break;
                                }
                            }
                        }
                    }
                    // Matches are collected first and removed afterwards, so subdata2 is never
                    // changed while it is being searched.
                    subdata2.removeAll(datachannel);
                }
            }
            break;
        }

        // Second pass turns every section into rows in response order. Banner sections go to the
        // top, and other whitelisted types get an optional title row plus a content row.
        for (int i = 0; i < data.getData().size(); ++i) {
            HomeFeedBean.DataBeanX detailBeanX = data.getData().get(i);
            if (TextUtils.equals(detailBeanX.getSecname(), ConfigHelper.decryptAes("", ""))) {
                ContentDetailBean detailBean = new ContentDetailBean();
                // Fewer than three entries gives a type 4 banner with the raw list. Otherwise type
                // -4 is used, padded with argument 1 for three or four entries and 2 for five or
                // more.
                if (detailBeanX.getData().size() < 3) {
                    detailBean.type = 4;
                    detailBean.bannerData = detailBeanX.getData();
                } else {
                    detailBean.type = -4;
                    if (detailBeanX.getData().size() < 5) {
                        detailBean.bannerData = CollectionUtils.padToMultiple(detailBeanX.getData(), 1);
                    } else {
                        detailBean.bannerData = CollectionUtils.padToMultiple(detailBeanX.getData(), 2);
                    }
                }
                detailBean.data_type = detailBeanX.getData_type();
                detailBean.videoType = detailBeanX.getInfo_type();
                detailBean.secname = detailBeanX.getSecname();
                detailBean.secdisplayname = detailBeanX.getName();
                // Inserted at index 0, so the banner ends up above the shortcut and type 9 rows
                // added earlier for page 1.
                items.add(0, detailBean);
                // On page 1 with at least three sections, a type 2 row is appended right after the
                // third section's rows.
                if (pageIndex == 1 && data.getData().size() >= 3 && i == 2) {
                    ContentDetailBean detailBean2 = new ContentDetailBean();
                    detailBean2.type = 2;
                    items.add(detailBean2);
                }
            } else {
                // When the user pref hides type 4 sections, they are skipped entirely, including
                // the type 2 row that would follow a third section.
                if (PrefsUtils.getBoolean(hostActivity, AppConstants.KEY_HIDE_TYPE_4, false) && TextUtils.equals(detailBeanX.getData_type(), "4")) {
                    continue;
                }
                // With alt guide mode off, a data_type 40 section only fills animeGuideCard and
                // animeGuideHeadCard. Nothing is added to items here, so the section appears only
                // when a SelectionEvent2 swaps the cards in.
                if (TextUtils.equals(detailBeanX.getData_type(), "40") && !AdBrandManager.getInstance().isAltGuideMode()) {
                    ContentDetailBean detailBean = new ContentDetailBean();
                    detailBean.mlist_id = detailBeanX.getPlaylist_key();
                    detailBean.type = 3;
                    detailBean.videoType = detailBeanX.getInfo_type();
                    detailBean.data_type = detailBeanX.getData_type();

                    detailBean.secdisplayname = detailBeanX.getName();
                    detailBean.secdisplayname2 = detailBeanX.getName2();
                    detailBean.secname = detailBeanX.getSecname();
                    detailBean.open_mode = detailBeanX.getOpen_mode();
                    if (TextUtils.equals("1", detailBeanX.getSeeall())) {
                        detailBean.moreTitle = detailBeanX.getSeeall_value();
                    }
                    detailBean.cldata = detailBeanX.cldata;
                    detailBean.animeGuideBeans = new ArrayList<>();
                    List<MovieListBean.DataBeanX.DataBean> cldataBreaks = detailBeanX.getData();
                    for (MovieListBean.DataBeanX.DataBean item : cldataBreaks) {
                        AnimeGuideBean guideBean = new AnimeGuideBean();
                        guideBean.formatData(item);
                        detailBean.animeGuideBeans.add(guideBean);
                    }
                    animeGuideCard = detailBean;

                    ContentDetailBean detailBeanHead = new ContentDetailBean();
                    detailBeanHead.type = 0;
                    detailBeanHead.total = detailBeanX.getTotal();
                    detailBeanHead.cover = detailBeanX.getCover();
                    detailBeanHead.open_mode = detailBeanX.getOpen_mode();
                    detailBeanHead.mlist_id = detailBeanX.getPlaylist_key();
                    detailBeanHead.secdisplayname = detailBeanX.getName();
                    detailBeanHead.secname = detailBeanX.getSecname();
                    detailBeanHead.videoType = detailBeanX.getInfo_type();
                    if (TextUtils.equals("1", detailBeanX.getSeeall())) {
                        detailBeanHead.moreTitle = detailBeanX.getSeeall_value();
                    }
                    detailBeanHead.display_type = detailBeanX.getDisplay_type();
                    detailBeanHead.data_type = detailBeanX.getData_type();
                    detailBeanHead.cldata = detailBeanX.cldata;
                    detailBeanHead.animeGuideBeans = new ArrayList<>();
                    List<MovieListBean.DataBeanX.DataBean> cldataBreaksHeader = detailBeanX.getData();
                    for (MovieListBean.DataBeanX.DataBean item : cldataBreaksHeader) {
                        AnimeGuideBean guideBean = new AnimeGuideBean();
                        guideBean.formatData(item);
                        detailBeanHead.animeGuideBeans.add(guideBean);
                    }
                    animeGuideHeadCard = detailBeanHead;
                } else if (!TextUtils.equals(detailBeanX.getData_type(), "41") || !AdBrandManager.getInstance().isAltGuideMode()) {
                    // Only these data types produce rows, and any other type is ignored.
                    if (TextUtils.equals("1", detailBeanX.getData_type()) || TextUtils.equals("2", detailBeanX.getData_type()) || TextUtils.equals("3", detailBeanX.getData_type()) || TextUtils.equals("4", detailBeanX.getData_type()) || TextUtils.equals("5", detailBeanX.getData_type()) || TextUtils.equals("6", detailBeanX.getData_type()) || TextUtils.equals("7", detailBeanX.getData_type()) || TextUtils.equals("8", detailBeanX.getData_type()) || TextUtils.equals("9", detailBeanX.getData_type()) || TextUtils.equals("10", detailBeanX.getData_type()) || TextUtils.equals("14", detailBeanX.getData_type()) || TextUtils.equals("20", detailBeanX.getData_type()) || TextUtils.equals("21", detailBeanX.getData_type()) || TextUtils.equals("22", detailBeanX.getData_type()) || TextUtils.equals("23",
                            detailBeanX.getData_type()) || TextUtils.equals("25", detailBeanX.getData_type()) || TextUtils.equals("41", detailBeanX.getData_type()) || TextUtils.equals("40", detailBeanX.getData_type()) || TextUtils.equals("42", detailBeanX.getData_type())) {
                        // title row of the section
                        if (!TextUtils.equals("7", detailBeanX.getData_type()) && !TextUtils.equals("9", detailBeanX.getData_type()) && !TextUtils.equals("10", detailBeanX.getData_type()) && !TextUtils.equals("14", detailBeanX.getData_type())) {
                            // The title row is skipped for types 7, 9, 10 and 14, which get only a
                            // content row.
                            ContentDetailBean detailBean = new ContentDetailBean();
                            detailBean.mlist_id = detailBeanX.getPlaylist_key();
                            // The first title row of a page-1 feed gets type -3 and every later
                            // one type 3. firstBlock is reset only on page 1.
                            if (firstBlock) {
                                firstBlock = false;
                                detailBean.type = -3;
                            } else {
                                detailBean.type = 3;
                            }
                            detailBean.videoType = detailBeanX.getInfo_type();
                            detailBean.data_type = detailBeanX.getData_type();
                            detailBean.secdisplayname = detailBeanX.getName();
                            detailBean.secdisplayname2 = detailBeanX.getName2();
                            detailBean.secname = detailBeanX.getSecname();
                            detailBean.open_mode = detailBeanX.getOpen_mode();
                            if (TextUtils.equals("1", detailBeanX.getSeeall())) {
                                detailBean.moreTitle = detailBeanX.getSeeall_value();
                            }
                            // Types 20 to 22 take the promo text fields in the else branch below.
                            // Type 25 copies its long field set, types 40 and 41 convert their
                            // data into guide beans, and type 42 clears moreTitle.
                            if (!TextUtils.equals("20", detailBeanX.getData_type()) && !TextUtils.equals("21", detailBeanX.getData_type()) && !TextUtils.equals("22", detailBeanX.getData_type())) {
                                if (TextUtils.equals("25", detailBeanX.getData_type())) {
                                    detailBean.bannerData = detailBeanX.getData();
                                    detailBean.text2 = detailBeanX.getText2();
                                    detailBean.link1 = detailBeanX.getKlink();
                                    detailBean.icon1 = detailBeanX.getIcon1();
                                    detailBean.app_name = detailBeanX.getApp_name();
                                    detailBean.k1 = detailBeanX.getK1();
                                    detailBean.desc = detailBeanX.getDesc();
                                    detailBean.text12 = detailBeanX.getText12();
                                    detailBean.text6 = detailBeanX.getText6();
                                    detailBean.bttext1 = detailBeanX.getBttext1();
                                    detailBean.text7 = detailBeanX.getText7();
                                    detailBean.text8 = detailBeanX.getText8();
                                    detailBean.k5 = detailBeanX.getK5();
                                    detailBean.k3 = detailBeanX.getK3();
                                    detailBean.text9 = detailBeanX.getText9();
                                    detailBean.text10 = detailBeanX.getText10();
                                    detailBean.text11 = detailBeanX.getText11();
                                    detailBean.bttext2 = detailBeanX.getBttext2();
                                    detailBean.k4 = detailBeanX.getK4();
                                    detailBean.bttext3 = detailBeanX.getBttext3();
                                    // Replaces the section titles with text13 and text14 when alt
                                    // text is enabled and checkIPTVIns returns false.
                                    if (AdBrandManager.getInstance().isAltTextEnabled() && !ToolUtils.checkIPTVIns(App.getAppContext())) {
                                        detailBean.secdisplayname = detailBeanX.getText13();
                                        detailBean.secdisplayname2 = detailBeanX.getText14();
                                    }
                                    detailBean.btt4 = detailBeanX.getBtt4();
                                    detailBean.k6 = detailBeanX.getK6();
                                    detailBean.k7 = detailBeanX.getK7();
                                    detailBean.k8 = detailBeanX.getK8();
                                    detailBean.d1 = detailBeanX.getD1();
                                    detailBean.text17 = detailBeanX.getText17();
                                    detailBean.text18 = detailBeanX.getText18();
                                    detailBean.text19 = detailBeanX.getText19();
                                    detailBean.text20 = detailBeanX.getText20();
                                    detailBean.text21 = detailBeanX.getText21();
                                    detailBean.text22 = detailBeanX.getText22();
                                    detailBean.text23 = detailBeanX.getText23();
                                    detailBean.text24 = detailBeanX.getText24();
                                    detailBean.text25 = detailBeanX.getText25();
                                    detailBean.tglink = detailBeanX.getTglink();
                                } else if (TextUtils.equals("40", detailBeanX.getData_type())) {
                                    detailBean.cldata = detailBeanX.cldata;
                                    detailBean.animeGuideBeans = new ArrayList<>();
                                    for (MovieListBean.DataBeanX.DataBean item : detailBeanX.getData()) {
                                        AnimeGuideBean guideBean = new AnimeGuideBean();
                                        guideBean.formatData(item);
                                        detailBean.animeGuideBeans.add(guideBean);
                                    }
                                } else if (TextUtils.equals("41", detailBeanX.getData_type())) {
                                    detailBean.cldata = detailBeanX.cldata;
                                    detailBean.animeGuideBeans = new ArrayList<>();
                                    for (MovieListBean.DataBeanX.DataBean item : detailBeanX.getData()) {
                                        AnimeGuideBean guideBean = new AnimeGuideBean();
                                        guideBean.formatData(item);
                                        detailBean.animeGuideBeans.add(guideBean);
                                    }
                                } else if (TextUtils.equals("42", detailBeanX.getData_type())) {
                                    detailBean.moreTitle = "";
                                }
                            } else {
                                detailBean.text1 = detailBeanX.getText1();
                                detailBean.text2 = detailBeanX.getText2();
                                detailBean.text3 = detailBeanX.getText3();
                                detailBean.text4 = detailBeanX.getText4();
                                detailBean.bgcovers = detailBeanX.getBgcovers();
                                detailBean.link1 = detailBeanX.getKlink();
                                detailBean.icon1 = detailBeanX.getIcon1();
                                detailBean.app_name = detailBeanX.getApp_name();
                                detailBean.s2 = detailBeanX.getS2();
                                detailBean.s3 = detailBeanX.getS3();
                                detailBean.s3img = detailBeanX.getS3img();
                            }
                            items.add(detailBean);
                        }
                        // content row of the section
                        ContentDetailBean detailBeanHead = new ContentDetailBean();
                        // Every whitelisted section gets a type 0 content row, whether or not it
                        // got a title row.
                        detailBeanHead.type = 0;
                        detailBeanHead.total = detailBeanX.getTotal();
                        detailBeanHead.cover = detailBeanX.getCover();
                        detailBeanHead.open_mode = detailBeanX.getOpen_mode();
                        detailBeanHead.mlist_id = detailBeanX.getPlaylist_key();
                        detailBeanHead.secdisplayname = detailBeanX.getName();
                        detailBeanHead.secname = detailBeanX.getSecname();
                        detailBeanHead.videoType = detailBeanX.getInfo_type();
                        if (TextUtils.equals("1", detailBeanX.getSeeall())) {
                            detailBeanHead.moreTitle = detailBeanX.getSeeall_value();
                        }
                        detailBeanHead.display_type = detailBeanX.getDisplay_type();
                        detailBeanHead.data_type = detailBeanX.getData_type();

                        if (detailBeanX.getData() != null && detailBeanX.getData().size() > 0) {
                            // Taken from the first data entry: tvshow_info is preferred over
                            // movies_20. filter_no records the starting size and is later sent
                            // with onItemSelected page requests.
                            if (detailBeanX.getData().get(0).getTvshow_info() != null && detailBeanX.getData().get(0).getTvshow_info().size() > 0) {
                                detailBeanHead.featureData = detailBeanX.getData().get(0).getTvshow_info();
                                detailBeanHead.filter_no = detailBeanHead.featureData.size();
                            } else if (detailBeanX.getData().get(0).getMovies_20() != null && detailBeanX.getData().get(0).getMovies_20().size() > 0) {
                                detailBeanHead.featureData = detailBeanX.getData().get(0).getMovies_20();
                                detailBeanHead.filter_no = detailBeanHead.featureData.size();
                            }
                        } else if (detailBeanX.getData_charts() != null && detailBeanX.getData_charts().size() > 0) {
                            detailBeanHead.featureChartsData = detailBeanX.getData_charts();
                        } else if (detailBeanX.getData_rs() != null && detailBeanX.getData_rs().size() > 0) {
                            detailBeanHead.featureShortDramasData = detailBeanX.getData_rs();
                        }
                        // Types 5 and 9 skip the branch below and use the whole data list as
                        // bannerData. filter_no then becomes its size, overwriting any count set
                        // above.
                        if (!TextUtils.equals(detailBeanX.getData_type(), "5") && !TextUtils.equals(detailBeanX.getData_type(), "9")) {
                            if (!TextUtils.equals("20", detailBeanX.getData_type()) && !TextUtils.equals("21", detailBeanX.getData_type()) && !TextUtils.equals("22", detailBeanX.getData_type())) {
                                // Type 23 stores the raw data as iptvData2.
                                if (TextUtils.equals("23", detailBeanX.getData_type())) {
                                    detailBeanHead.iptvData2 = detailBeanX.getData();
                                } else if (TextUtils.equals("25", detailBeanX.getData_type())) {
                                    detailBeanHead.bannerData = detailBeanX.getData();
                                    detailBeanHead.text2 = detailBeanX.getText2();
                                    detailBeanHead.link1 = detailBeanX.getKlink();
                                    detailBeanHead.icon1 = detailBeanX.getIcon1();
                                    detailBeanHead.app_name = detailBeanX.getApp_name();
                                    detailBeanHead.k1 = detailBeanX.getK1();
                                    detailBeanHead.desc = detailBeanX.getDesc();
                                    detailBeanHead.text12 = detailBeanX.getText12();
                                    detailBeanHead.text6 = detailBeanX.getText6();
                                    detailBeanHead.bttext1 = detailBeanX.getBttext1();
                                    detailBeanHead.text7 = detailBeanX.getText7();
                                    detailBeanHead.text8 = detailBeanX.getText8();
                                    detailBeanHead.k5 = detailBeanX.getK5();
                                    detailBeanHead.k3 = detailBeanX.getK3();
                                    detailBeanHead.text9 = detailBeanX.getText9();
                                    detailBeanHead.text10 = detailBeanX.getText10();
                                    detailBeanHead.text11 = detailBeanX.getText11();
                                    detailBeanHead.bttext2 = detailBeanX.getBttext2();
                                    detailBeanHead.k4 = detailBeanX.getK4();
                                    detailBeanHead.bttext3 = detailBeanX.getBttext3();
                                    detailBeanHead.btt4 = detailBeanX.getBtt4();
                                    detailBeanHead.k6 = detailBeanX.getK6();
                                    detailBeanHead.k7 = detailBeanX.getK7();
                                    detailBeanHead.k8 = detailBeanX.getK8();
                                    detailBeanHead.d1 = detailBeanX.getD1();
                                    detailBeanHead.text17 = detailBeanX.getText17();
                                    detailBeanHead.text18 = detailBeanX.getText18();
                                    detailBeanHead.text19 = detailBeanX.getText19();
                                    detailBeanHead.text20 = detailBeanX.getText20();
                                    detailBeanHead.text21 = detailBeanX.getText21();
                                    detailBeanHead.text22 = detailBeanX.getText22();
                                    detailBeanHead.text23 = detailBeanX.getText23();
                                    detailBeanHead.text24 = detailBeanX.getText24();
                                    detailBeanHead.text25 = detailBeanX.getText25();
                                    detailBeanHead.tglink = detailBeanX.getTglink();
                                    detailBeanHead.h_event = detailBeanX.getH_event();
                                    detailBeanHead.cl0 = detailBeanX.getCl0();
                                    detailBeanHead.cl1 = detailBeanX.getCl1();
                                    detailBeanHead.ctxt = detailBeanX.getCtxt();
                                    detailBeanHead.wgif = detailBeanX.getWgif();
                                    detailBeanHead.ibtn = detailBeanX.getIbtn();
                                    detailBeanHead.cbtn = detailBeanX.getCbtn();
                                    detailBeanHead.icon2 = detailBeanX.getIcon2();
                                    detailBeanHead.k9 = detailBeanX.getK9();
                                    detailBeanHead.ibtn1 = detailBeanX.getIbtn1();
                                    detailBeanHead.cbtn1 = detailBeanX.getCbtn1();
                                    detailBeanHead.ztext = detailBeanX.getZtext();
                                    // preload at most two gifs
                                    int gifCount = 0;
                                    for (MovieListBean.DataBeanX.DataBean item : detailBeanX.getData()) {
                                        if (TextUtils.isEmpty(item.gif)) {
                                            continue;
                                        }
                                        ImageLoader.preloadUrl(item.gif);
                                        if (++gifCount == 2) {
                                            break;
                                        }
                                    }
                                    // Setting this makes setupExposure install the visibility
                                    // tracker after a page-1 bind.
                                    hasGifs = true;
                                } else if (TextUtils.equals("40", detailBeanX.getData_type())) {
                                    // Types 40 and 41 report the same event pair as a type 42 row
                                    // scrolling into view, then build guide beans from each data
                                    // entry.
                                    EventReporter.sendPair("6", "0");
                                    detailBeanHead.cldata = detailBeanX.cldata;
                                    detailBeanHead.animeGuideBeans = new ArrayList<>();
                                    for (MovieListBean.DataBeanX.DataBean item : detailBeanX.getData()) {
                                        AnimeGuideBean guideBean = new AnimeGuideBean();
                                        guideBean.formatData(item);
                                        detailBeanHead.animeGuideBeans.add(guideBean);
                                    }
                                } else if (TextUtils.equals("41", detailBeanX.getData_type())) {
                                    EventReporter.sendPair("6", "0");
                                    detailBeanHead.cldata = detailBeanX.cldata;
                                    detailBeanHead.animeGuideBeans = new ArrayList<>();
                                    for (MovieListBean.DataBeanX.DataBean item : detailBeanX.getData()) {
                                        AnimeGuideBean guideBean = new AnimeGuideBean();
                                        guideBean.formatData(item);
                                        detailBeanHead.animeGuideBeans.add(guideBean);
                                    }
                                } else if (TextUtils.equals("42", detailBeanX.getData_type())) {
                                    // Type 42 rows carry data1 instead of data.
                                    detailBeanHead.respDetailItems2 = detailBeanX.getData1();
                                }
                            } else {
                                // Types 20 to 22 copy their promo fields onto the content row as
                                // well as the title row.
                                detailBeanHead.bannerData = detailBeanX.getData();
                                detailBeanHead.text1 = detailBeanX.getText1();
                                detailBeanHead.text2 = detailBeanX.getText2();
                                detailBeanHead.text3 = detailBeanX.getText3();
                                detailBeanHead.text4 = detailBeanX.getText4();
                                detailBeanHead.bgcovers = detailBeanX.getBgcovers();
                                detailBeanHead.link1 = detailBeanX.getKlink();
                                detailBeanHead.icon1 = detailBeanX.getIcon1();
                                detailBeanHead.app_name = detailBeanX.getApp_name();
                                detailBeanHead.s2 = detailBeanX.getS2();
                                detailBeanHead.s3 = detailBeanX.getS3();
                                detailBeanHead.s3img = detailBeanX.getS3img();
                            }
                        } else {
                            List<MovieListBean.DataBeanX.DataBean> dataoptions = detailBeanX.getData();
                            detailBeanHead.bannerData = dataoptions;
                            if (detailBeanHead.bannerData != null) {
                                detailBeanHead.filter_no = detailBeanHead.bannerData.size();
                            }
                        }
                        // moreflag comes from the server. onItemSelected later sets it to "0" when
                        // a section has no more items to page in.
                        detailBeanHead.moreflag = detailBeanX.getMoreflag();
                        items.add(detailBeanHead);
                    }
                    // Same page-1 rule as for banners: a type 2 row after the third section,
                    // counting by index in the response.
                    if (pageIndex == 1 && data.getData().size() >= 3 && i == 2) {
                        ContentDetailBean detailBean2 = new ContentDetailBean();
                        detailBean2.type = 2;
                        items.add(detailBean2);
                    }
                }
            }
        }

        if (pageIndex == 1) {
            // Page 1 also loads the ad config and requests comment notices with argument 0.
            PlaylistUtils.loadAdConfig(getContext());
            SyncHelper.fetchCommentNotices(0);
        }
        // The adapter is refreshed before setupExposure, because the tracker searches items for
        // the type 25 row.
        refreshAdapter();
        setupExposure();
    }

    private void appendMovieDetails(final List<SearchMovieBean.SearchMovieDetailBean2> movieDetailBeans) {
        // Server movie entries are converted into ContentDetailBean rows and appended after the
        // existing feed rows.
        List<ContentDetailBean> datasample = BeanConvertUtils.toContentDetailBeans(movieDetailBeans);
        // The first movie page gets a type 3 title row whose text comes from config entry 734.
        // After the first success startIndex is 2, so later pages append movies only.
        if (startIndex == 1) {
            ContentDetailBean titleBean = new ContentDetailBean();
            titleBean.open_mode = "100";
            titleBean.type = 3;
            titleBean.secdisplayname = ConfigHelper.getInstance().getConfigValue(734);
            items.add(titleBean);
        }
        items.addAll(datasample);
        refreshAdapter();
        startIndex++;
    }

    @Override
    public void onRefresh(@NonNull
                          RefreshLayout refreshLayout
    ) {
        // Full reset: cache dropped, both page counters back to 1 and feed counts unknown.
        // loadData4 therefore takes the feed path for page 1.
        cachedResponse = null;
        pageIndex = 1;
        startIndex = 1;
        pageCount = -1;
        totalCount = -1;
        hasGifs = false;
        loadData4();
    }

    @Override
    public void onLoadMore(@NonNull
                           RefreshLayout refreshLayout
    ) {
        // Advances the feed page. Once the feed is exhausted, loadData4 pages by startIndex
        // instead, although pageIndex still grows.
        cachedResponse = null;
        ++pageIndex;
        loadData4();
    }

    public void refreshFromTop() {
        // Same reset as onRefresh except that cachedResponse is kept, so a held cached response is
        // bound again instead of being fetched.
        pageIndex = 1;
        startIndex = 1;
        pageCount = -1;
        totalCount = -1;
        hasGifs = false;
        loadData4();
    }

    private void refreshAdapter() {
        // Passes the guide cards along with the rows so the adapter can use them.
        adapter.setItems(items, animeGuideCard, animeGuideHeadCard);
        // A one-pixel scroll right before the full redraw.
        recyclerView.scrollBy(0, 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the pull-to-refresh animation. Only a false success also marks the list as having no
     * more data.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!success) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Pages more items into a single section row. The loader and the list it appends to depend on
     * the row's videoType, compared against configured values. Each success increments item.page
     * and appends. A response with no items, or a grown list whose size equals the server total,
     * sets moreflag to "0". The row at position is then redrawn.
     */
    @Override
    public void onItemSelected(
            final ContentDetailBean item, final int position
    ) {
        if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            // Requests 9 per page. Star results are converted and appended to bannerData instead
            // of featureData.
            ApiRequests.loadStarSection(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    PlaylistDetailBean dataBean = JsonParser.fromJson(result, PlaylistDetailBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        item.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> starsInfo = dataBean.getData().getStars_info();
                        // An empty page ends paging for this row at once, without comparing
                        // against the total.
                        if (starsInfo.size() == 0) {
                            item.moreflag = "0";
                            adapter.notifyItemChanged(position);
                            return;
                        } else {

                            item.bannerData.addAll(BeanConvertUtils.toDataBeans(starsInfo));
                        }
                        // For example, total 27 with 18 shown: one more page of 9 makes the size
                        // 27, and moreflag becomes "0".
                        if (dataBean.getData().getTotal() == item.bannerData.size()) {
                            item.moreflag = "0";
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    // On failure the row is only redrawn, and item.page is not advanced, so the
                    // same page is requested again.
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", "")) && TextUtils.equals(item.mlist_id, "1")) {
            // This branch also requires mlist_id to be "1", and it uses the feature-section
            // loader.
            ApiRequests.loadFeatureSection(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    PlaylistDetailBean dataBean = JsonParser.fromJson(result, PlaylistDetailBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        item.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieDetailBeans = dataBean.getData().getMovies_info();
                        if (movieDetailBeans.size() == 0) {
                            item.moreflag = "0";
                            adapter.notifyItemChanged(position);
                            return;
                        } else {

                            item.featureData.addAll(movieDetailBeans);
                        }
                        if (dataBean.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            ApiRequests.loadMovieSection(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    PlaylistDetailBean dataBean = JsonParser.fromJson(result, PlaylistDetailBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        item.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieDetailBeans = dataBean.getData().getMovies_info();
                        if (movieDetailBeans.size() == 0) {
                            item.moreflag = "0";
                            adapter.notifyItemChanged(position);
                            return;
                        } else {

                            item.featureData.addAll(movieDetailBeans);
                        }
                        if (dataBean.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            // The compact section loader requests 4 items per page instead of 9.
            ApiRequests.loadCompactSection(item.page, 4, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    PlaylistDetailBean dataBean = JsonParser.fromJson(result, PlaylistDetailBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        item.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieDetailBeans = dataBean.getData().getMovies_info();
                        if (movieDetailBeans.size() == 0) {
                            item.moreflag = "0";
                            adapter.notifyItemChanged(position);
                            return;
                        } else {

                            item.featureData.addAll(movieDetailBeans);
                        }
                        if (dataBean.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            // TV show sections append tvshow_info results instead of movies_info.
            ApiRequests.loadTvShowSection(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    PlaylistDetailBean dataBean = JsonParser.fromJson(result, PlaylistDetailBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        item.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieDetailBeans = dataBean.getData().getTvshow_info();
                        if (movieDetailBeans.size() == 0) {
                            item.moreflag = "0";
                            adapter.notifyItemChanged(position);
                            return;
                        } else {
                            item.featureData.addAll(movieDetailBeans);
                        }
                        if (dataBean.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            // Any other videoType falls back to the movie-section loader.
            ApiRequests.loadMovieSection(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(
                        int code, String result
                ) {
                    PlaylistDetailBean dataBean = JsonParser.fromJson(result, PlaylistDetailBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        item.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieDetailBeans = dataBean.getData().getMovies_info();
                        if (movieDetailBeans.size() == 0) {
                            item.moreflag = "0";
                            adapter.notifyItemChanged(position);
                            return;
                        } else {

                            item.featureData.addAll(movieDetailBeans);
                        }
                        if (dataBean.getData().getTotal() == item.featureData.size()) {
                            item.moreflag = "0";
                        }
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(
                        int code, String message
                ) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    private void setupExposure() {
        // Runs only after a page-1 bind that contained a type 25 section. Load-more binds and
        // binds without it install no tracker.
        if (pageIndex == 1 && hasGifs && adapter != null) {
            // Defaults to 4 and becomes the index of the first type 25 row. For example, a type 25
            // row at index 5 gives the tracker 8.
            int targetIndex = 4;
            if (items != null && !items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    ContentDetailBean item = items.get(i);
                    if (TextUtils.equals(String.valueOf(25), item.data_type)) {
                        targetIndex = i;
                        break;
                    }
                }
            }
            exposureHelper = new VisibilityTracker(recyclerView, targetIndex + 3);
            // Visibility changes go to the adapter together with the recycler.
            exposureHelper.setListener((position, isVisible) -> {
                adapter.onItemVisibilityChanged(position, isVisible, recyclerView);
            });
        }
    }

    private void pauseVideo() {
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    private void resumeVideo() {
        // Resumes only when the adapter holds an active player.
        if (adapter != null && adapter.activePlayer != null) {
            adapter.resumePlayback();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses when the page is hidden in its pager and resumes when it is shown again, which
        // complements onPause and onResume.
        if (!isVisibleToUser) {
            pauseVideo();
        } else {
            resumeVideo();
        }
    }

    private void loadUnreadComments() {
        // Logged-out users keep the current list untouched.
        if (!SyncHelper.isLoggedIn()) {
            return;
        }
        DataManager.getInstance().getMessages()
                  .subscribeOn(Schedulers.io())
                  .map(new Func1<List<MessageBean.DataBean>, List<MessageBean.DataBean>>() {
                      @Override
                      public List<MessageBean.DataBean> call(
                              List<MessageBean.DataBean> dataBeans
                      ) {
                          List<MessageBean.DataBean> unreadList = new ArrayList<>();
                          if (dataBeans != null) {
                              for (MessageBean.DataBean bean : dataBeans) {
                                  // A message counts as unread when it has a non-empty root id,
                                  // its unread field is not 1 and its comment read status is 0.
                                  if (!TextUtils.isEmpty(bean.getRoot_id()) && bean.getUnread() != 1 && bean.getCommentReadStatus() == 0) {
                                      unreadList.add(bean);
                                  }
                              }
                          }
                          return unreadList;
                      }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<List<MessageBean.DataBean>>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(
                              Throwable e
                      ) {
                      }

                      @Override
                      public void onNext(List<MessageBean.DataBean> list) {
                          // The shared AppPaths list is replaced as a whole, then redrawn. An
                          // event is reported only when at least one unread message remains.
                          AppPaths.dataBeanList.clear();
                          AppPaths.dataBeanList.addAll(list);
                          if (adapter != null) {
                              adapter.notifyDataSetChanged();
                          }
                          if (AppPaths.dataBeanList.size() > 0) {
                              EventReporter.reportTextEvent2("1");
                          }
                      }
                  });
    }
}
