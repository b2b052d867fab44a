/*
 * Loads a paged topic list through ApiRequests.postParamList and shows it in a two-column
 * staggered grid with SmartRefreshLayout pull-to-refresh and load-more. onViewCreated reads the
 * arguments (autoLoad, topicName, searchKey, optional params), then calls initViews. It fetches
 * page 1 at once when autoLoad is set; otherwise the no-argument loadData() starts the first
 * fetch. Refresh, load-more and retry all go through loadData(boolean), which uses the shared page
 * counter and items list. Page 1 replaces items, later pages append, top_coll entries become one
 * header at index 0, and a type-2 item follows the seventh entry of page 1. An EventBus string
 * event can scroll to the top and refresh, and an RxBus RangeEvent can remove an item by index.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FilterBean;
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
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PagedListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request, and onSuccess appends because only page 1 clears
        // items. reportComplete is false, so paging sends no timing report.
        page++;
        loadData(false);
    }

    /**
     * Events act only while this fragment's user-visible hint is true. A RangeEvent with second ==
     * 1 removes the entry at index first when it exists; for example, first = 3 needs at least 4
     * items.
     */
    public void subscribeEvents(){
        RxBus.getInstance().toObservable().observeOn( AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o != null && getUserVisibleHint() ){
                    if(o instanceof RangeEvent){
                        RangeEvent item = (RangeEvent)o;
                        if(item.second == 1){
                            if(items != null && items.size() > item.first){
                                items.remove(item.first);
                            }

                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success handler clear items before refilling them.
        page = 1;
        loadData(false);
    }

    /**
     * Resumes playback only when the adapter has a footer layout. pauseAdapter has no such
     * condition.
     */
    private void resumeAdapter(){
        if(adapter != null && adapter.footerLayout != null){
            adapter.resumePlayback();
        }
    }

    private void pauseAdapter(){
        if(adapter != null){
            adapter.pausePlayback();
        }
    }


    /**
     * Same as newInstance, plus the params list stored as a Serializable. onViewCreated reads it
     * back and passes it to postParamList.
     */
    public static PagedListFragment newInstanceWithParams(String topicName, boolean autoLoad, String searchKey,
                                                          ArrayList<ParamListBean.Params> params){
        Bundle bundle = new Bundle();
        bundle.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        bundle.putString(ConfigHelper.decryptAes("", ""), searchKey);
        bundle.putString(ConfigHelper.decryptAes("", ""), topicName);
        bundle.putSerializable(ConfigHelper.decryptAes("", ""), params);


        PagedListFragment fragment = new PagedListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Ends the refresh state. When hasMore is false it also marks the layout as having no more
     * data, which the empty-response path uses.
     */
    private void finishRefreshAndLoad(boolean hasMore) {
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
            if(!hasMore){
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Ends the load-more state. Both response paths call it together with finishRefreshAndLoad, so
     * the indicator stops whichever gesture started the request.
     */
    private void finishRefreshOnly() {
        if(refreshLayout != null){
            refreshLayout.finishLoadMore();
        }

    }
    /**
     * items must exist before any request, because onSuccess writes to it. The adapter receives
     * topicName together with the fixed arguments 0 and 1.
     */
    private void initViews() {
        subscribeEvents();
        items = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HomeContentAdapter(getActivity(), 0, topicName, 1);
        recyclerView.setAdapter(adapter);
    }

    private void loadData(boolean reportComplete) {
        // Marks a request as started and clears autoLoad. The no-argument loadData() checks
        // loading before it starts a request.
        loading = true;
        autoLoad = false;
        if(page == 1){
            // The full loading view appears only for the first page. Later pages show only the
            // refresh layout's own indicator.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        retryButton.setVisibility(View.GONE);
        // startTime is captured outside the callback so that both outcomes can report the request
        // duration.
        long startTime = System.currentTimeMillis();
        ApiRequests.postParamList(searchKey, params, page, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String data) {
                long duration = System.currentTimeMillis() - startTime;
                if(page == 1){
                    items.clear();
                }

                finishRefreshOnly();
                // Every response with data ends both states. An empty response then calls
                // finishRefreshAndLoad(false) a second time to set no-more-data.
                finishRefreshAndLoad(true);
                loadingLayout.setVisibility(View.GONE);
                TopicListBean homeFeatureBean = JsonParser.fromJson(data, TopicListBean.class);
                if (homeFeatureBean != null && homeFeatureBean.getData() != null && homeFeatureBean.getData().size() > 0) {
                    // Reports are sent only for calls with reportComplete and a non-empty
                    // topicName. Code "1" is sent for a response with data, "3" for an empty one,
                    // and in onFailure "2" for status -2 and "4" with the message otherwise.
                    if(reportComplete){
                        if(!TextUtils.isEmpty(topicName)){
                            EventReporter.reportWithNetwork("1","",topicName, duration+"");
                        }
                    }

                    // Entries flagged top_coll are grouped into one header item
                    ContentDetailBean homeCollection = new ContentDetailBean();
                    homeCollection.type = 12;
                    homeCollection.newTopicData = new ArrayList<>();
                    // Example: on a first page of 10 entries where entries 0 and 1 have top_coll
                    // "1", entries 2 to 6 become five type-10 items and the type-2 item follows
                    // them at i == 6. Entries 7 to 9 come next, and finally the two-entry header
                    // goes in at index 0, giving 10 items.
                    for(int i=0; i<homeFeatureBean.getData().size();i++ ){
                        TopicListBean.DataBeanX item = homeFeatureBean.getData().get(i);
                        ContentDetailBean singleCollection = new ContentDetailBean();

                        if(TextUtils.equals(item.getTop_coll(), "1")){
                            homeCollection.newTopicData.add(item);
                        }else{
                            singleCollection.type = 10;
                            singleCollection.newTopicData = new ArrayList<>();
                            singleCollection.newTopicData.add(item);
                            items.add(singleCollection);
                        }
                        // Extra item of type 2 after the seventh entry of the first page
                        if(page == 1 && homeFeatureBean.getData().size() >= 7 && i == 6){
                            ContentDetailBean adBlock = new ContentDetailBean();
                            adBlock.type = 2;
                            items.add(adBlock);
                        }
                    }
                    // On later pages, top_coll entries are gathered into homeCollection, but it is
                    // never inserted, so those entries are not shown.
                    if(homeCollection.newTopicData.size()>0 && page == 1){
                        items.add(0, homeCollection);
                    }
                    // The whole list is handed to the adapter again and fully redrawn, including
                    // on appended pages.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    finishRefreshAndLoad(false);
                    if(reportComplete){
                        if(!TextUtils.isEmpty(topicName)){
                            EventReporter.reportWithNetwork("3","",topicName,duration+"");
                        }
                    }


                }
            }

            @Override
            public void onFailure(int status, String message) {
                if(reportComplete) {
                    if(!TextUtils.isEmpty(topicName)){
                        long duration = System.currentTimeMillis() - startTime;
                        if(status == -2){
                            EventReporter.reportWithNetwork("2","",topicName,duration+"");
                        }else{
                            EventReporter.reportWithNetwork("4",message,topicName,duration+"");
                        }

                    }
                }
                // A failure always hides the loading view, ends both refresh states and shows the
                // retry button, which calls reloadData.
                loadingLayout.setVisibility(View.GONE);
                finishRefreshOnly();
                finishRefreshAndLoad(true);
                if(retryButton != null){
                    retryButton.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.veryintroducedjst;
    }

    @Override
    protected void loadData() {
        // No request is made before onViewCreated has bound the views, or while loading is set.
        if(viewCreated){
            if(!loading){
                loadData(true);
            }
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Reacts only when both the parent fragment and this page are marked visible. On
        // REFRESH_TOP_EVENT it jumps to position 0 and starts the layout's automatic refresh.
        if(getParentFragment().getUserVisibleHint()){
            if(getUserVisibleHint()){
                if (TextUtils.equals(event, AppConstants.REFRESH_TOP_EVENT)) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                    }
                }
            }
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

    @Override
    public void onPause() {
        super.onPause();
        pauseAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes on resume only when this page is the visible one. onPause pauses it
        // unconditionally.
        if(getUserVisibleHint()){
            resumeAdapter();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aAa4);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        loadingLayout = (LinearLayout) view.findViewById(R.id.sa_aEY6);
        retryButton.setOnClickListener(view1 -> reloadData());
        // The guard keeps a recreated view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before the arguments are read and before initViews, so a later loadData() call may
        // start a request.
        viewCreated = true;
        if(getArguments() != null){
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            topicName = getArguments().getString(ConfigHelper.decryptAes("", ""));
            searchKey = getArguments().getString(ConfigHelper.decryptAes("", ""));
            params = (ArrayList<ParamListBean.Params>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        initViews();
        // With autoLoad set, page 1 is requested at once with reporting enabled. Otherwise the
        // fragment waits for loadData().
        if(autoLoad){
            loadData(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            resumeAdapter();
        }else{
            pauseAdapter();
        }
    }

    /**
     * Without params the params field stays null, and that null is passed to postParamList.
     */
    public static PagedListFragment newInstance(String topicName, boolean autoLoad, String searchKey){
        Bundle bundle = new Bundle();
        bundle.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        bundle.putString(ConfigHelper.decryptAes("", ""), searchKey);
        bundle.putString(ConfigHelper.decryptAes("", ""), topicName);
        PagedListFragment fragment = new PagedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used by the retry button: it restarts from page 1 with reporting enabled.
     */
    public void reloadData(){
        page = 1;
        loadData(true);
    }

    LinearLayout loadingLayout;
    private HomeContentAdapter adapter;
    RecyclerView recyclerView;
    Button retryButton;
    /**
     * 1-based page number sent to postParamList. 1 means replace the list; higher values append to
     * it.
     */
    private int page = 1;
    private int pageSize = 30;
    private boolean loading = false;
    private boolean autoLoad;
    private String topicName;
    private String searchKey;
    private ArrayList<ParamListBean.Params> params;
    SmartRefreshLayout refreshLayout;
    private List<ContentDetailBean> items;
    private boolean viewCreated = false;
}
