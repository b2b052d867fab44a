/*
 * Searches movies for a keyword taken from the fragment arguments and shows the results in a
 * three-column grid. onViewCreated binds the views, then onActivityCreated reads the keyword,
 * builds the list through setupViews and requests page 1. Each request sends the keyword and page
 * through ApiRequests, parses the JSON reply into MovieSearchBean and appends its mtt_list to
 * movies. The whole list is handed to the adapter on every change. Pull to refresh and the retry
 * button reset page to 1, so results are replaced; load more increments page, so results are
 * appended.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.MovieSearchBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.adapter.RecommendAdapter2;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import analytics.JsonUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    Button retryButton;
    TextView emptyText;
    TextView loadingText;

    private RecommendAdapter2 adapter;

    private List<SearchMovieBean.SearchMovieDetailBean2> movies;
    private String keyword;
    /**
     * The 1-based page number sent with each request; page 1 also means the next result replaces
     * the list.
     */
    private int page = 1;
    private int pageSize = 30;

    /**
     * Stores the keyword under KEY_SEARCH_KEYWORD, where onActivityCreated reads it back.
     */
    public static MovieSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString(AppConstants.KEY_SEARCH_KEYWORD, keyword);
        MovieSearchFragment fragment = new MovieSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstLoad() {

    }

    @Override
    public void onStarted() {
        // The empty-state text comes from ConfigHelper, and the loading and retry texts come from
        // string resources.
        emptyText.setText(ConfigHelper.getInstance().getConfigValue(447));
        loadingText.setText(AppUiUtils.getStringById(R.string.text_loading));
        retryButton.setText(AppUiUtils.getStringById(R.string.retry));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keyword must be read before loadData, because the request sends it.
        if (getArguments() != null) {
            keyword = getArguments().getString(AppConstants.KEY_SEARCH_KEYWORD);
        }
        setupViews();
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toneoverviewcrt, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        emptyView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        emptyText = (TextView) view.findViewById(R.id.sa_aNG6);
        loadingText =  (TextView) view.findViewById(R.id.iv_aCP1);
        retryButton.setOnClickListener(v -> reload());
    }

    /**
     * Must run before loadData, since it creates movies, which the success callback clears and
     * appends to. The grid has three columns, 300 cached item views and its own view pool, with
     * nested scrolling and focus turned off.
     */
    private void setupViews() {
        movies = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        final GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new RecommendAdapter2(activity);
        adapter.setKeyword(keyword);
        recyclerView.setAdapter(adapter);
    }

    /**
     * emptyView is shown while a request runs and hidden again by either callback; the retry
     * button appears only after a failure.
     */
    private void loadData() {
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.postStringAndIntR(keyword, page, new ApiCallback2() {
            @Override
            public void onFailure(int code, String error) {
                emptyView.setVisibility(View.GONE);
                // Either outcome stops both the load-more and the refresh indicators, so neither
                // keeps spinning after the reply.
                finishRefresh();
                stopLoading(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                emptyView.setVisibility(View.GONE);
                finishRefresh();
                stopLoading(true);
                // On page 1 the results replace the list; later pages append, so after two
                // non-empty replies movies holds both pages in order.
                if (page == 1) {
                    movies.clear();
                }
                MovieSearchBean bean = JsonUtils.fromJson(data, MovieSearchBean.class);
                // A null bean or an empty mtt_list leaves movies unchanged, and the report's
                // fourth argument is then 2 instead of 1.
                if (bean != null && bean.data.mtt_list!=null && bean.data.mtt_list.size() > 0) {
                    movies.addAll(bean.data.mtt_list);
                    refreshList();
                    EventReporter.reportPlayEnd("5", 8, "0", 1, keyword, "null", 2, SearchFragment2.searchMode, 0);
                }else{
                    EventReporter.reportPlayEnd("5", 8, "0", 2, keyword, "null", 2, SearchFragment2.searchMode, 0);
                }
            }
        });
    }

    private void refreshList() {
        adapter.setItems(movies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the load-more animation; stopLoading ends the refresh animation.
     */
    private void  finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Marks no more data only when passed false; both callbacks in loadData pass true.
     */
    private void stopLoading(boolean isHasMovieData) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!isHasMovieData) {
                refreshLayout.setNoMoreData(true);
            }
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request, so the request asks for the next page.
        page++;
        loadData();
    }

    /**
     * Called by the retry button; like a pull to refresh, it restarts from page 1.
     */
    public void reload() {
        page = 1;
        loadData();
    }

}
