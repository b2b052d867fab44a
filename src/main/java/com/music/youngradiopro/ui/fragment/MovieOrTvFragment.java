/*
 * Shows a paged, filterable list of movie or TV results with a bar of five filter chip rows (type,
 * genre, release, country, order). onViewCreated binds the views and reads the arguments, then
 * initViews builds two copies of the filter bar that share the same five TextSelectAdapters. A
 * request starts either at once (autoLoad) or later from loadData. Each request goes through
 * startRequest using the shared page and filter ids. On success, applyFilters marks the chosen
 * chips and addItems groups the results into rows for HomeSectionAdapter. Picking a chip resets
 * page to 1, and load-more raises it by one.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.data.bean.ScreenResponseBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.event.TabEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter;
import com.music.youngradiopro.ui.adapter.MovieListAdapter6;
import com.music.youngradiopro.ui.adapter.TextSelectAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements OnLoadMoreListener so the refresh layout's load-more footer drives paging through
 * onLoadMore.
 */
public class MovieOrTvFragment extends BaseFragment implements OnLoadMoreListener {
    /**
     * The five titles below are set by applyFilters from the chip matching each current id. They
     * are joined into filterSummary once the header row scrolls away, and stay null until a
     * response supplies a match.
     */
    String countryTitle;
    String genreTitle;
    String orderTitle;
    String pubTitle;
    String typeTitle;
    SmartRefreshLayout refreshLayout;
    RecyclerView movieList;
    View loadingView;
    Button retryButton;
    View emptyView;
    TextView filterSummary;
    View summaryDivider;
    RelativeLayout container;
    /**
     * The header* lists live in headerView, the list's header row, and the floating* lists live in
     * floatingView, which is laid over the list on demand.
     */
    RecyclerView headerTypeList;
    RecyclerView headerGenreList;
    RecyclerView headerPubList;
    RecyclerView headerCountryList;
    RecyclerView headerOrderList;
    RecyclerView floatingTypeList;
    RecyclerView floatingGenreList;
    RecyclerView floatingPubList;
    RecyclerView floatingCountryList;
    RecyclerView floatingOrderList;
    private String title;
    /**
     * The list is shared with movieAdapter. addItems appends to it, onSuccess clears it for page
     * 1, and subscribeRemoveEvents removes rows from it.
     */
    private List<ContentDetailBean> items;
    private HomeSectionAdapter movieAdapter;
    private String category;
    private int listType;
    private boolean autoLoad; //是否自动加载，开始请求后 autoLoad = false
    /**
     * startRequest sets this, and loadData checks it so a first load happens once.
     */
    private boolean loaded = false;
    /**
     * Set in onViewCreated before initViews, so loadData never requests before the views exist.
     */
    private boolean ready = false;
    /**
     * Each adapter is attached to both a header list and a floating list, so the selection state
     * shown in the two bars is the same.
     */
    private TextSelectAdapter typeAdapter;
    private TextSelectAdapter orderAdapter;
    private TextSelectAdapter genreAdapter;
    private TextSelectAdapter countryAdapter;
    private TextSelectAdapter pubAdapter;


    /**
     * Data of the latest successful response; applyFilters reads its filter lists.
     */
    private ScreenResponseBean.MovieOrTVScreenBean1 screenData;
    private View headerView;
    private View floatingView;

