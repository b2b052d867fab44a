/*
 * Shows a filterable, paged movie list: five filter tabs (type, order, genre, pub, country) open
 * one shared dropdown popup, and picking an option stores its id, resets to page 1 and requests
 * that page through ApiRequests.fetchScreenMovies. Each successful response does two things. It
 * refills the movie sections in items, which HomeSectionAdapter renders, and it supplies the
 * filter option lists, which applyFilterSelection marks and passes to the option adapters; so the
 * options stay empty until the first response arrives. Page 1 responses replace the sections and
 * later pages append to them, driven by pull-to-refresh and load-more. onViewCreated must run
 * first, because it binds views, reads arguments and calls initViews before any request can be
 * made.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.data.bean.MovieOrTVScreenBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.event.TabEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter;
import com.music.youngradiopro.ui.adapter.MovieListAdapter6;
import com.music.youngradiopro.ui.adapter.SelectableTagAdapter;
import com.music.youngradiopro.ui.adapter.TitleSelectAdapter;
import com.music.youngradiopro.ui.popwindow.DropdownPopupHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the listener for both gestures of the SmartRefreshLayout; onRefresh and onLoadMore only
 * set page and then call loadMovies.
 */
public class MovieFilterFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    LinearLayout filterPanel;
    SmartRefreshLayout refreshLayout;
    RecyclerView movieList;
    View loadingView;
    View emptyView;
    /**
     * Set by every loadMovies call; loadData checks it, so the lazy initial load fires at most
     * once.
     */
    private boolean dataRequested = false;
    Button retryButton;
    /**
     * Set in onViewCreated just before initViews, so loadData never requests before the views are
     * bound.
     */
    private boolean viewCreated = false;

    /**
     * Current filter ids sent with every request; each keeps its default until an option is
     * chosen. For country, type, pub and genre, an id of "100" makes the tab show its default
     * config label instead of an option title.
     */
    private String typeId = "100", countryId = "100", orderId = "1", pubId = "100", genreId = "100";
    /**
     * page is 1-based: a value of 1 makes the next response replace the list, and higher values
     * append to it. pageSize stays 30 for every request.
     */
    private int filterType, page = 1, pageSize = 30;
    /**
     * sourceTag gates reporting, so with a null or empty tag loadMovies makes no EventReporter
     * call.
     */
    private String sourceTag, sourceId;
    /**
     * Read from the arguments; when true, the first page is requested right after initViews.
     * loadMovies sets it back to false.
     */
    private boolean loadOnCreate;
    /**
     * Data block of the latest parsed response; its filter lists feed the option adapters.
     */
    private MovieOrTVScreenBean.MovieOrTVScreenBean1 filterData;
    private HomeSectionAdapter movieAdapter;
    /**
     * Sections rendered by movieAdapter; appendMovies hands this list to the adapter again and
     * then notifies it.
     */
    private List<ContentDetailBean> items;
    /**
     * Popup body inflated in initViews; it holds both typeList and gridList.
     */
    private View popupContentView;

    DropdownPopupHelper dropdownHelper;
    LinearLayout genreLayout, typeLayout, pubLayout, countryLayout, orderLayout;
    TextView genreText, pubText, countryText, typeText, orderText;
    ImageView genreIcon, pubIcon, countryIcon, typeIcon, orderIcon;
    /**
     * Three-column grid inside the popup, used for the genre, pub and country options.
     */
    RecyclerView gridList;
    /**
     * Vertical list inside the popup, used for the type and order options.
     */
    RecyclerView typeList;

    private SelectableTagAdapter countryAdapter;
    private TitleSelectAdapter orderAdapter, typeAdapter;
    private SelectableTagAdapter pubAdapter;
    private SelectableTagAdapter genreAdapter;

    /**
     * Stops the pull-to-refresh animation and sets the load-more state. With true, the
     * no-more-data flag is cleared; with false, it is set, so load-more stays off until a later
     * success clears it.
     */
    private void updateRefreshState(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (success) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Ends only the load-more animation; loadMovies calls it together with updateRefreshState, so
     * whichever gesture started the request is stopped.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Builds the adapters, the popup and all listeners. It reads filterType and genreId, so it
     * must run after onViewCreated has read the arguments.
     */
    private void initViews() {
        // Starts the RxBus subscription that removes sections by position.
        subscribeRemoveEvent();
        // The type tab is made visible only while genreId still equals "100", that is, when the
        // arguments gave no non-empty genre id or gave "100".
        if (TextUtils.equals(genreId, "100")) {
            typeLayout.setVisibility(View.VISIBLE);
        }
        //使用inflate一个视图,布局使用自己定义的
        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.modechannelqck, null);
        typeList = (RecyclerView) popupContentView.findViewById(R.id.fl_aOb0);
        gridList = (RecyclerView) popupContentView.findViewById(R.id.rl_aCW6);

        orderText.setText(ConstantStrings.getInstance().getConfigValue(406));
        genreText.setText(ConstantStrings.getInstance().getConfigValue(432));
        pubText.setText(ConstantStrings.getInstance().getConfigValue(576));
        countryText.setText(ConstantStrings.getInstance().getConfigValue(678));
        typeText.setText(ConstantStrings.getInstance().getConfigValue(768));
        // Initial type filter from filterType: 1 or 3 gives "1", 2 gives "2", and any other value
        // gives "100". It is set before HomeSectionAdapter is built, which receives typeId.
        if (filterType == 1 || filterType == 3) {
            typeId = "1";
        } else if (filterType == 2) {
            typeId = "2";
        } else {
            typeId = "100";
        }
        items = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        final LinearLayoutManager layoutManagerCourse = new LinearLayoutManager(getActivity());
        movieList.setLayoutManager(layoutManagerCourse);

        movieAdapter = new HomeSectionAdapter(getActivity(), typeId, sourceTag, sourceId);
        movieAdapter.setItems(items);
        movieList.setAdapter(movieAdapter);

        countryAdapter = new SelectableTagAdapter(getContext());
        orderAdapter = new TitleSelectAdapter(getContext());
        typeAdapter = new TitleSelectAdapter(getContext());
        pubAdapter = new SelectableTagAdapter(getContext());
        genreAdapter = new SelectableTagAdapter(getContext());

        typeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        gridList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // The helper is created once and reused afterwards. Any dismissal of the popup resets
        // every tab to its unselected label colour and icon.
        if (dropdownHelper == null) {
            dropdownHelper = new DropdownPopupHelper(popupContentView, filterPanel);

            dropdownHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetFilterViews();
                }
            });
        }

        // Type and order share typeList, while genre, pub and country share gridList. Each tab
        // highlights its own label and icon, puts its adapter on the list it uses, hides the other
        // list and opens the popup.
        typeLayout.setOnClickListener(v -> {
            typeText.setTextColor(getResources().getColor(R.color.sa_ajW));
            typeIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
            typeList.setVisibility(View.VISIBLE);
            gridList.setVisibility(View.GONE);
            typeList.setAdapter(typeAdapter);

            if (dropdownHelper != null) {
                dropdownHelper.showPopup();
            }
        });
        orderLayout.setOnClickListener(v -> {
            orderText.setTextColor(getResources().getColor(R.color.sa_ajW));
            orderIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
            typeList.setVisibility(View.VISIBLE);
            gridList.setVisibility(View.GONE);
            typeList.setAdapter(orderAdapter);
            if (dropdownHelper != null) {
                dropdownHelper.showPopup();
            }
        });

        genreLayout.setOnClickListener(v -> {
            genreText.setTextColor(getResources().getColor(R.color.sa_ajW));
            genreIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
            gridList.setAdapter(genreAdapter);
            gridList.setVisibility(View.VISIBLE);
            typeList.setVisibility(View.GONE);
            if (dropdownHelper != null) {
                dropdownHelper.showPopup();
            }
        });
        pubLayout.setOnClickListener(v -> {
            pubText.setTextColor(getResources().getColor(R.color.sa_ajW));
            pubIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
            gridList.setAdapter(pubAdapter);
            gridList.setVisibility(View.VISIBLE);
            typeList.setVisibility(View.GONE);
            if (dropdownHelper != null) {
                dropdownHelper.showPopup();
            }
        });
        countryLayout.setOnClickListener(v -> {
            countryText.setTextColor(getResources().getColor(R.color.sa_ajW));
            countryIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
            gridList.setAdapter(countryAdapter);
            gridList.setVisibility(View.VISIBLE);
            typeList.setVisibility(View.GONE);
            if (dropdownHelper != null) {
                dropdownHelper.showPopup();
            }
        });
        // A tap on the popup body only hides both lists; this handler does not dismiss the popup.
        popupContentView.setOnClickListener(v -> {
            typeList.setVisibility(View.GONE);
            gridList.setVisibility(View.GONE);
        });

        // Each option listener stores the chosen id, returns to page 1 and reloads with
        // scroll-to-top and without reporting; loadMovies then dismisses the popup.
        countryAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean bean) {
                page = 1;
                countryId = bean.id;
                loadMovies(true, false);
            }
        });
        typeAdapter.setListener(new TitleSelectAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(FilterItemBean bean) {
                typeId = bean.id;
                page = 1;
                loadMovies(true, false);
            }
        });
        orderAdapter.setListener(new TitleSelectAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(FilterItemBean bean) {
                orderId = bean.id;
                page = 1;
                loadMovies(true, false);
            }
        });
        pubAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean bean) {
                pubId = bean.id;
                page = 1;
                loadMovies(true, false);
            }
        });
        genreAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean bean) {
                genreId = bean.id;
                page = 1;
                loadMovies(true, false);
            }
        });

        filterPanel.setVisibility(View.VISIBLE);

    }

    /**
     * Requests the current page with all five filter ids. needScrollTop scrolls the list to the
     * top after a non-empty success. needReport sends the outcome and elapsed milliseconds to
     * EventReporter, but only when sourceTag is non-empty. Setting dataRequested and clearing
     * loadOnCreate first keeps loadData from starting a second initial load.
     */
    private void loadMovies(boolean needScrollTop, boolean needReport) {
        // 记录请求开始时间
        long startTime = System.currentTimeMillis();
        dataRequested = true;
        loadOnCreate = false;
        // Copies the current filter ids into static fields of MovieListAdapter6 before each
        // request, so those fields hold the most recently requested filters.
        MovieListAdapter6.statSourceC = orderId;
        MovieListAdapter6.statSourceF = countryId;
        MovieListAdapter6.statSourceE = pubId;
        MovieListAdapter6.statSourceD = genreId;
        MovieListAdapter6.statSourceA = typeId;

        // The full-screen loading view is shown only for page 1; later pages show no loading view
        // here.
        if (page == 1) loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // A new request always closes an open filter popup.
        if (dropdownHelper != null) {
            dropdownHelper.dismissPopup();
        }
        ApiRequests.fetchScreenMovies(orderId, typeId, genreId, pubId, page, pageSize, countryId, 0, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String body) {
                long endTime = System.currentTimeMillis();
                // Elapsed time from just before the request to the callback, sent as the report's
                // duration string.
                long requestDuration = endTime - startTime;
                loadingView.setVisibility(View.GONE);
                // Both animations are stopped and load-more is re-enabled before parsing, so an
                // empty result further down can disable load-more again.
                finishRefresh();
                updateRefreshState(true);
                // For page 1, old sections are dropped before the body is parsed.
                if (page == 1) {
                    items.clear();   // 数据清除
                }
                // A null parse result or null data skips every list update and falls to the "3"
                // report branch.
                final MovieOrTVScreenBean movieTVRespVideoBean = JsonParser.fromJson(body, MovieOrTVScreenBean.class);
                if (movieTVRespVideoBean != null && movieTVRespVideoBean.data != null) {
                    // 上报成功事件
                    if (needReport && !TextUtils.isEmpty(sourceTag)) {
                        // Outcome codes as sent: "1" for a parsed response, "3" for an unparseable
                        // one, and from onFailure "2" with an empty message when code is -2, or
                        // "4" with the message otherwise.
                        EventReporter.reportWithNetwork(
                                "1", "",
                                sourceTag, requestDuration + ""
                        );
                    }
                    filterData = movieTVRespVideoBean.data;
                    // Filter options are refreshed before the emptiness check, so they update even
                    // when the chosen filters match no movies.
                    applyFilterSelection();
                    // 解析成功但数据为空
                    List<SearchMovieBean.SearchMovieDetailBean2> minfo = movieTVRespVideoBean.data.minfo;
                    // With missing or empty minfo, page 1 shows the empty view and later pages
                    // hide it. Load-more is disabled, and appendMovies(null) adds nothing but
                    // still notifies every adapter.
                    if (minfo == null || minfo.size() <= 0) {
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        updateRefreshState(false);
                        appendMovies(null);
                        return;
                    }
                    // 解析成功且有数据
                    emptyView.setVisibility(View.GONE);
                    // Non-empty results are split into sections by appendMovies; the scroll to top
                    // happens only after they are added.
                    appendMovies(movieTVRespVideoBean.data.minfo);
                    if (needScrollTop)
                        movieList.scrollToPosition(0);
                } else {
                    // 上报解析失败
                    if (needReport && !TextUtils.isEmpty(sourceTag)) {
                        EventReporter.reportWithNetwork(
                                "3", "",
                                sourceTag, requestDuration + ""
                        );
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The failure path shows the retry button and hides the loading view, but does not
                // touch the refresh animations or page.
                if (needReport && !TextUtils.isEmpty(sourceTag)) {
                    EventReporter.reportWithNetwork(
                            code == -2 ? "2" : "4",
                            code == -2 ? "" : message,
                            sourceTag, (System.currentTimeMillis() - startTime) + ""
                    );
                }
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores its five parameters in the argument bundle under keys from
     * ConstantStrings.decryptAes. onViewCreated reads the bundle back the same way to set
     * filterType, genreId, sourceTag, sourceId and loadOnCreate.
     */
    public static MovieFilterFragment newInstance(int type, String mw, String requestTag, String sourceId, boolean loadOnCreate) {
        Bundle args = new Bundle();
        args.putInt(ConstantStrings.decryptAes("", ""), type);
        args.putString(ConstantStrings.decryptAes("", ""), mw);
        args.putString(ConstantStrings.decryptAes("", ""), requestTag);
        args.putString(ConstantStrings.decryptAes("", ""), sourceId);
        args.putBoolean(ConstantStrings.decryptAes("", ""), loadOnCreate);
        MovieFilterFragment fragment = new MovieFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only three entries. Any entry onViewCreated reads but does not find comes back as the
     * Bundle default, null for strings, and genreId is replaced only by a non-empty string.
     */
    public static MovieFilterFragment newInstanceWithFlag(int type, boolean loadOnCreate, String tag) {
        Bundle args = new Bundle();
        args.putInt(ConstantStrings.decryptAes("", ""), type);
        args.putBoolean(ConstantStrings.decryptAes("", ""), loadOnCreate);
        args.putString(ConstantStrings.decryptAes("", ""), tag);
        MovieFilterFragment fragment = new MovieFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 收到删除事件时从列表中移除对应位置的条目
     */
    public void subscribeRemoveEvent() {
        // Each TabEvent handled on the main thread removes the entry at event.position from items
        // when that index is below the list size; other objects and larger positions are ignored.
        // The position indexes sections in items, not single movies.
        RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof TabEvent) {
                    TabEvent event = (TabEvent) o;
                    if (items != null && items.size() > event.position) {
                        items.remove(event.position);
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mathunshiftgrd;
    }

    /**
     * Lazy-load hook: requests with reporting only once the view exists and no earlier request was
     * made, whether by loadOnCreate, a filter change, a refresh or a retry.
     */
    @Override
    protected void loadData() {
        if (viewCreated && !dataRequested) {
            loadMovies(false, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the guarded register call in onViewCreated, so String events stop arriving once
        // the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when this fragment and its parent are both user-visible, the message is
     * SCROLL_TOP_EVENT and the list exists. autoRefresh then leads to onRefresh, which reloads
     * page 1.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(msg, AppConstants.SCROLL_TOP_EVENT) && movieList != null) {
            movieList.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Binds the views, wires retry, registers for EventBus, reads the arguments, then runs
     * initViews; that order matters because initViews reads the argument values.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filterPanel = view.findViewById(R.id.btn_aDT2);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        movieList = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        orderLayout = view.findViewById(R.id.sa_adG4);
        genreLayout = view.findViewById(R.id.sa_aAO4);
        pubLayout = view.findViewById(R.id.iv_adL0);
        countryLayout = view.findViewById(R.id.sp_aQo5);
        typeLayout = view.findViewById(R.id.fl_aNU6);

        orderText = view.findViewById(R.id.fl_aix2);
        genreText = view.findViewById(R.id.rl_aky3);
        pubText = view.findViewById(R.id.rl_aGQ6);
        countryText = view.findViewById(R.id.iv_aQs8);
        typeText = view.findViewById(R.id.ll_aFH7);

        orderIcon = view.findViewById(R.id.sa_aHw4);
        genreIcon = view.findViewById(R.id.rv_aoD3);
        pubIcon = view.findViewById(R.id.rl_apu5);
        countryIcon = view.findViewById(R.id.rv_alr8);
        typeIcon = view.findViewById(R.id.iv_aPr9);

        retryButton.setOnClickListener(v -> reloadMovies());
        // The guard avoids registering twice when the view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            filterType = getArguments().getInt(ConstantStrings.decryptAes("", ""));
            // genreId keeps "100" unless the argument is non-empty.
            if (!TextUtils.isEmpty(getArguments().getString(ConstantStrings.decryptAes("", ""))))
                genreId = getArguments().getString(ConstantStrings.decryptAes("", ""));
            sourceTag = getArguments().getString(ConstantStrings.decryptAes("", ""));
            sourceId = getArguments().getString(ConstantStrings.decryptAes("", ""));
            loadOnCreate = getArguments().getBoolean(ConstantStrings.decryptAes("", ""));
        }
        viewCreated = true;
        initViews();
        // With loadOnCreate, the first page loads at once with reporting and no scroll; otherwise
        // loadData triggers it later.
        if (loadOnCreate)
            loadMovies(false, true);
    }

    /**
     * Autoplay starts on becoming visible only if the adapter already has an autoPlayView, and
     * stops whenever the fragment is hidden. Both are skipped until initViews creates
     * movieAdapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (movieAdapter != null && movieAdapter.autoPlayView != null) {
                movieAdapter.startAutoPlay();
            }
        } else {
            if (movieAdapter != null) {
                movieAdapter.stopAutoPlay();
            }
        }
    }

    /**
     * Used by the retry button: it restarts from page 1, scrolls to the top and reports the
     * outcome.
     */
    public void reloadMovies() {
        page = 1;
        loadMovies(true, true);
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // page is raised before the request, so the response appends rather than replaces.
        page++;
        loadMovies(false, false);
    }

    // 下拉刷新，从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Pull-to-refresh goes back to page 1 without scrolling or reporting; the page 1 response
        // then replaces all sections.
        page = 1;
        loadMovies(false, false);
    }

    /**
     * Restores every tab's default icon and text colour, whichever tab was highlighted.
     */
    private void resetFilterViews() {
        genreIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.hugemistakepc));
        countryIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.hugemistakepc));
        pubIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.hugemistakepc));
        typeIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.hugemistakepc));
        orderIcon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.hugemistakepc));

        orderText.setTextColor(getResources().getColor(R.color.rl_anH));
        genreText.setTextColor(getResources().getColor(R.color.rl_anH));
        pubText.setTextColor(getResources().getColor(R.color.rl_anH));
        countryText.setTextColor(getResources().getColor(R.color.rl_anH));
        typeText.setTextColor(getResources().getColor(R.color.rl_anH));
    }

    /**
     * Wraps a page of movies into ContentDetailBean sections: type 7 holds movies in SearchData,
     * and type 2 holds none. On page 1 with 30 movies, this adds a type 7 block of the first 9, a
     * type 2 entry and a type 7 block of the other 21. With 5 movies, it adds a block of 5 plus
     * the type 2 entry. With exactly 9, the last block is empty. A later page with 30 movies adds
     * one block of 30.
     */
    private void appendMovies(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        // The else below belongs to the page check, so a null list skips both branches and only
        // the notifications run.
        if (list != null) if (page == 1) {
            if (list.size() >= 9) {
                ContentDetailBean dataBeanTitleInside3 = new ContentDetailBean();
                dataBeanTitleInside3.type = 7;
                List<SearchMovieBean.SearchMovieDetailBean2> SearchMovieDetailBean21 = new ArrayList<>();
                SearchMovieDetailBean21.addAll(list.subList(0, 9));
                dataBeanTitleInside3.SearchData = SearchMovieDetailBean21;
                items.add(dataBeanTitleInside3);

                ContentDetailBean dataBeanTitleInside4 = new ContentDetailBean();
                dataBeanTitleInside4.type = 2;
                items.add(dataBeanTitleInside4);

                ContentDetailBean dataBeanTitleInside5 = new ContentDetailBean();
                dataBeanTitleInside5.type = 7;
                List<SearchMovieBean.SearchMovieDetailBean2> SearchMovieDetailBean22 = new ArrayList<>();
                SearchMovieDetailBean22.addAll(list.subList(9, list.size()));
                dataBeanTitleInside5.SearchData = SearchMovieDetailBean22;
                items.add(dataBeanTitleInside5);
            } else {
                ContentDetailBean dataBeanTitleInside3 = new ContentDetailBean();
                dataBeanTitleInside3.type = 7;
                List<SearchMovieBean.SearchMovieDetailBean2> SearchMovieDetailBean21 = new ArrayList<>();
                SearchMovieDetailBean21.addAll(list);
                dataBeanTitleInside3.SearchData = SearchMovieDetailBean21;
                items.add(dataBeanTitleInside3);

                ContentDetailBean dataBeanTitleInside4 = new ContentDetailBean();
                dataBeanTitleInside4.type = 2;
                items.add(dataBeanTitleInside4);
            }
        } else {
            ContentDetailBean dataBeanTitleInside3 = new ContentDetailBean();
            dataBeanTitleInside3.type = 7;
            List<SearchMovieBean.SearchMovieDetailBean2> SearchMovieDetailBean21 = new ArrayList<>();
            SearchMovieDetailBean21.addAll(list);
            dataBeanTitleInside3.SearchData = SearchMovieDetailBean21;
            items.add(dataBeanTitleInside3);
        }

        // Every option adapter is notified too, so the isselect flags set by applyFilterSelection
        // are redrawn.
        movieAdapter.setItems(items);
        // 刷新UI
        movieAdapter.notifyDataSetChanged();
        countryAdapter.notifyDataSetChanged();
        orderAdapter.notifyDataSetChanged();
        pubAdapter.notifyDataSetChanged();
        genreAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 显示当前选中的筛选值
     */
    private void applyFilterSelection() {
        // Sets isselect on the first item in each of the five lists whose id equals the current
        // filter id, and updates that tab's label. If no item matches, neither the flag nor the
        // label changes. Country, type, pub and genre show their default config label when the
        // match is "100"; order always shows the item title. The lists are then handed to the
        // option adapters.
        MovieOrTVScreenBean.MovieOrTVScreenBean2 filterInfo = filterData.filter;

        for (FilterItemBean bean : filterInfo.country) {
            if (bean.id.equals(countryId)) {
                if (TextUtils.equals(bean.id, "100")) {
                    countryText.setText(ConstantStrings.getInstance().getConfigValue(678));
                } else {
                    countryText.setText(bean.title);
                }
                bean.isselect = true;
                break;
            }
        }

        for (FilterItemBean bean : filterInfo.type) {
            if (bean.id.equals(typeId)) {
                if (TextUtils.equals(bean.id, "100")) {
                    typeText.setText(ConstantStrings.getInstance().getConfigValue(768));
                } else {
                    typeText.setText(bean.title);
                }
                bean.isselect = true;
                break;
            }
        }

        for (FilterItemBean bean : filterInfo.orderby) {
            if (bean.id.equals(orderId)) {
                bean.isselect = true;
                orderText.setText(bean.title);
                break;
            }
        }

        for (FilterItemBean bean : filterInfo.pub) {
            if (bean.id.equals(pubId)) {
                bean.isselect = true;
                if (TextUtils.equals(bean.id, "100")) {
                    pubText.setText(ConstantStrings.getInstance().getConfigValue(576));
                } else {
                    pubText.setText(bean.title);
                }
                break;
            }
        }

        for (FilterItemBean bean : filterInfo.genre) {
            if (bean.id.equals(genreId)) {
                bean.isselect = true;
                if (TextUtils.equals(bean.id, "100")) {
                    genreText.setText(ConstantStrings.getInstance().getConfigValue(432));
                } else {
                    genreText.setText(bean.title);
                }
                break;
            }
        }

        countryAdapter.setTags(filterInfo.country);
        orderAdapter.setItems(filterInfo.orderby);
        pubAdapter.setTags(filterInfo.pub);
        genreAdapter.setTags(filterInfo.genre);
        typeAdapter.setItems(filterInfo.type);
    }

}
