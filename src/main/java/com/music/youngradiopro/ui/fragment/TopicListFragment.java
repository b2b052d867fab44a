/*
 * Shows a paged, two-column list of topics loaded from the server, with pull-to-refresh, load-more
 * and a retry button. onViewCreated binds the views, registers with EventBus, reads the auto-load
 * flag and source tag from the arguments, builds the list and may start the first load. Refresh,
 * retry and load-more all go through loadTopics after setting the page counter. Each response is
 * turned into entries in topicList, which is then handed to the adapter. Lifecycle and visibility
 * callbacks pause or resume the adapter's playback, and RxBus events can remove entries from
 * topicList.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.TopicListBean;
import com.music.youngradiopro.data.event.RangeEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HomeContentAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import analytics.JsonUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TopicListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bound in onViewCreated and null before that, which is why several helpers check these views
     * before using them.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Button retryButton;
    LinearLayout loadingLayout;
    private HomeContentAdapter adapter;
    private List<ContentDetailBean> topicList;
    /**
     * One-based page sent to the server: refresh and retry reset it to 1, load-more raises it, and
     * a successful page 1 response clears topicList before adding items.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * Set at the start of every loadTopics call; while it is true, loadData will not start another
     * load.
     */
    private boolean loading = false;
    /**
     * Read from the arguments to decide whether onViewCreated loads at once; loadTopics clears it
     * whenever a load starts.
     */
    private boolean autoLoad;
    /**
     * Passed to the adapter and to EventReporter; when it is empty, no load outcome is reported.
     */
    private String sourceTag;
    /**
     * Lets loadData refuse to run before the views it uses have been bound.
     */
    private boolean viewCreated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.veryintroducedjst;
    }

    @Override
    protected void loadData() {
        // Loads with reporting on, but only once the view exists and the loading flag is clear.
        if (!viewCreated || loading) return;
        loadTopics(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onViewCreated, so events stop arriving once the view
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only when both this fragment and its parent are visible to the user, so hidden tabs
        // ignore the scroll-to-top event.
        if (getParentFragment().getUserVisibleHint() && this.getUserVisibleHint()) {
            if (TextUtils.equals(event, AppConstants.SCROLL_TO_TOP_EVENT)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    // autoRefresh ends in onRefresh, which resets page to 1 and reloads the list.
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            resumeAdapter();
        }
    }

    private void resumeAdapter() {
        // Playback resumes only once the adapter's footerLayout exists.
        if (adapter != null && adapter.footerLayout != null) {
            adapter.resumePlayback();
        }
    }

    private void pauseAdapter() {
        if (adapter != null) {
            adapter.pausePlayback();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeAdapter();
        } else {
            pauseAdapter();
        }
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so the callback's page checks see the new value;
        // for example, a second load-more after page 1 requests page 3.
        page++;
        loadTopics(false);
    }

    /**
     * Ends the refresh animation; with success false it also marks no more data, which stops
     * further load-more.
     */
    private void finishLoading(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!success) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Ends only the load-more animation.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void onRetryClick() {
        page = 1;
        loadTopics(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Passes false, so pull-to-refresh outcomes are not sent to EventReporter, unlike retry
        // and the first load.
        loadTopics(false);
    }

    private void initRecyclerView() {
        // 公共事件监听
        subscribeEvents();
        topicList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Gives this list its own pool, keeping up to five recycled views of view type 101.
        recycledViewPool.setMaxRecycledViews(101, 5);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HomeContentAdapter(getActivity(), 0, sourceTag, 3);
        recyclerView.setAdapter(adapter);
    }

    /**
     * On the main thread, while this fragment is visible, a RangeEvent whose second value is 3
     * removes the topicList entry at index first.
     */
    public void subscribeEvents() {
        RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o == null) {
                            return;
                        }
                        if (!getUserVisibleHint()) {
                            return;
                        }
                        if (o instanceof RangeEvent) {
                            RangeEvent rangeEvent = (RangeEvent) o;
                            if (rangeEvent.second == 3) {
                                // The size check keeps an out-of-range index from throwing.
                                if (topicList != null && topicList.size() > rangeEvent.first) {
                                    topicList.remove(rangeEvent.first);
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * load only decides whether the outcome is reported; the loading layout is shown just for page
     * 1, and the retry button is hidden until a failure.
     */
    private void loadTopics(boolean load) {
        loading = true;
        autoLoad = false;
        if (page == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // Start time for the elapsed milliseconds sent with each report.
        long startTime = System.currentTimeMillis();
        ApiRequests.requestTopics(page, pageSize, new ApiCallback2() {
            @Override
            public void onFailure(int code, String info) {
                if (load && !TextUtils.isEmpty(sourceTag)) {
                    long time = System.currentTimeMillis() - startTime;
                    // A failure with code -2 is reported as "2" with no info; any other failure is
                    // reported as "4" with the server's info.
                    if (code == -2) {
                        EventReporter.reportWithNetwork("2", "", sourceTag, time + "");
                    } else {
                        EventReporter.reportWithNetwork("4", info, sourceTag, time + "");
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                finishRefresh();
                // Ends both the refresh and load-more animations, leaving more data allowed so the
                // user can try again.
                finishLoading(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int status, String result) {
                long time = System.currentTimeMillis() - startTime;
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    topicList.clear();
                }
                finishRefresh();
                finishLoading(true);
                loadingLayout.setVisibility(View.GONE);
                TopicListBean bean = JsonUtils.fromJson(result, TopicListBean.class);
                // A null or empty response sets no-more-data, is reported as "3" and leaves the
                // adapter as it was.
                if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                    finishLoading(false);
                    if (load && !TextUtils.isEmpty(sourceTag)) {
                        EventReporter.reportWithNetwork("3", "", sourceTag, time + "");
                    }
                    return;
                }
                if (load && !TextUtils.isEmpty(sourceTag)) {
                    EventReporter.reportWithNetwork("1", "", sourceTag, time + "");
                }
                // Items whose top_coll is "1" are gathered into one type 12 entry; every other
                // item gets its own type 10 entry.
                ContentDetailBean topLongBean = new ContentDetailBean();
                topLongBean.type = 12;
                topLongBean.newTopicData = new ArrayList<>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    TopicListBean.DataBeanX data = bean.getData().get(i);
                    ContentDetailBean adapterData = new ContentDetailBean();
                    if (TextUtils.equals(data.getTop_coll(), "1")) {
                        topLongBean.newTopicData.add(data);
                    } else {
                        adapterData.type = 10;
                        adapterData.newTopicData = new ArrayList<>();
                        adapterData.newTopicData.add(data);
                        topicList.add(adapterData);
                    }
                    // On page 1 with at least seven items, a type 2 entry follows the seventh raw
                    // item: with ten items where items 0 and 1 are pinned, topicList holds items 2
                    // to 6, the type 2 entry, then items 7 to 9.
                    if (page == 1 && bean.getData().size() >= 7 && i == 6) {
                        ContentDetailBean adBean = new ContentDetailBean();
                        adBean.type = 2;
                        topicList.add(adBean);
                    }
                }
                // The pinned entry goes to position 0 only on page 1; on later pages the pinned
                // items gathered above are not added to the list.
                if (topLongBean.newTopicData.size() > 0 && page == 1) {
                    topicList.add(0, topLongBean);
                }

                // The whole list is handed over and fully redrawn, both for appended pages and for
                // a replaced page 1.
                adapter.setItems(topicList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aAa4);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        loadingLayout = (LinearLayout) view.findViewById(R.id.sa_aEY6);
        retryButton.setOnClickListener(v -> onRetryClick());
        // The check stops a second register if the view is created again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        if (getArguments() != null) {
            autoLoad = getArguments().getBoolean(ConfigHelper.resolveKey("", ""));
            sourceTag = getArguments().getString(ConfigHelper.resolveKey("", ""));
        }
        initRecyclerView();
        if (autoLoad) {
            // Loads with reporting on, so the first load's outcome is sent with sourceTag.
            loadTopics(true);
        }

    }

    /**
     * Stores the flag and tag that onViewCreated reads back from the arguments.
     */
    public static TopicListFragment newInstance(boolean autoLoad, String sourceTag) {
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.resolveKey("", ""), autoLoad);
        args.putString(ConfigHelper.resolveKey("", ""), sourceTag);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