    /**
     * Packs the list type, auto-load flag, title and category into the arguments bundle, which
     * onViewCreated reads back before initViews uses them.
     */
    public static MovieOrTvFragment newInstance(int listType, boolean autoLoad, String title, String category) {
        Bundle args = new Bundle();
        args.putInt(ConfigHelper.decryptAes("", ""), listType);
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        args.putString(ConfigHelper.decryptAes("", ""), title);
        args.putString(ConfigHelper.decryptAes("", ""), category);
        MovieOrTvFragment fragment = new MovieOrTvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends the refresh animation and sets the no-more-data flag. true re-opens paging, and false
     * stops the load-more footer after an empty page.
     */
    private void setLoadMoreEnabled(boolean enabled) {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            if (enabled) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Ends the load-more animation started by onLoadMore; onSuccess calls it.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Needs the views bound and the arguments read first, as onViewCreated does, because it uses
     * refreshLayout, movieList, listType, title and category.
     */
    private void initViews() {
        // 同一筛选布局加载两份：一份作为列表头部，一份点击后浮在列表上方
        headerView=LayoutInflater.from(getActivity()).inflate(R.layout.blueexhaustshold, null);
        floatingView=LayoutInflater.from(getActivity()).inflate(R.layout.blueexhaustshold, null);
        // Visible but not attached yet; the container click listener adds it to the container.
        floatingView.setVisibility(View.VISIBLE);
        headerTypeList = headerView.findViewById(R.id.ll_aGi0);
        headerGenreList = headerView.findViewById(R.id.ll_aig2);
        headerPubList = headerView.findViewById(R.id.rl_aem8);
        headerCountryList = headerView.findViewById(R.id.sp_aNK7);
        headerOrderList = headerView.findViewById(R.id.fl_alM6);
        floatingTypeList = floatingView.findViewById(R.id.ll_aGi0);
        floatingGenreList = floatingView.findViewById(R.id.ll_aig2);
        floatingPubList = floatingView.findViewById(R.id.rl_aem8);
        floatingCountryList = floatingView.findViewById(R.id.sp_aNK7);
        floatingOrderList = floatingView.findViewById(R.id.fl_alM6);


        // Subscribes before items exists, which is why the subscriber checks items for null.
        subscribeRemoveEvents();
        // Sets the starting type filter from listType. For example, listType 3 gives "1", 2 gives
        // "2", and any other value keeps "100".
        if (listType == 1 || listType == 3) {
            typeId = "1";
        } else if (listType == 2) {
            typeId = "2";
        } else {
            typeId = "100";
        }
        items = new ArrayList<>();
        // Pull-to-refresh is off, so the layout only pages forward through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        movieList.setLayoutManager(linearLayoutManager);
        // The adapter receives typeId as it is now; later chip changes to typeId do not reach this
        // constructor.
        movieAdapter = new HomeSectionAdapter(getActivity(), typeId, title, "", category);
        movieAdapter.setItems(items);
        // The header becomes list position 0, which the scroll listener relies on when it tests
        // for position 1 or more.
        movieAdapter.setHeaderView(headerView);

        movieList.setAdapter(movieAdapter);
        countryAdapter = new TextSelectAdapter(getContext());
        typeAdapter = new TextSelectAdapter(getContext());
        orderAdapter = new TextSelectAdapter(getContext());
        pubAdapter = new TextSelectAdapter(getContext());
        genreAdapter = new TextSelectAdapter(getContext());


        headerGenreList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerPubList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerCountryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerOrderList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headerTypeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        floatingTypeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        floatingGenreList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        floatingPubList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        floatingCountryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        floatingOrderList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        headerCountryList.setAdapter(countryAdapter);
        headerTypeList.setAdapter(typeAdapter);
        headerOrderList.setAdapter(orderAdapter);
        headerPubList.setAdapter(pubAdapter);
        headerGenreList.setAdapter(genreAdapter);

        // The same adapter instances as the header lists, so a chip picked in either bar shows as
        // picked in both.
        floatingCountryList.setAdapter(countryAdapter);
        floatingTypeList.setAdapter(typeAdapter);
        floatingOrderList.setAdapter(orderAdapter);
        floatingPubList.setAdapter(pubAdapter);
        floatingGenreList.setAdapter(genreAdapter);
        // Every chip listener follows the same steps: store the id, reset page to 1, and request
        // with isAllNew true. That way the old rows are cleared and the list jumps to the top when
        // results arrive.
        countryAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<FilterItemBean>() {
            @Override
            public void onItemSelect(FilterItemBean item) {
                page = 1;
                countryId = item.id;
                startRequest(true, false);

            }
        });

        typeAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<FilterItemBean>() {
            @Override
            public void onItemSelect(FilterItemBean item) {
                typeId = item.id;
                page = 1;
                startRequest(true, false);

            }
        });

        orderAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<FilterItemBean>() {
            @Override
            public void onItemSelect(FilterItemBean item) {
                orderId = item.id;
                page = 1;
                startRequest(true, false);

            }
        });
        pubAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<FilterItemBean>() {
            @Override
            public void onItemSelect(FilterItemBean item) {
                pubId = item.id;
                page = 1;
                startRequest(true, false);

            }
        });
        genreAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<FilterItemBean>() {
            @Override
            public void onItemSelect(FilterItemBean item) {
                genreId = item.id;
                page = 1;
                startRequest(true, false);

            }
        });
        // 记录手指是否正按在列表上，滑动时据此收起浮动筛选栏
        movieList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returns false so the RecyclerView still receives the event and scrolls normally;
                // only the touching flag is updated.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    touching = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touching = false;
                }
                return false;
            }
        });

        movieList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Position 0 is the header row. Once it has scrolled out (first visible is 1
                    // or more), the joined filter titles are shown as a compact summary; otherwise
                    // the summary and divider are hidden.
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition >= 1) {
                        filterSummary.setText(typeTitle + "" + genreTitle + "" + pubTitle + "" + countryTitle + "" + orderTitle);
                        filterSummary.setVisibility(View.VISIBLE);
                        summaryDivider.setVisibility(View.VISIBLE);
                    } else {
                        filterSummary.setVisibility(View.GONE);
                        summaryDivider.setVisibility(View.GONE);
                    }
                    // The floating bar is removed only while a finger is on the list. A
                    // scrollToPosition call with no touch leaves it in place.
                    if (touching) {
                        container.removeView(floatingView);
                    }
                }
            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing before adding keeps floatingView from being added to the container
                // twice. Adding a view that already has a parent throws an IllegalStateException.
                container.removeView(floatingView);
                container.addView(floatingView);
                filterSummary.setVisibility(View.GONE);
                summaryDivider.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Request state shared by startRequest, the chip listeners, onLoadMore and reload. The ids
     * start at these defaults, with typeId replaced in initViews, and 30 results are asked for per
     * page.
     */
    private boolean touching = false;
    private int page = 1;
    private String typeId = "100";
    private String countryId = "100";
    private String orderId = "1";
    private String pubId = "100";
    private String genreId = "100";
    private int pageSize = 30;

    /**
     * Sends one page request with the current filters. isAllNew makes a non-empty result scroll
     * back to the top.
     */
    private void startRequest(boolean isAllNew, boolean loadCache) {
        long currentTime = System.currentTimeMillis();
        // Clearing autoLoad and setting loaded keeps loadData from starting a second first load.
        loaded = true;
        autoLoad = false;
        // Copies the current filter ids into static fields of MovieListAdapter6 before every
        // request.
        MovieListAdapter6.statSourceC = orderId;
        MovieListAdapter6.statSourceF = countryId;
        MovieListAdapter6.statSourceE = pubId;
        MovieListAdapter6.statSourceD = genreId;
        MovieListAdapter6.statSourceA = typeId;
        // The full loading view is shown only for the first page; later pages rely on the
        // load-more footer.
        if (page == 1) loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.requestScreenList(orderId, typeId, genreId, pubId, page, pageSize, countryId, 0, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure the retry button appears, and it calls reload, which starts again
                // from page 1.
                if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String response) {
                if (headerView != null) headerView.setVisibility(View.VISIBLE);
                // Stops both animations and re-enables paging first; an empty result below turns
                // paging off again.
                loadingView.setVisibility(View.GONE);
                finishRefreshing();
                setLoadMoreEnabled(true);
                // A first page replaces the old rows, so the list is cleared before the new
                // results are parsed.
                if (page == 1) items.clear();

                ScreenResponseBean searchMovieInfo = JsonParser.fromJson(response, ScreenResponseBean.class);

                if (searchMovieInfo != null) {

                    if (searchMovieInfo.data != null) {

                        // The filter lists from each response replace the chip data. applyFilters
                        // runs before addItems so that addItems' notify calls redraw the chips
                        // with their selection.
                        screenData = searchMovieInfo.data;
                        applyFilters();
                        if (searchMovieInfo.data.minfo != null && searchMovieInfo.data.minfo.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            addItems(searchMovieInfo.data.minfo);
                            if (isAllNew) movieList.scrollToPosition(0);
                        } else {
                            // An empty first page shows the empty view. An empty later page only
                            // stops paging, and the rows already loaded stay.
                            if (page == 1) emptyView.setVisibility(View.VISIBLE);
                            else emptyView.setVisibility(View.GONE);
                            setLoadMoreEnabled(false);
                            // Passing null adds no rows but still runs the adapter notifications.
                            addItems(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns one page of results into adapter rows. For page 1 with 30 results: a type 9 row with
     * results 0 to 8, a type 2 row, then a type 9 row with the other 21. With 5 results: one type
     * 9 row of 5, then a type 2 row. With exactly 9, the third row holds an empty list. Later
     * pages add a single type 9 row.
     */
    private void addItems(List<SearchMovieBean.SearchMovieDetailBean2> bean2List) {
        if (bean2List != null) {
            if (page == 1) {
                if (bean2List.size() >= 9) {
                    ContentDetailBean bean = new ContentDetailBean();
                    bean.type = 9;
                    bean.SearchData = new ArrayList<>();
                    bean.SearchData.addAll(bean2List.subList(0, 9));
                    items.add(bean);

                    bean = new ContentDetailBean();
                    bean.type = 2;
                    items.add(bean);

                    bean = new ContentDetailBean();
                    bean.type = 9;
                    bean.SearchData = new ArrayList<>();
                    bean.SearchData.addAll(bean2List.subList(9, bean2List.size()));
                    items.add(bean);
                } else {
                    ContentDetailBean bean = new ContentDetailBean();

                    bean.type = 9;
                    bean.SearchData = new ArrayList<>();
                    bean.SearchData.addAll(bean2List);
                    items.add(bean);

                    bean = new ContentDetailBean();
                    bean.type = 2;
                    items.add(bean);


                }
            } else {
                ContentDetailBean bean = new ContentDetailBean();

                bean.type = 9;
                bean.SearchData = new ArrayList<>();
                bean.SearchData.addAll(bean2List);
                items.add(bean);

            }
        }
        // Refreshes the movie list and all five chip adapters, including when nothing was added.
        movieAdapter.setItems(items);
        movieAdapter.notifyDataSetChanged();
        countryAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
        orderAdapter.notifyDataSetChanged();
        pubAdapter.notifyDataSetChanged();
        genreAdapter.notifyDataSetChanged();
    }

    /**
     * For each of the five categories, scans the chips for the first whose id equals the current
     * id, marks it selected and stores its title. If no chip matches, the title keeps its earlier
     * value. Expects screenData and its five lists to be set.
     */
    private void applyFilters() {
        ScreenResponseBean.MovieOrTVScreenBean2 filterData = screenData.filter;
        for (FilterItemBean item : filterData.type) {
            if (item.id.equals(typeId)) {
                typeTitle = item.title;
                item.isselect = true;
                break;
            }
        }

        for (FilterItemBean item : filterData.country) {
            if (item.id.equals(countryId)) {
                countryTitle = item.title;
                item.isselect = true;
                break;
            }
        }

        for (FilterItemBean item : filterData.orderby) {
            if (item.id.equals(orderId)) {
                item.isselect = true;
                orderTitle = item.title;
                break;
            }
        }

        for (FilterItemBean item : filterData.pub) {
            if (item.id.equals(pubId)) {
                item.isselect = true;
                pubTitle = item.title;
                break;
            }
        }

        for (FilterItemBean item : filterData.genre) {
            if (item.id.equals(genreId)) {
                item.isselect = true;
                genreTitle = item.title;
                break;
            }
        }

        // Hands the fresh chip lists to the shared adapters, so both filter bars show them.
        countryAdapter.setItems(filterData.country);
        typeAdapter.setItems(filterData.type);
        orderAdapter.setItems(filterData.orderby);
        pubAdapter.setItems(filterData.pub);
        genreAdapter.setItems(filterData.genre);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loopbfor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Moves to the next page and appends; isAllNew false keeps the scroll position.
        page++;
        startRequest(false, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds views, registers for EventBus, and reads the arguments before setting ready.
        // initViews then uses them, and the auto-load request comes last, after the adapters
        // exist.
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        movieList = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        filterSummary = view.findViewById(R.id.rl_ahA1);
        summaryDivider = view.findViewById(R.id.rl_afq8);
        container = view.findViewById(R.id.rv_aHd8);
        retryButton.setOnClickListener(v -> reload());
        // Guarded so a view recreated on the same instance does not register twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        if (getArguments() != null) {
            listType = getArguments().getInt(ConfigHelper.decryptAes("", ""));
            title = getArguments().getString(ConfigHelper.decryptAes("", ""));
            autoLoad=getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            category = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }

        ready = true;
        initViews();
        if (autoLoad) {
            startRequest(false, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only when this fragment and its parent are both marked visible and the event is the
        // scroll-to-top constant. It then jumps to the first row and starts the refresh layout's
        // auto refresh.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, AppConstants.EVENT_SCROLL_TOP)) {
            if (movieList != null) {
                movieList.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, calls movieAdapter.onDestroy if its adLayout is set. When hidden, calls
        // releaseResources. Both calls are skipped before initViews creates the adapter.
        if (isVisibleToUser) {
            if (movieAdapter != null && movieAdapter.adLayout != null)
                movieAdapter.onDestroy();

        } else {
            if (movieAdapter != null) {
                movieAdapter.releaseResources();
            }
        }
    }

    @Override
    protected void loadData() {
        // Starts the first load only after the views are ready and no request has been made yet.
        if (ready && !loaded)
            startRequest(false, true);
    }

    public void subscribeRemoveEvents() {
        // Listens on the RxBus on the main thread. For each TabEvent, it removes the row at index
        // tab from items when that index is in range; other event types are ignored.
        RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o != null && o instanceof TabEvent) {
                        TabEvent tabEvent = (TabEvent) o;
                        if (items != null && items.size() > tabEvent.tab) {
                            items.remove(tabEvent.tab);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    public void reload() {
        // Starts over from page 1 with isAllNew true; the retry button calls this.
        page = 1;
        startRequest(true, true);

    }


}
