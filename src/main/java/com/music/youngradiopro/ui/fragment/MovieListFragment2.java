/*
 * Shows a vertical list of movies for a query made of id, type and title, loading pages of 30
 * through ApiRequests.requestMovies with SmartRefreshLayout pull-to-refresh and load-more. Views
 * are bound in onViewCreated. onActivityCreated then reads the arguments written by newInstance
 * and calls initRecyclerView, which creates the list and adapter, so that order must hold before
 * any load. A movie list passed in the arguments is shown in place of a network request. Refresh,
 * load-more and retry discard that list, so later loads go to the network. The page counter
 * decides whether the accumulated list is cleared before new results are added.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.MovieGroupBean;
import com.music.youngradiopro.data.bean.MoviePageBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.MovieListAdapter15;
import com.music.youngradiopro.util.ConfigHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.music.youngradiopro.ui.fragment.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MovieListFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    RecyclerView recyclerView;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies;
    private MovieListAdapter15 adapter;
    SmartRefreshLayout refreshLayout;
    LinearLayout loadingLayout;
    Button retryButton;

    private String queryId;
    private String queryType;
    private String title;
    private String subtitle;
    /**
     * Passed to MovieListAdapter15 together with subtitle, title and cover; it is not otherwise
     * used here.
     */
    private int position;
    private String cover;
    private boolean autoLoad;
    /**
     * While non-null, loadMovies appends these items and makes no request.
     */
    private ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> cachedMovies;

    /**
     * A successful page-1 response clears the accumulated movies before adding the new ones.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * Set on each loadMovies call; loadData returns without loading while it is true.
     */
    private boolean isLoading = false;
    /**
     * Set only in onActivityCreated; before that loadData does nothing, because the adapter and
     * list do not exist yet.
     */
    private boolean isPrepared = false;

    @Override
    protected int getLayoutId() {
        return R.layout.veryintroducedjst;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || isLoading) {
            return;
        }
        loadMovies();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marked prepared before the arguments are read, so a later loadData can proceed.
        isPrepared = true;
        if (getArguments() != null) {
            cachedMovies = (ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            queryType = getArguments().getString(ConfigHelper.decryptAes("", ""));
            queryId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            title = getArguments().getString(ConfigHelper.decryptAes("", ""));
            subtitle = getArguments().getString(ConfigHelper.decryptAes("", ""));
            position = getArguments().getInt(ConfigHelper.decryptAes("", ""));
            cover = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        // Must run before loadMovies, which writes into the movies list and adapter created here.
        initRecyclerView();
        // With autoLoad the first load starts immediately; loadMovies then clears the flag.
        if (autoLoad) {
            loadMovies();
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
        // Retry restarts from page 1 over the network.
        retryButton.setOnClickListener(v -> reload());
    }

    /**
     * Packs every query value into a Bundle under keys produced by ConfigHelper.decryptAes;
     * onActivityCreated reads them back by the same calls.
     */
    public static MovieListFragment2 newInstance(String queryId, String title, String queryType, String subtitle, boolean autoLoad, ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> cachedMovies, int position, String cover) {
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        args.putSerializable(ConfigHelper.decryptAes("", ""), cachedMovies);
        args.putString(ConfigHelper.decryptAes("", ""), queryType);
        args.putString(ConfigHelper.decryptAes("", ""), subtitle);
        args.putString(ConfigHelper.decryptAes("", ""), title);
        args.putString(ConfigHelper.decryptAes("", ""), queryId);
        args.putInt(ConfigHelper.decryptAes("", ""), position);
        args.putString(ConfigHelper.decryptAes("", ""), cover);
        MovieListFragment2 fragment = new MovieListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Drops any preloaded list so the next page comes from the network. For example, moving
        // page from 1 to 2 with pageSize 30 asks for items 31–60.
        cachedMovies = null;
        page++;
        loadMovies();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and a successful response then clears the old items.
        cachedMovies = null;
        page = 1;
        loadMovies();
    }

    public void reload() {
        cachedMovies = null;
        page = 1;
        loadMovies();
    }

    private void initRecyclerView() {
        movies = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MovieListAdapter15(getActivity(), position, subtitle, title, cover);
        recyclerView.setAdapter(adapter);
    }

    private void loadMovies() {
        isLoading = true;
        autoLoad = false;
        // The preloaded path only appends to movies; it leaves the loading view, retry button and
        // refresh layout as they are.
        if (cachedMovies != null) {
            appendMovies(cachedMovies);
            return;
        }
        // The spinner stays visible until either callback hides it, and the retry button is hidden
        // while the request runs.
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.requestMovies(queryId, title, queryType, page, pageSize, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                loadingLayout.setVisibility(View.GONE);
                finishRefreshing();
                finishLoading(true);
                // The retry button is shown after a failure so the user can restart from page 1.
                if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String body) {
                // Clearing happens before parsing, so on page 1 the earlier items are removed from
                // movies even when the body turns out to be empty.
                if (page == 1) movies.clear();
                finishRefreshing();
                finishLoading(true);
                loadingLayout.setVisibility(View.GONE);
                MoviePageBean bean = JsonParser.fromJson(body, MoviePageBean.class);
                // A null parse, missing data or an empty page adds nothing and skips the adapter
                // update.
                if (bean == null || bean.getData() == null || bean.getData().size() <= 0) return;
                movies.addAll(bean.getData());
                // The adapter is given the same accumulated list each time, holding all loaded
                // pages.
                adapter.setMovies(movies);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void appendMovies(ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> newMovies) {
        movies.addAll(newMovies);
        adapter.setMovies(movies);
        adapter.notifyDataSetChanged();
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            // Despite its name, finishRefreshing ends the load-more state of the refresh layout.
            refreshLayout.finishLoadMore();
        }
    }

    private void finishLoading(boolean hasMore) {
        if (refreshLayout != null) {
            // Ends the pull-to-refresh state. With hasMore false it also marks that no more data
            // exists, but both callers here pass true.
            refreshLayout.finishRefresh();
            if (!hasMore) refreshLayout.setNoMoreData(true);
        }
    }
}
