/*
 * Shows a paged, pull-to-refresh list of stars in a RecyclerView through HomeFeedAdapter. Each
 * load sends a page request, parses the reply as PlaylistDetailBean and turns its stars into
 * ContentDetailBean rows in items, which the adapter reads. Refresh resets page to 1 and load-more
 * increments it, and a page-1 reply clears items before new rows go in. A scroll-to-top event from
 * EventBus restarts loading, and a SpeedEvent from RxBus removes a row by index. Visibility and
 * lifecycle changes release or clear adapter resources.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.event.SpeedEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.adapter.HomeFeedAdapter;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StarListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * One-based page index; 1 means the list is being rebuilt from the start.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * Read from the arguments; loadStars sets it to false, so it triggers at most the one load
     * started from onViewCreated.
     */
    private boolean autoLoad;
    SmartRefreshLayout refreshLayout;
    AutoScrollRecyclerView recyclerView;
    View loadingLayout;
    Button retryButton;

    private List<ContentDetailBean> items;
    private HomeFeedAdapter adapter;
    private String category;
    private boolean isLoading = false;
    /**
     * Becomes true once the views are bound, so onFirstLoad never loads before the views exist.
     */
    private boolean isPrepared = false;
    /**
     * A value of "0" selects one request path in loadStars; any other value selects the other.
     */
    private String filterId = "0";

    private String requestPath;

    @Subscribe
    public void onEvent(String eventType) {
        // Reacts only when both this fragment and its parent are visible, so only the list the
        // user sees jumps to the top and refreshes.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()
                && TextUtils.equals(eventType, AppConstants.EVENT_SCROLL_TO_TOP)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    public static StarListFragment newInstance(boolean autoLoad, String category, String filterId) {

        Bundle args = new Bundle();
        args.putBoolean(ConstantStrings.decryptAes("", ""), autoLoad);
        args.putString(ConstantStrings.decryptAes("", ""), category);
        args.putString(ConstantStrings.decryptAes("", ""), filterId);
        StarListFragment fragment = new StarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scansqueezebov, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        recyclerView = (AutoScrollRecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingLayout = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        retryButton.setOnClickListener(v -> reloadFromFirstPage());
        // The guard prevents double registration; onDestroyView unregisters, so a re-created view
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isPrepared = true;
        if (getArguments() != null) {
            autoLoad = getArguments().getBoolean(ConstantStrings.decryptAes("", ""));
            category = getArguments().getString(ConstantStrings.decryptAes("", ""));
            filterId = getArguments().getString(ConstantStrings.decryptAes("", ""));
        }
        // initViews must run before loading, because loadStars and appendStars use items and the
        // adapter it creates.
        initViews();
        if (autoLoad) {
            loadStars(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Used by the retry button: it restarts from page 1 and sends the network report.
     */
    public void reloadFromFirstPage() {
        page = 1;
        loadStars(true);

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Becoming visible releases the adapter only when its adContainer exists; becoming
            // hidden clears its cache.
            if (adapter != null && adapter.adContainer != null) {
                adapter.release();
            }

        } else {

            if (adapter != null) {
                adapter.clearCache();
            }
        }
    }

    private void initViews() {
        subscribeSpeedEvents();
        items = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A 300-view cache keeps many rows attached, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeFeedAdapter(activity, category, "1");
        recyclerView.setAdapter(adapter);
    }


    /**
     * Ends only the load-more animation; finishLoading ends the refresh animation.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Passing false also sets no-more-data, which stops further load-more triggers until the
     * refresh layout is reset.
     */
    private void finishLoading(boolean validData) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!validData) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 1;
        loadStars(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        page++;
        loadStars(false);
    }

    public void subscribeSpeedEvents() {
        // Events are observed on the main thread; a SpeedEvent's speed is used as an index into
        // items and that row is removed only when the index is within the list.
        com.shapps.mintubeapp.utils.RxBus.getInstance().events().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof SpeedEvent) {
                    SpeedEvent s = (SpeedEvent) o;
                    if (items != null && items.size() > s.speed) {
                        items.remove(s.speed);
                    }
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.RxBus.ioScheduler());
    }

    private void loadStars(final boolean shouldReport) {
        isLoading = true;
        // Clearing autoLoad means later view set-ups or visibility changes do not repeat the
        // argument-driven load.
        autoLoad = false;
        // The loading layout appears only for a first-page load; load-more relies on the refresh
        // layout's footer.
        if (page == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // The start time is kept so each report can carry how long the request took.
        final long start = System.currentTimeMillis();
        if (TextUtils.equals(filterId, "0")) {
            requestPath = ConstantStrings.decryptAes("", "");
        } else {
            requestPath = ConstantStrings.decryptAes("", "");
        }
        ApiRequests.requestPage(requestPath, page, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String data) {
                // Both refresh animations are stopped before the reply is checked, so neither
                // keeps spinning when the reply is empty.
                final long consume = System.currentTimeMillis() - start;
                finishRefreshing();
                finishLoading(true);
                // Only a first-page reply clears the old rows; later pages add to them in
                // appendStars.
                if (page == 1) {
                    items.clear();
                }
                loadingLayout.setVisibility(View.GONE);
                PlaylistDetailBean playlistDetailBean = JsonParser.fromJson(data, PlaylistDetailBean.class);
                if (playlistDetailBean != null && playlistDetailBean.getData() != null) {
                    if (shouldReport) {
                        EventReporter.reportWithNetwork("1", "", category, consume + "");
                    }
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> datas = playlistDetailBean.getData().getStars_info();
                    // An empty star list marks no more data; on page 1 it also hides the list and
                    // shows retry.
                    if (datas != null && datas.size() > 0) {
                        appendStars(datas);
                    } else {
                        finishLoading(false);
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (shouldReport) {
                        EventReporter.reportWithNetwork("3", "", category, consume + "");
                    }
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (shouldReport) {
                    final long consume = System.currentTimeMillis() - start;
                    // Code -2 is reported with its own status; any other failure is reported with
                    // the message text.
                    if (code == -2) {
                        EventReporter.reportWithNetwork("2", "", category, consume + "");
                    } else {
                        EventReporter.reportWithNetwork("4", msg, category, consume + "");
                    }
                }
                finishRefreshing();
                // Called with true, so a failed request does not set no-more-data and load-more
                // can run again.
                finishLoading(true);
                loadingLayout.setVisibility(View.GONE);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // First page: up to three stars with song lists as feature rows, then the star grid; later pages extend the last grid.
    private void appendStars(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> datas) {
        // Assumes items was just cleared by the page-1 reply, because the grid's start index is
        // read from items.size().
        if (page == 1) {
            // With 12 stars whose first three all have song lists, three feature rows are added,
            // the grid gets stars 3 to 8 (subList(3, 9)), an ad row follows, and the last grid
            // gets stars 9 to 11.
            if (datas.size() >= 9) {
                for (int i = 0; i < 3; i++) {
                    // A star among the first three with an empty song list gets no feature row, so
                    // the grid starts at a lower index.
                    if (datas.get(i).getS_mlist().size() > 0) {
                        ContentDetailBean starBean = new ContentDetailBean();
                        starBean.type = 14;
                        starBean.featureData = new ArrayList<>();
                        starBean.featureData.addAll(datas.get(i).getS_mlist());
                        starBean.moreTitle = datas.get(i).getStar_name();
                        starBean.mlist_id = datas.get(i).getId();
                        starBean.cover = datas.get(i).getCover();
                        starBean.filter_no = i;
                        items.add(starBean);
                    }
                }
                ContentDetailBean gridBean = new ContentDetailBean();
                gridBean.type = 8;
                gridBean.featureData = new ArrayList<>();
                // The grid starts at the index equal to the number of feature rows made and ends
                // before index 9.
                gridBean.featureData.addAll(datas.subList(items.size(), 9));
                items.add(gridBean);
                ContentDetailBean adBean = new ContentDetailBean();
                adBean.type = 2;
                items.add(adBean);
                ContentDetailBean restBean = new ContentDetailBean();
                restBean.type = 8;
                restBean.featureData = new ArrayList<>();
                restBean.featureData.addAll(datas.subList(9, datas.size()));
                items.add(restBean);
            } else {
                ContentDetailBean gridBean = new ContentDetailBean();
                gridBean.type = 8;
                gridBean.featureData = new ArrayList<>();
                gridBean.featureData.addAll(datas);
                items.add(gridBean);
                ContentDetailBean adBean = new ContentDetailBean();
                adBean.type = 2;
                items.add(adBean);
            }
        } else {
            // Two entries means the short first-page layout, so later stars extend its grid at
            // index 0; otherwise they extend the last grid, which is the last row in the longer
            // layout.
            if (items.size() == 2) {
                items.get(0).featureData.addAll(datas);
            } else {
                if (datas.size() > 0) {
                    items.get(items.size() - 1).featureData.addAll(datas);
                }
            }

        }

        // The whole items list is handed to the adapter again after each append, then the view is
        // redrawn.
        adapter.setFeatureItems(items, ConstantStrings.decryptAes("", ""), "5", ConstantStrings.decryptAes("", ""), "1", "");
        recyclerView.scrollBy(0, 1);
        adapter.notifyDataSetChanged();
    }

    private void releaseAdapter() {
        if (adapter != null && adapter.adContainer != null) {
            adapter.release();
        }
    }

    private void clearAdapterCache() {
        if (adapter != null) {
            adapter.clearCache();
        }
    }

    @Override
    protected void onFirstLoad() {
        // Loads on first display only if the views are ready and loadStars has not yet started a
        // request.
        if (isPrepared && !isLoading) {
            loadStars(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears the adapter's cache, the same as becoming hidden.
        clearAdapterCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while visible releases the adapter, the same as becoming visible.
        if (getUserVisibleHint()) {
            releaseAdapter();
        }
    }
}
