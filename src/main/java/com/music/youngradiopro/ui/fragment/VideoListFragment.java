/*
 * Shows a two-column grid of chart entries that ApiRequests fetches by type; the JSON response is
 * parsed into ChartListBean and handed to ChartListAdapter. onViewCreated binds the views, and
 * onActivityCreated reads a mode from the host Intent and wires the list, loading at once when
 * autoLoad is set; otherwise loadData starts the load. The first response that parses is cached in
 * videoData, and later loads rebind it instead of requesting again. On failure, a reload button
 * appears that retries.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ChartListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.ChartListAdapter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.view.WrapGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import analytics.JsonUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class VideoListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    RecyclerView recyclerView;
    Button reloadButton;
    SmartRefreshLayout refreshLayout;
    LinearLayout loadingLayout;
    private ChartListAdapter adapter;
    private boolean created = false;
    private int type;
    private int mode;
    private boolean loaded = false;
    private boolean autoLoad;
    private PlayHistoryFragment.OnTagSelectListener listener;
    private int page = 1;
    private int pageSize = 30;
    private ChartListBean videoData;
    private List<String> titles;

    /**
     * The no-argument constructor below leaves listener null, type 0 and autoLoad false.
     */
    public VideoListFragment(PlayHistoryFragment.OnTagSelectListener listener, int type, boolean autoLoad) {
        this.listener = listener;
        this.type = type;
        this.autoLoad = autoLoad;
    }

    public VideoListFragment() {
    }

    @Override
    protected void loadData() {
        // created is set only in onActivityCreated after mode is read, so the adapter used by
        // loadVideos is not yet created before then.
        if (!created || loaded) {
            return;
        }
        loadVideos();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing extra gives mode 0; the value reaches the adapter in setupList, and
        // getActivity() must be non-null here.
        mode = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        created = true;
        // Must precede loadVideos, because the success callback writes into the adapter that
        // setupList creates.
        setupList();
        if (autoLoad) {
            loadVideos();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rl_aAa4);
        reloadButton = view.findViewById(R.id.sa_aFs6);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        loadingLayout = view.findViewById(R.id.sa_aEY6);
        reloadButton.setOnClickListener(view1 -> reloadFirstPage());
    }

    private void setupList() {
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh and automatic load-more are both off, and only the refresh listener is
        // registered with the layout.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChartListAdapter(getActivity(), type, listener, mode);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadVideos();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.veryintroducedjst;
    }

    private void loadVideos() {
        // Returns when the views are not yet bound, for example when called before onViewCreated.
        if (loadingLayout == null || loadingLayout == null) {
            return;
        }
        // Request once; afterwards the cached data is shown again
        if (videoData == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
            // The request uses only type. On failure videoData stays null, so the next call
            // requests again, and the reload button is shown for that retry.
            ApiRequests.requestByType(type, new ApiCallback2() {
                @Override
                public void onFailure(int code, String message) {
                    loadingLayout.setVisibility(View.GONE);
                    finishLoadMore();
                    finishRefresh(true);
                    if (reloadButton != null) {
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String datas) {
                    // Setting autoLoad means that if onActivityCreated runs again for this
                    // instance, the list loads at once.
                    autoLoad = true;
                    finishLoadMore();
                    finishRefresh(true);
                    loadingLayout.setVisibility(View.GONE);
                    // If parsing yields an object with a null or empty list, the adapter is left
                    // as is, yet videoData is non-null, so later calls neither request nor show
                    // anything.
                    videoData = JsonUtils.fromJson(datas, ChartListBean.class);
                    if (videoData != null && videoData.data != null && videoData.data.size() > 0) {
                        adapter.setChartList(videoData.data);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (videoData != null && videoData.data != null && videoData.data.size() > 0) {
            adapter.setChartList(videoData.data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets page to 1 before loading; when data is cached, this only rebinds it to the adapter.
     */
    public void reloadFirstPage() {
        page = 1;
        loadVideos();
    }

    public void reloadVideos() {
        loadVideos();
    }

    /**
     * A false argument also marks the layout as having no more data; both callers in this file
     * pass true.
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
}
