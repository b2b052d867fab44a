/*
 * Shows a two-column grid of recommendations fetched one page at a time, with pull-to-refresh and
 * load-more. onViewCreated binds the views and the retry button; onActivityCreated then reads the
 * arguments, builds the adapter and, when autoLoad is set, starts the first load. Every load goes
 * through loadData5. It either shows the cached list handed to newInstance, or posts the query,
 * title, page and page size to the server and appends the parsed rows. Refresh and retry reset to
 * page 1, load more advances the page, and all three drop the cache so the server is asked.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.PagedListBean;
import com.music.youngradiopro.data.bean.RecommendListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.RecommendAdapter;
import com.music.youngradiopro.ui.dialogs.AppInfoBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import analytics.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PagedGridFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView recyclerView;
    Button retryButton;
    SmartRefreshLayout refreshLayout;
    LinearLayout loadingLayout;

    private RecommendAdapter adapter;
    /**
     * Accumulated rows shown by the adapter; created in setupAdapter, so it is null until
     * onActivityCreated.
     */
    private List<RecommendListBean.Data> dataList;
    private String query;
    private String title;
    /**
     * One-based page number sent with each request; on page 1 the list is replaced rather than
     * extended.
     */
    private int page = 1;

    private int pageSize = 30;

    private String tag;
    private String source;
    private int pageType;

    /**
     * Rows supplied through newInstance; while non-null, a load shows them instead of calling the
     * server.
     */
    private ArrayList<RecommendListBean.Data> cachedData;
    private boolean autoLoad;
    /**
     * requested marks that a load has started, and created marks that onActivityCreated has run;
     * together they keep loadData from firing too early or more than once.
     */
    private boolean requested = false;
    private boolean created = false;

    private AppInfoBean extraBean;

    @Override
    protected int getLayoutId() {
        return R.layout.veryintroducedjst;
    }

    @Override
    protected void loadData() {
        // Skips loading before onActivityCreated, when dataList and the adapter do not yet exist,
        // and after any earlier load, including one started by autoLoad.
        if (created && !requested) {
            loadData5();
        }
    }

    private void loadData5() {
        requested = true;
        autoLoad = false;
        if (cachedData != null) {
            appendData(cachedData);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            // Fetches pageSize rows for the current page; the loading view stays visible until one
            // of the callbacks hides it.
            ApiRequests.postTwoStringsTwoInts(query, title, page, pageSize, new ApiCallback2() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    loadingLayout.setVisibility(View.GONE);

                    finishRefresh();
                    finishLoadMore(true);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int statusCode, String responseBody) {
                    // On page 1 the old rows are dropped, so a refresh replaces the list. Later
                    // pages append, so with a page size of 30, a full second page leaves 60 rows.
                    if (PagedGridFragment.this.page == 1) {
                        dataList.clear();
                    }
                    finishRefresh();
                    finishLoadMore(true);
                    loadingLayout.setVisibility(View.GONE);
                    PagedListBean bean = JsonUtils.fromJson(responseBody, PagedListBean.class);
                    // A null bean, null data or an empty list leaves the current rows and grid
                    // untouched.
                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                        dataList.addAll(bean.getData());
                        adapter.setItems(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Adds rows without clearing, so cached rows are added after whatever dataList already holds.
     */
    private void appendData(ArrayList<RecommendListBean.Data> list) {
        dataList.addAll(list);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishLoadMore(boolean b) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!b) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void setupAdapter() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Runs after the arguments are read in onActivityCreated, because pageType, source, title,
        // tag and extraBean are fixed into the adapter here.
        adapter = new RecommendAdapter(getActivity(), getFragmentManager(), pageType, source, title, tag, extraBean);
        recyclerView.setAdapter(adapter);
    }

    public static PagedGridFragment newInstance(String query, String title, String source, boolean autoLoad, ArrayList<RecommendListBean.Data> cachedData, int pageType, String tag, AppInfoBean extraBean) {
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        args.putSerializable(ConfigHelper.decryptAes("", ""), cachedData);
        args.putSerializable(ConfigHelper.decryptAes("", ""), extraBean);
        args.putString(ConfigHelper.decryptAes("", ""), source);
        args.putString(ConfigHelper.decryptAes("", ""), title);
        args.putString(ConfigHelper.decryptAes("", ""), query);
        args.putInt(ConfigHelper.decryptAes("", ""), pageType);
        args.putString(ConfigHelper.decryptAes("", ""), tag);
        PagedGridFragment fragment = new PagedGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        created = true;


        // Arguments must be read before setupAdapter and before autoLoad is checked, since both
        // use these fields.
        if (getArguments() != null) {
            cachedData = (ArrayList<RecommendListBean.Data>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            extraBean = (AppInfoBean) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            query = getArguments().getString(ConfigHelper.decryptAes("", ""));
            title = getArguments().getString(ConfigHelper.decryptAes("", ""));
            source = getArguments().getString(ConfigHelper.decryptAes("", ""));
            pageType = getArguments().getInt(ConfigHelper.decryptAes("", ""));
            tag = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        setupAdapter();
        if (autoLoad) {
            loadData5();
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
        retryButton = view.findViewById(R.id.sa_aFs6);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        loadingLayout = view.findViewById(R.id.sa_aEY6);

        // A failed request shows this button; tapping it restarts from page 1 against the server.
        retryButton.setOnClickListener(v -> reload());

    }

    public void reload() {
        cachedData = null;
        page = 1;
        loadData5();
    }

    // refresh: restart from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        cachedData = null;
        page = 1;
        loadData5();
    }

    // load more: request the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        cachedData = null;
        // Pages after 1 append to dataList in onSuccess rather than replacing it.
        page++;
        loadData5();
    }
}
