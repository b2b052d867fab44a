/*
 * Shows a paged list of trailers fetched from the server, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. onViewCreated binds the views, registers for EventBus string events and
 * starts the first load when the arguments ask for it; the lazy base class can trigger the same
 * first load through loadData. Every load goes through loadTrailers with the current page: page 1
 * replaces the accumulated list and later pages append to it. Only loads started by loadData,
 * onViewCreated or reload report their outcome and timing. Item clicks are logged with the
 * trailer's id and name when a source label was supplied.
 */
package com.music.youngradiopro.ui.fragment;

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
import com.music.youngradiopro.base.BaseLazyFragment;
import com.music.youngradiopro.data.bean.TrailerListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.TrailerAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import analytics.JsonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrailerFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    Button retryButton;
    LinearLayout loadingLayout;
    /**
     * Read from the arguments, and cleared by every call to loadTrailers.
     */
    private boolean loadOnCreate;
    /**
     * Source label from the arguments, passed to every report; clicks are logged only when it is
     * non-empty.
     */
    private String from;
    /**
     * Keeps loadData from starting a load before onViewCreated has bound the views.
     */
    private boolean viewCreated = false;
    RecyclerView recyclerView;
    /**
     * Accumulates pages; created empty in initRecycler and passed to the adapter again after each
     * successful page.
     */
    private ArrayList<TrailerListBean.TrailerBean> trailers;
    private TrailerAdapter adapter;
    /**
     * 1-based page number sent with each request; refresh and reload reset it to 1, and load-more
     * increments it.
     */
    private int page    = 1;
    private int pageSize = 30;
    /**
     * Set true at the start of every loadTrailers; loadData checks it before starting a load.
     */
    private boolean loading = false;
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.veryintroducedjst;
    }

    /**
     * Lazy-load hook: starts a reporting first-page load only once the views exist and the loading
     * flag is still false.
     */
    @Override
    protected void loadData() {
        if (viewCreated && !this.loading) {
            loadTrailers(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on EVENT_SCROLL_TO_TOP while both this fragment and its parent report visible: it
     * scrolls to the first item and calls autoRefresh, which leads to onRefresh.
     * getParentFragment() is dereferenced, so a parent fragment has to exist.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, AppConstants.EVENT_SCROLL_TO_TOP)) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                this.refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aAa4);
        this.retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);

        this.loadingLayout = (LinearLayout) view.findViewById(R.id.sa_aEY6);
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TrailerFragment.this.reload();
            }
        });
        // EventBus rejects a second registration of the same subscriber, so it registers only when
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.viewCreated = true;
        // The argument keys come from the same decryptAes calls as in newInstance, so the two have
        // to stay in step.
        if (getArguments() != null) {
            this.loadOnCreate = getArguments().getBoolean(ConstantStrings.decryptAes("", ""));
            this.from = getArguments().getString(ConstantStrings.decryptAes("", ""));
        }
        initRecycler();
        if (this.loadOnCreate) {
            loadTrailers(true);
        }
    }

    private void initRecycler() {
        this.trailers = new ArrayList<>();
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new TrailerAdapter(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnTrailerClickListener(new TrailerAdapter.OnTrailerClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!TextUtils.isEmpty(TrailerFragment.this.from)) {
                    // Logs the clicked trailer's id and name with fixed codes; position indexes
                    // the fragment's trailers list, the same list given to the adapter.
                    DownloadLogger.sendFullInfoEvent(TrailerFragment.this.from, "6", ((TrailerListBean.TrailerBean) TrailerFragment.this.trailers.get(position)).getYid(), ((TrailerListBean.TrailerBean) TrailerFragment.this.trailers.get(position)).getName(), "4", "", "", "");
                }
            }
        });
    }

    /**
     * Target of the retry button: restarts from page 1 with reporting on.
     */
    public void reload() {
        this.page = 1;
        loadTrailers(true);
    }

    /**
     * Shows the loading layout, hides retry and requests the current page and pageSize. logResult
     * decides whether the outcome and elapsed milliseconds are reported: code 1 for a parsed page,
     * 3 for a missing or unparsable payload, 2 for failure status -2, and 4 with the response text
     * for any other failure.
     */
    private void loadTrailers(final boolean logResult) {
        this.loading = true;
        this.loadOnCreate = false;
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        ApiRequests.postTwoIntsH(this.page, this.pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String result) {
                // Elapsed time since the request began; a start at 1000 ms and a reply at 1350 ms
                // reports "350".
                long reqTime = System.currentTimeMillis() - startTime;
                if (TrailerFragment.this.page == 1) {
                    TrailerFragment.this.trailers.clear();
                }
                TrailerFragment.this.finishRefresh();
                TrailerFragment.this.finishLoadMore(true);
                TrailerFragment.this.loadingLayout.setVisibility(View.GONE);
                TrailerListBean bean = JsonUtils.fromJson(result, TrailerListBean.class);
                // A null bean, data or trailer list calls finishLoadMore(false), which sets
                // no-more-data, and leaves the adapter as it was.
                if (bean == null || bean.getData() == null || bean.getData().getTrailer() == null) {
                    TrailerFragment.this.finishLoadMore(false);
                    if (logResult) {
                        DownloadLogger.reportWithNetwork("3", "", TrailerFragment.this.from, "" + reqTime);
                        return;
                    }
                    return;
                }
                if (logResult) {
                    DownloadLogger.reportWithNetwork("1", "", TrailerFragment.this.from, "" + reqTime);
                }
                TrailerFragment.this.trailers.addAll(bean.getData().getTrailer());
                TrailerFragment.this.adapter.setTrailers(TrailerFragment.this.trailers);
                TrailerFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int status, String result) {
                if (logResult) {
                    long reqTime = System.currentTimeMillis() - startTime;
                    if (status == -2) {
                        DownloadLogger.reportWithNetwork("2", "", TrailerFragment.this.from, "" + reqTime);
                    } else {
                        DownloadLogger.reportWithNetwork("4", result, TrailerFragment.this.from, "" + reqTime);
                    }
                }
                TrailerFragment.this.loadingLayout.setVisibility(View.GONE);
                TrailerFragment.this.finishRefresh();
                TrailerFragment.this.finishLoadMore(true);
                // Failure shows the retry button, whose reload restarts from page 1.
                if (TrailerFragment.this.retryButton != null) {
                    TrailerFragment.this.retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Calls the layout's finishRefresh and, only when hasMore is false, sets no-more-data. Both
     * callbacks call it together with finishRefresh, so both indicators stop either way.
     */
    private void finishLoadMore(boolean hasMore) {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            if (!hasMore) {
                this.refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Calls the layout's finishLoadMore, null-checked in the same way as finishLoadMore.
     */
    private void finishRefresh() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stores whether to load immediately and the source label, under the same keys that
     * onViewCreated reads.
     */
    public static TrailerFragment newInstance(boolean loadData, String from) {
        Bundle args = new Bundle();
        args.putBoolean(ConstantStrings.decryptAes("", ""), loadData);
        args.putString(ConstantStrings.decryptAes("", ""), from);
        TrailerFragment fragment = new TrailerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before it is requested, so onSuccess appends the reply instead of
        // replacing the list; no report is sent.
        this.page++;
        loadTrailers(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh, including autoRefresh from onEvent, restarts at page 1, so onSuccess
        // clears the list first; no report is sent.
        this.page = 1;
        loadTrailers(false);
    }
}
