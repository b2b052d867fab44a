/*
 * Searches movies for a keyword passed in the arguments and shows them in a three-column grid with
 * pull-to-refresh and load-more. onViewCreated binds the views and the retry button, and
 * onActivityCreated reads the keyword, builds the grid and adapter through initViews and requests
 * the first page. Refresh, load-more and retry all set page and then call loadMovies. Results
 * accumulate in the movies list, which is cleared only when a page 1 request succeeds and is then
 * handed whole to the adapter. onStarted fills in the title, loading and retry texts.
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
import com.music.youngradiopro.data.bean.IvsqBean;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;


public class SearchMovieFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    Button retryButton;
    TextView titleView;
    TextView loadingView;
    private String keyword;
    private RecommendAdapter2 adapter;
    private List<SearchMovieBean.SearchMovieDetailBean2> movies;
    private int page = 1; // Page for API requests.
    private int pageSize = 30;

    public static SearchMovieFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString(AppConstants.ARG_SEARCH_KEYWORD, keyword);
        SearchMovieFragment fragment = new SearchMovieFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The whole accumulated list is handed over and fully redrawn, so each successful page rebinds
     * every visible item.
     */
    private void updateAdapter() {
        adapter.setItems(movies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the refresh animation; with success false it also marks that no more data can be
     * loaded.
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
     * Must run after onViewCreated, because it uses the bound views, and before loadMovies,
     * because the callbacks write into the movies list created here.
     */
    private void initViews() {
        movies = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views cached before they go back to the pool, trading
        // memory for fewer rebinds.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // Three movies per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new RecommendAdapter2(activity);
        adapter.setKeyword(keyword);
        recyclerView.setAdapter(adapter);
    }

    private void loadMovies() {

        // The view bound as emptyView is shown while a request is running and hidden in both
        // callbacks; the retry button appears only after a failure.
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        ApiRequests.postStringAndIntR(keyword, page, new ApiCallback2() {
            @Override
            public void onFailure(int errorType, String errorMsg) {
                emptyView.setVisibility(View.GONE);
                finishLoadMore();
                finishRefresh(true);

                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int requestType, String response) {
                emptyView.setVisibility(View.GONE);
                finishLoadMore();
                finishRefresh(true);

                // A successful first page clears earlier results, so refresh and retry replace the
                // list. For example, page 1 with 30 movies followed by page 2 with 30 more leaves
                // 60 in the list.
                if (page == 1) {
                    movies.clear();
                }

                IvsqBean bean = JsonParser.fromJson(response, IvsqBean.class);
                // An empty or unparsable page leaves the list and adapter unchanged; the report's
                // fourth argument is 1 when movies were added and 2 otherwise.
                if (bean != null && bean.data.mtt_list != null && bean.data.mtt_list.size() > 0) {
                    movies.addAll(bean.data.mtt_list);
                    updateAdapter();

                    EventReporter.reportPlayEnd("5", 8, "0", 1, keyword, "null", 2, SearchFragment2.searchMode, 0);

                } else {
                    EventReporter.reportPlayEnd("5", 8, "0", 2, keyword, "null", 2, SearchFragment2.searchMode, 0);

                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // The page is incremented before the request, so the callback sees the new page and
        // appends.
        ++page;
        loadMovies();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 1;
        loadMovies();
    }

    @Override
    protected void onFirstLoad() {

    }

    @Override
    public void onStarted() {
        // Needs the views bound in onViewCreated; texts come from config values and string
        // resources.
        titleView.setText(ConfigHelper.getInstance().getConfigValue(447));

        loadingView.setText(AppUiUtils.getStringById(R.string.text_loading));

        retryButton.setText(AppUiUtils.getStringById(R.string.retry));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            keyword = getArguments().getString(AppConstants.ARG_SEARCH_KEYWORD);
        }

        initViews();
        loadMovies();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toneoverviewcrt, container, false);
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
        refreshLayout = view.findViewById(R.id.iv_afb7);
        recyclerView = view.findViewById(R.id.rl_aJG1);

        emptyView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);

        titleView = view.findViewById(R.id.sa_aNG6);
        loadingView = view.findViewById(R.id.iv_aCP1);

        retryButton.setOnClickListener(v -> reloadFirstPage());

    }

    /**
     * Restarts from the first page, so a successful response replaces the current list.
     */
    public void reloadFirstPage() {
        page = 1;

        loadMovies();
    }
}
