/*
 * Shows paged search results for a keyword, category and parameter list in a pull-to-refresh
 * RecyclerView. onViewCreated reads the arguments that newInstance stored, wires the views and,
 * when auto-load is set, requests the first page. loadData, reload, the retry button,
 * pull-to-refresh and load-more all go through fetchPage and share one page counter. Each usable
 * response is grouped by appendResults into section items in the shared items list that the
 * adapter displays. An RxBus IndexEvent can remove entries from that list, and an EventBus string
 * notice can scroll to the top and refresh.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.data.bean.ParamListBean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.GbksBean;
import com.music.youngradiopro.data.bean.IvsqBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.UijhBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter3;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchResultsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle keys used by newInstance to write the arguments and by onViewCreated to read them
     * back, so both sides must use these same constants.
     */
    private static final String ARG_AUTO_LOAD = ConstantStrings.decryptAes("", "");
    private static final String ARG_CATEGORY = ConstantStrings.decryptAes("", "");
    private static final String ARG_KEYWORD = ConstantStrings.decryptAes("", "");
    private static final String ARG_PARAMS = ConstantStrings.decryptAes("", "");

    LinearLayout headerLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View loadingView;
    Button retryButton;
    View emptyView;

    private HomeSectionAdapter3 adapter;
    /**
     * Section list shown by the adapter, created in initViews, cleared when page 1 arrives and
     * extended by appendResults; a type-7 entry holds a block of results and a type-2 entry
     * follows the first block.
     */
    private List<ContentDetailBean> items;
    private String keyword;
    private String category;
    private ArrayList<ParamListBean.Params> params;
    private boolean autoLoad;
    /**
     * Set by fetchPage; while it is true, loadData does not start a request.
     */
    private boolean isLoading = false;
    /**
     * Set in onViewCreated just before initViews, so loadData does nothing until the views and
     * list exist.
     */
    private boolean isReady = false;

    /**
     * One-based page number sent to the server. reload and onRefresh reset it to 1, and onLoadMore
     * increments it before the next request. The response callbacks read it too, so it decides
     * whether a reply replaces or extends the list.
     */
    private int page = 1;
    private final int pageSize = 30;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores all four values in the argument bundle so the framework can recreate the fragment
     * with them; params goes in with putSerializable, so its elements must be Serializable for the
     * bundle to be saved.
     */
    public static SearchResultsFragment newInstance(String category, boolean autoLoad, String keyword,
                                                    ArrayList<ParamListBean.Params> params) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_KEYWORD, keyword);
        args.putSerializable(ARG_PARAMS, params);
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mathunshiftgrd;
    }

    private void initViews() {
        observeRemovals();
        items = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // keyword must already hold the argument value; onViewCreated reads the arguments before
        // calling initViews.
        adapter = new HomeSectionAdapter3(getActivity(), "1", keyword);
        // Hands the adapter the shared list; appendResults passes the same list again after each
        // change.
        adapter.replaceItems(items);
        recyclerView.setAdapter(adapter);
        headerLayout.setVisibility(View.GONE);

    }

    // Drops the list entry at the index carried by an IndexEvent.
    public void observeRemovals() {
        RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event == null) return;
                        if (event instanceof IndexEvent) {
                            IndexEvent e = (IndexEvent) event;
                            // An index at or past the end of the list is ignored, so an event that
                            // arrives after the list has shrunk changes nothing.
                            if (items != null &&
                                    items.size() > e.value) {
                                items.remove(e.value);
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void loadData() {
        // Skipped until onViewCreated has run, and while a request flagged by fetchPage is
        // outstanding.
        if (!isReady || isLoading) return;
        fetchPage(true);
    }

    /**
     * Posts category, params, page and pageSize, then handles the reply in the callback.
     * reportEvents is true for the first load and for reload, and false for pull-to-refresh and
     * load-more, so only the former send timing reports.
     */
    private void fetchPage(final boolean reportEvents) {
        isLoading = true;
        autoLoad = false;
        // The full loading view appears only for the first page; later pages rely on the refresh
        // layout's load-more indicator.
        if(page == 1)loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        final long requestStart = System.currentTimeMillis();
        ApiRequests.postParamList(category, params, page, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String body) {
                final long duration = System.currentTimeMillis() - requestStart;
                loadingView.setVisibility(View.GONE);
                // Both the refresh and load-more indicators are stopped, whichever gesture started
                // the request.
                finishLoadMore();
                finishRefresh(true);
                // Page 1 replaces the list, so old sections are dropped before parsing, even when
                // the body then turns out to be unusable.
                if (page == 1) {
                    items.clear();
                }
                UijhBean response = JsonUtils.parse(body, UijhBean.class);
                // An unparseable body or one without data is reported with code "3" and a usable
                // one with "1". The last value is the elapsed milliseconds as text, for example
                // 420 ms is sent as "420".
                if (response == null || response.data == null) {
                    if (reportEvents) {
                        EventReporter.reportWithNetwork("3", "", keyword, duration + "");
                    }
                    return;
                }
                if (reportEvents) {
                    EventReporter.reportWithNetwork("1", "", keyword, duration + "");
                }

                List<SearchMovieBean.SearchMovieDetailBean2> fromserver = response.data.minfo;
                // An empty result list means there is nothing further, so finishRefresh(false)
                // turns off load-more.
                if (fromserver == null || fromserver.size() <= 0) {
                    finishRefresh(false);
                    return;
                }

                emptyView.setVisibility(View.GONE);
                appendResults(response.data.minfo);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                final long duration = System.currentTimeMillis() - requestStart;
                if (reportEvents) {
                    // Error code -2 is reported as "2"; any other failure is reported as "4"
                    // together with its message.
                    if (-2 == errorCode) {
                        EventReporter.reportWithNetwork("2", "", keyword, duration + "");
                    } else {
                        EventReporter.reportWithNetwork("4", msg, keyword, duration + "");
                    }
                }
                // Shows the retry button, whose click calls reload to request page 1 again.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if(page == 1){
                }
                System.out.println();
            }
        });
    }

    /**
     * With hasMore false the layout is marked as having no more data and stops offering load-more;
     * true leaves that state as it was.
     */
    private void finishRefresh(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    // On the first page the results are split after six entries by an item of type 2.
    private void appendResults(List<SearchMovieBean.SearchMovieDetailBean2> searchMovieDetailBeans) {
        // For example, 10 results on page 1 give three items: type 7 with results 0 to 5, type 2,
        // then type 7 with results 6 to 9. With 4 results there are two items: type 7 holding all
        // 4, then type 2.
        if (searchMovieDetailBeans != null) {
            if (page == 1) {
                if (searchMovieDetailBeans.size() < 6) {
                    ContentDetailBean movieBean = new ContentDetailBean();
                    movieBean.type = 7;
                    movieBean.SearchData = new ArrayList<>();
                    movieBean.SearchData.addAll(searchMovieDetailBeans);
                    items.add(movieBean);

                    ContentDetailBean ftBean = new ContentDetailBean();
                    ftBean.type = 2;
                    items.add(ftBean);
                } else {
                    ContentDetailBean movieBean = new ContentDetailBean();
                    movieBean.type = 7;
                    movieBean.SearchData = new ArrayList<>();
                    movieBean.SearchData.addAll(searchMovieDetailBeans.subList(0, 6));
                    items.add(movieBean);

                    ContentDetailBean ftBean = new ContentDetailBean();
                    ftBean.type = 2;
                    items.add(ftBean);

                    ContentDetailBean movieBean2 = new ContentDetailBean();
                    movieBean2.type = 7;
                    movieBean2.SearchData = new ArrayList<>();
                    movieBean2.SearchData.addAll(searchMovieDetailBeans.subList(6, searchMovieDetailBeans.size()));
                    items.add(movieBean2);
                }

            } else {
                // A size of 3 means page 1 produced a second result block at index 2, so later
                // pages extend that block. Otherwise, when page 1 had fewer than six results or
                // removals changed the count, each later page adds its own type-7 block.
                if (items.size() == 3) {
                    items.get(2).SearchData.addAll(searchMovieDetailBeans);
                } else {
                    ContentDetailBean item = new ContentDetailBean();
                    item.type = 7;
                    item.SearchData = new ArrayList<>();
                    item.SearchData.addAll(searchMovieDetailBeans);
                    items.add(item);
                }
            }
        }

        // The adapter is rebound to the list and fully redrawn, because sections may have been
        // both added and grown.
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the retry button; unlike onRefresh, it sends timing reports.
     */
    public void reload() {
        page = 1;
        fetchPage(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, so the callback sees the new page and
        // appends to the list instead of clearing it.
        page++;
        fetchPage(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        fetchPage(false);
    }

    @Subscribe
    public void onEvent(String notice) {
        // Acts only when both this fragment and its parent report themselves visible, so a hidden
        // tab ignores the notice. autoRefresh then starts the layout's refresh, which reaches
        // onRefresh and reloads page 1.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(notice, AppConstants.SCROLL_TOP_REFRESH)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // On becoming visible the adapter's ads are cleared, but only when it has an ad container;
        // on becoming hidden the adapter is released.
        if (isVisibleToUser) {
            if (adapter != null && adapter.adContainer != null) {
                adapter.clearAds();
            }
        } else {
            if (adapter != null) {
                adapter.release();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = (LinearLayout) view.findViewById(R.id.btn_aDT2);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        retryButton.setOnClickListener(v -> reload());
        // The check prevents a second registration when the view is created again; onDestroyView
        // unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // The arguments are read before initViews because the adapter is built with keyword, and
        // fetchPage sends category and params.
        if (getArguments() != null) {
            autoLoad = getArguments().getBoolean(ARG_AUTO_LOAD);
            category = getArguments().getString(ARG_CATEGORY);
            keyword = getArguments().getString(ARG_KEYWORD);
            params = (ArrayList<ParamListBean.Params>)getArguments().getSerializable(ARG_PARAMS);
        }
        isReady = true;
        initViews();
        // The first page is requested right away only when the caller asked for auto-load;
        // otherwise loadData or reload starts it.
        if (autoLoad) {
            fetchPage(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }


}
