/*
 * Shows one channel section as a two-column staggered grid that pages through section data, taken
 * either from a preset SectionListBean in the fragment arguments or from
 * ApiRequests.postTwoIntsWithType. newInstance packs the arguments and onViewCreated binds the
 * views. onActivityCreated then reads the arguments, builds the RecyclerView and optionally starts
 * loading, so the views must exist before initRecyclerView runs. loadData7 fetches a page, and
 * renderPage flattens each section into typed ContentDetailBean rows in the shared dataList, which
 * refreshAdapter hands to the adapter. Pull-to-refresh resets page to 1, load-more increments it,
 * onItemSelected fetches further items for a single row, and RxBus and EventBus events edit or
 * redraw the list.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.SectionListBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.event.CountEvent;
import com.music.youngradiopro.data.event.RangeEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HomeContentAdapter;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 频道分区内容片段
 * 功能：分页加载分区数据，以两列瀑布流展示，
 *       支持历史记录项、下拉刷新和加载更多
 */
public class ChannelSectionFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener,HomeContentAdapter.ItemSelectionListener {

    /**
     * Made visible before an API request and hidden again in both the success and the failure
     * callback; the preset-data path never shows it.
     */
    View loadingView;                      // 加载指示器
    /**
     * A value of 1 makes onSuccess clear dataList and makes renderPage add the shortcut row and
     * the type 2 row; onLoadMore raises it before the request, while onRefresh and reloadFromTop
     * reset it to 1.
     */
    private int page = 1;                  // 当前页码，用于分页加载
    /**
     * Sent with page on every section request, so each API call asks for up to 30 sections.
     */
    private int pageSize = 30;             // 每页加载数量
    private HomeContentAdapter adapter;    // 内容适配器
    private List<ContentDetailBean> dataList; // 内容数据列表
    /**
     * Set to true by loadData7, and only loadData7 writes it here, so loadData starts at most one
     * load by itself; refresh, load-more and retry call loadData7 directly and bypass this check.
     */
    private boolean loading = false;       // 是否已开始加载，防止重复加载
    AutoScrollRecyclerView recyclerView;   // RecyclerView实现瀑布流布局
    SmartRefreshLayout refreshLayout;      // 刷新布局，处理下拉刷新和上拉加载
    /**
     * Read from the arguments in onActivityCreated and cleared by loadData7, so the automatic
     * first load happens once.
     */
    private boolean autoLoad;              // 自动加载标志，控制初始是否加载数据
    Button retryButton;                    // 重试按钮，加载失败时显示
    private String sourceId;               // 源标识ID，传给适配器
    /**
     * Becomes true only in onActivityCreated, after the views are bound and just before the
     * adapter is built, so loadData cannot run against a fragment whose list is not set up.
     */
    private boolean initialized = false;   // 初始化状态标志
    /**
     * Reset to true whenever page 1 is rendered; the first title row of that render gets type -3
     * and every later title row gets type 3.
     */
    private boolean headerPending = true;  // 第一个标题项是否尚未生成
    /**
     * When non-null, loadData7 renders it without any request; onRefresh, onLoadMore and the
     * refresh event set it to null so later loads use the API, but reloadFromTop keeps it.
     */
    private SectionListBean presetData;    // 预设数据，可直接使用而不通过API请求
    
    @Override
    protected int getLayoutId() {
        return R.layout.scansqueezebov;
    }

    @Override
    protected void loadData() {
        // Loads only after onActivityCreated has prepared the list, and only if no load has begun
        // yet.
        if (initialized && ! loading) loadData7();
    }

    @Override
    protected Subscription createSubscription() {
        // Observes RxBus on the main thread and reacts only while this fragment's user visible
        // hint is true, so hidden pages ignore the events; the resulting subscription is returned
        // to the base class.
        return RxBus.getInstance().events().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if(null != event){
                            if(getUserVisibleHint()){
                                if(event instanceof CountEvent){
                                    CountEvent countEvent = (CountEvent)event;
                                    // The event value is used as a list index and two consecutive
                                    // entries are removed, e.g. value 3 removes the entries at 3
                                    // and 4, because the second remove hits the item that shifted
                                    // into index 3.
                                    if(getDataList(ChannelSectionFragment.this)!=null && getDataList(ChannelSectionFragment.this).size()>countEvent.value){
                                        getDataList(ChannelSectionFragment.this).remove(countEvent.value);
                                        getDataList(ChannelSectionFragment.this).remove(countEvent.value);
                                    }

                                }else {
                                    // Any other event whose toString equals the key from
                                    // ConfigHelper.decryptAes redraws every row without changing
                                    // dataList.
                                    if (TextUtils.equals(event.toString(), ConfigHelper.decryptAes("", ""))) {
                                        if(getAdapter(ChannelSectionFragment.this)!=null) {
                                            getAdapter(ChannelSectionFragment.this).notifyDataSetChanged();
                                        }
                                    } else if(event instanceof RangeEvent){
                                        RangeEvent rangeEvent = (RangeEvent)event;
                                        // Only a RangeEvent whose second field is 4 is acted on,
                                        // removing the single entry at index first; the size check
                                        // prevents an out-of-range removal.
                                        if(rangeEvent.second == 4){
                                            if(getDataList(ChannelSectionFragment.this)!=null && getDataList(ChannelSectionFragment.this).size()>rangeEvent.first){
                                                getDataList(ChannelSectionFragment.this).remove(rangeEvent.first);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                })
                .subscribe(RxBus.scheduler());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against onActivityCreated running again without an unregister in between.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initialized = true;
        if(getArguments()!=null){
            // The keys come from ConfigHelper.decryptAes and must match those used in newInstance;
            // without arguments autoLoad stays false and sourceId and presetData stay null.
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            sourceId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            presetData = (SectionListBean) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        // Must precede loadData7, because loading writes to dataList and renderPage ends in
        // refreshAdapter, which needs the adapter.
        initRecyclerView();
        if(autoLoad) loadData7();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated; onEvent touches the views, so it must
        // stop receiving events once they are destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView(){
        // A new list is created on every call, so rows from an earlier view are dropped and the
        // adapter gets this instance on the next refreshAdapter.
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Keeps the list from taking focus, so focus changes do not scroll it.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views bound, so scrolling back to them does not rebind.
        recyclerView.setItemViewCacheSize(300);
        // A private pool keeps at most five recycled views of view type 101; other view types keep
        // the pool's default limit.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(101,5);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives the host activity and the sourceId from the arguments; registering
        // this fragment as the selection listener routes per-row paging requests to
        // onItemSelected.
        adapter = new HomeContentAdapter(hostActivity,1,sourceId,4);
        adapter.setItemSelectionListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新指定位置的历史记录部分数据
     * 已有历史记录项则更新或移除，否则在该位置插入新的历史记录项
     * 
     * @param position 要刷新的位置索引
     */
    private void refreshHistorySection(int position){
        // Does nothing unless position is an existing index, e.g. position 2 on a two-item list is
        // ignored.
        if(dataList.size()> position){
            //历史记录项
            ContentDetailBean contentDetailBean = dataList.get(position);
            //查询历史记录
            ArrayList<HistoryBean> historyBeans = MovieDownloadManager.getInstance().getAllHistory();
            if(historyBeans!=null){
                // History is sorted by save date before either branch, so the row shows records in
                // that order.
                BeanConvertUtils.sortHistoryRecordsBySaveDate(historyBeans);
            }
            //更新历史记录
            if(contentDetailBean.type == 1){
                if(historyBeans!=null && historyBeans.size()>0){
                    contentDetailBean.historyData = historyBeans;
                }else{//没有历史记录了
                    dataList.remove(position);
                }
            }else {//新增历史记录，最多9条
                // Otherwise a new type 1 row is inserted at position, pushing the current item
                // down; with 12 records only the first 9 are kept, while with 9 or fewer all are
                // copied.
                if(historyBeans!=null && historyBeans.size()>0) {
                    ArrayList<HistoryBean> searchHistoryBeans = new ArrayList<>();
                    if (historyBeans.size() > 9) {
                        for (int i = 0; i < historyBeans.size(); i++) {
                            if (i < 9) searchHistoryBeans.add(historyBeans.get(i));
                        }
                    } else {
                        searchHistoryBeans.addAll(historyBeans);
                    }
                    ContentDetailBean historySectionBean = new ContentDetailBean();
                    historySectionBean.type = 1;
                    historySectionBean.historyData = searchHistoryBeans;
                    dataList.add(position, historySectionBean);
                }
            }

        }
    }

    /**
     * 加载分区数据
     * 功能：有预设数据时直接使用；否则从API加载当前页
     */
    private void loadData7(){
        // loading and autoLoad are set before branching, so both the preset path and the API path
        // count as the first load.
        loading = true;
        autoLoad = false;

        // 如果有预设数据，直接使用
        if (presetData != null) {
            // The preset path appends to dataList without clearing it and without touching the
            // refresh layout's state.
            renderPage(presetData);
            return;
        }

        // 显示加载指示器
        loadingView.setVisibility(View.VISIBLE);
        // The retry button is hidden while a request runs and is shown again only by onFailure.
        retryButton.setVisibility(View.GONE);
        
        ApiRequests.postTwoIntsWithType(page,pageSize,new ApiCallback2() {

            @Override
            public void onFailure(int code, String error) {
                // 隐藏加载指示器并结束刷新/加载状态
                loadingView.setVisibility(View.GONE);
                // Both helpers are called, so whichever gesture started the request, refresh or
                // load-more, stops its animation.
                finishRefreshState(ChannelSectionFragment.this);
                finishLoadState(ChannelSectionFragment.this,true);
                View view = retryButton;
                if(view!=null){
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                // 隐藏加载指示器并结束刷新/加载状态
                loadingView.setVisibility(View.GONE);
                finishRefreshState(ChannelSectionFragment.this);
                finishLoadState(ChannelSectionFragment.this,true);
                
                // 如果是第一页，清空已有数据
                if(getPage(ChannelSectionFragment.this) ==1){
                    getDataList(ChannelSectionFragment.this).clear();
                }
                
                // 解析响应数据
                SectionListBean pageBean = JsonParser.fromJson(json,SectionListBean.class);

                // 如果有数据，渲染页面,否则标记没有更多数据
                if(pageBean!=null && pageBean.getData() !=null &&pageBean.getData().size() >0){
                    renderBean(ChannelSectionFragment.this, pageBean);
                }else {
                    // Passing false marks the layout as having no more data, so load-more stops
                    // offering further pages.
                    finishLoadState(ChannelSectionFragment.this,false);
                }
            }

        });
    }

    
    /**
     * 创建Fragment实例工厂方法
     *
     * @param autoLoad 是否在初始化后自动加载数据
     * @param data 可选的预设数据，如果提供则直接使用而不请求API
     * @param sourceId 源标识ID，传给适配器
     * @return 配置完成的Fragment实例
     */
    public static ChannelSectionFragment newInstance(boolean autoLoad, SectionListBean data, String sourceId){
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""),autoLoad);
        args.putString(ConfigHelper.decryptAes("", ""),sourceId);
        args.putSerializable(ConfigHelper.decryptAes("", ""),data);

        ChannelSectionFragment fragment = new ChannelSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新适配器数据
     * 更新适配器数据，轻微滚动列表后通知刷新
     */
    private void refreshAdapter(){
        // Every render path ends here; the adapter gets the same list instance, the list is moved
        // by one pixel, and then all rows are redrawn.
        adapter.setItems(dataList);
        recyclerView.scrollBy(0,1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 启动适配器
     */
    private void startAdapter(){
        // Can run from setUserVisibleHint before onActivityCreated has built the adapter, hence
        // the null check; playback resumes only when the adapter has a footerLayout.
        HomeContentAdapter adapterT = adapter;
        if(adapterT!=null && adapterT.footerLayout!=null){
            adapterT.resumePlayback();
        }
    }

    /**
     * 暂停适配器
     */
    private void pauseAdapter(){
        // Called from onPause and when the page becomes hidden, so playback stops whenever the
        // page is not on screen.
        HomeContentAdapter adapterT = adapter;
        if(adapterT!=null){
            adapterT.pausePlayback();
        }
    }

    /**
     * 根据列表开头的横幅项(type 4)和快捷入口项(type 11)确定历史记录项的位置并刷新列表
     */
    private void adjustHeaderPositions(){
        // Finds where the history row belongs: [banner, shortcut, ...] gives index 2, a banner or
        // a shortcut alone at the top gives 1, and anything else gives 0; renderPage builds the
        // banner-then-shortcut order because it adds banners at index 0.
        if(dataList!=null && dataList.size()>0){
            //首项为横幅
            boolean titleLayoutHidden = false;
            //存在快捷入口
            boolean newLayoutHidden = false;
            if(dataList.get(0).type == 4){
                titleLayoutHidden = true;
            }else {
                if(dataList.get(0).type == 11){
                    newLayoutHidden = true;
                }
            }
            if (dataList.size()>1){
                if(dataList.get(1).type == 11){
                    newLayoutHidden = true;
                }
            }


            //更新历史记录
            if(titleLayoutHidden && newLayoutHidden){
                refreshHistorySection(2);
            }else {
                // The single bar is a non-short-circuit OR; on booleans it gives the same result
                // as the double bar.
                if(titleLayoutHidden | newLayoutHidden){
                    refreshHistorySection(1);
                }else {
                    refreshHistorySection(0);
                }
            }
            refreshAdapter();
        }

    }
    
    /**
     * 获取数据列表
     * 
     * @param fragment Fragment实例
     * @return 内容数据列表
     */
    static List getDataList(ChannelSectionFragment fragment) {
        // Returns the live field as a raw List, used by the callbacks and the RxBus action;
        // changes through it change the rows the adapter shows.
        return fragment.dataList;
    }

    /**
     * 获取当前页码
     * 
     * @param fragment Fragment实例
     * @return 当前页码
     */
    static int getPage(ChannelSectionFragment fragment) {
        // Lets the request callback read the page at response time, not at request time.
        return fragment.page;
    }

    /**
     * 获取适配器
     * 
     * @param fragment Fragment实例
     * @return 内容适配器
     */
    static HomeContentAdapter getAdapter(ChannelSectionFragment fragment) {
        // May return null before initRecyclerView has run, so most callers check it.
        return fragment.adapter;
    }
    
    /**
     * 渲染分区数据到列表
     * 
     * @param fragment Fragment实例
     * @param bean 分区数据
     */
    static void renderBean(ChannelSectionFragment fragment, SectionListBean bean) {
        // Forwards to renderPage from the request callback.
        fragment.renderPage(bean);
    }

    /**
     * 结束加载状态
     * 
     * @param fragment Fragment实例
     * @param hasMoreData 是否还有更多数据
     */
    static void finishLoadState(ChannelSectionFragment fragment, boolean hasMoreData) {
        // true only stops the refresh animation, and false also sets the no-more-data state.
        fragment.finishLoad(hasMoreData);
    }

    /**
     * 结束刷新状态
     * 
     * @param fragment Fragment实例
     */
    static void finishRefreshState(ChannelSectionFragment fragment) {
        // Forwards to finishRefresh, which stops the load-more animation.
        fragment.finishRefresh();
    }

    /**
     * 解析分区数据并渲染页面
     * 将每个分区转换为列表项（快捷入口、横幅、标题、内容、分隔项等）
     * 
     * @param bean 包含页面数据的分区数据对象
     */
    private void renderPage(SectionListBean bean){//解析数据
        if(page == 1) {
            headerPending = true;//第一个标题项使用特殊类型
            //快捷入口
            if(bean.getShortcut()!=null && bean.getShortcut().size() > 0){
                ContentDetailBean contentDetailBean = new ContentDetailBean();
                contentDetailBean.type = 11;
                contentDetailBean.smallTagsData = bean.getShortcut();
                dataList.add(contentDetailBean);
            }
        }
        //渲染其他部分
        for(int i = 0; i <bean.getData().size(); i++) {
            SectionListBean.DataBeanX dataBeanX = bean.getData().get(i);
            //横幅，插入到列表开头
            if(TextUtils.equals(dataBeanX.getSecname(),ConfigHelper.decryptAes("", ""))) {
                ContentDetailBean contentDetailBean = new ContentDetailBean();
                contentDetailBean.type = 4;
                contentDetailBean.videoType = dataBeanX.getInfo_type();
                contentDetailBean.data_type = dataBeanX.getData_type();
                contentDetailBean.secname = dataBeanX.getSecname();
                contentDetailBean.secdisplayname = dataBeanX.getName();
                contentDetailBean.bannerData = dataBeanX.getData();
                dataList.add(0,contentDetailBean);
            }else if(PrefsUtils.getBoolean(hostActivity,AppConstants.DATA_TYPE4_FILTER_FLAG,false) && TextUtils.equals(dataBeanX.getData_type(),"4")){//开启过滤时跳过该类型

            }else {
                // Sections of data_type "7", "9" or "10" get no title row, only the content row.
                if (!TextUtils.equals("7", dataBeanX.getData_type()) && !TextUtils.equals("9", dataBeanX.getData_type()) && !TextUtils.equals("10", dataBeanX.getData_type())) {//标题项
                    ContentDetailBean contentDetailBean = new ContentDetailBean();
                    contentDetailBean.mlist_id = dataBeanX.getPlaylist_key();
                    if (headerPending) {
                        headerPending = false;
                        contentDetailBean.type = -3;
                    }else{
                        contentDetailBean.type = 3;
                    }
                    contentDetailBean.videoType = dataBeanX.getInfo_type();
                    contentDetailBean.data_type = dataBeanX.getData_type();
                    contentDetailBean.secdisplayname = dataBeanX.getName();
                    contentDetailBean.secname = dataBeanX.getSecname();
                    contentDetailBean.open_mode = dataBeanX.getOpen_mode();
                    // moreTitle is set only when seeall is "1"; otherwise it stays at its default.
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        contentDetailBean.moreTitle = dataBeanX.getSeeall_value();
                    }
                    dataList.add(contentDetailBean);
                }
                ContentDetailBean contentDetailBean = new ContentDetailBean();
                contentDetailBean.type = 0;
                contentDetailBean.total = dataBeanX.getTotal();
                contentDetailBean.cover = dataBeanX.getCover();
                contentDetailBean.open_mode = dataBeanX.getOpen_mode();
                contentDetailBean.mlist_id = dataBeanX.getPlaylist_key();
                contentDetailBean.secdisplayname = dataBeanX.getName();
                contentDetailBean.secname = dataBeanX.getSecname();
                contentDetailBean.videoType = dataBeanX.getInfo_type();
                if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                    contentDetailBean.moreTitle = dataBeanX.getSeeall_value();
                }
                contentDetailBean.display_type = dataBeanX.getDisplay_type();
                contentDetailBean.data_type = dataBeanX.getData_type();
                if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                    // TV-show items from the first data entry take priority over movies_20; chart
                    // data is used only when data is empty or missing.
                    if(dataBeanX.getData().get(0).getTvshow_info()!=null && dataBeanX.getData().get(0).getTvshow_info().size()>0){
                        contentDetailBean.featureData = dataBeanX.getData().get(0).getTvshow_info();
                        // filter_no records how many items are already loaded, and onItemSelected
                        // sends it with each further page request.
                        contentDetailBean.filter_no = contentDetailBean.featureData.size();
                    }else if(dataBeanX.getData().get(0).getMovies_20()!=null && dataBeanX.getData().get(0).getMovies_20().size()>0){
                        contentDetailBean.featureData = dataBeanX.getData().get(0).getMovies_20();
                        contentDetailBean.filter_no = contentDetailBean.featureData.size();
                    }
                } else if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                    contentDetailBean.featureChartsData = dataBeanX.getData_charts();
                }
                // For data_type "5" or "9", the raw section data also becomes bannerData, and its
                // size overrides any filter_no set above.
                if(TextUtils.equals(dataBeanX.getData_type(),"5")|| TextUtils.equals(dataBeanX.getData_type(),"9")){
                    contentDetailBean.bannerData = dataBeanX.getData();
                    if(contentDetailBean.bannerData != null){
                        contentDetailBean.filter_no = contentDetailBean.bannerData.size();
                    }
                }
                contentDetailBean.moreflag = dataBeanX.getMoreflag();
                dataList.add(contentDetailBean);
                if(page == 1){
                    // On page 1 a type 2 row follows the section at index 1, or the only section
                    // when there is one; i counts banner and filtered sections too, so if index 1
                    // is one of those, no type 2 row is added.
                    if(bean.getData().size()>=2 && i==1){//在第二个分区后插入type 2项
                        ContentDetailBean historySectionBean = new ContentDetailBean();
                        historySectionBean.type = 2;
                        dataList.add(historySectionBean);
                    }else if(bean.getData().size()<2 && (bean.getData().size()-1)==i){//只有一个分区时插入到末尾
                        ContentDetailBean historySectionBean = new ContentDetailBean();
                        historySectionBean.type = 2;
                        dataList.add(historySectionBean);
                    }
                }
            }
        }
        // The adapter is refreshed once per rendered page, after all rows are built.
        refreshAdapter();
    }

    /**
     * 完成加载操作
     * 
     * @param hasMoreData 是否还有更多数据可加载
     */
    private void finishLoad(boolean hasMoreData){
        if(refreshLayout!=null){
            // Stops the refresh animation; passing true leaves any earlier no-more-data state
            // unchanged.
            refreshLayout.finishRefresh();
            // 如果没有更多数据，通知刷新布局
            if(!hasMoreData) refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 完成刷新操作
     */
    private void finishRefresh(){
        if(refreshLayout!=null){
            // Stops the load-more animation; refreshLayout is null until onViewCreated has run.
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 清除预设数据，从第一页重新加载
     * 
     * @param refreshLayout 刷新布局
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the preset makes a pull-to-refresh always go to the API, and page 1 makes
        // onSuccess replace the list.
        presetData = null;
        page = 1;
        loadData7();

    }

    /**
     * 清除预设数据，页码加一后加载
     * 
     * @param refreshLayout 刷新布局
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presetData = null;
        // The page is raised before the request, and presetData is cleared so the next page comes
        // from the API.
        page ++;
        loadData7();
    }

    /**
     * 项目选择回调
     * 根据内容类型调用不同的API加载该项的下一页数据
     * 
     * @param detail 内容详情
     * @param position 项目位置
     */
    @Override
    public void onItemSelected(ContentDetailBean detail, int position) {
        // The row's videoType is matched against two keys from ConfigHelper.decryptAes to choose
        // the stars or the movies endpoint, with TV shows as the fallback; each asks for 9 items
        // using the row's page, mlist_id and filter_no.
        if(TextUtils.equals(detail.videoType,ConfigHelper.decryptAes("", ""))) {
            ApiRequests.fetchStarsPage(detail.page,9,detail.mlist_id,detail.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(int code, String response) {
                    PlaylistDetailBean playlistDetailBean = JsonParser.fromJson(response, PlaylistDetailBean.class);
                    if (playlistDetailBean != null && playlistDetailBean.getData()!=null) {
                        // detail.page advances on any parsed response, even an empty one, so the
                        // next tap asks for the following page.
                        detail.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> stars_info = playlistDetailBean.getData().getStars_info();
                        if(stars_info.size()==0){//没有更多数据
                            detail.moreflag = "0";
                            getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);
                            return;
                        }
                        // Stars are converted with BeanConvertUtils.toDataBeans and appended to
                        // bannerData, not to featureData.
                        detail.bannerData.addAll(BeanConvertUtils.toDataBeans(stars_info));
                        // Loading stops once the loaded count reaches the server total, e.g. with
                        // a total of 20, 18 rows already held and 2 new ones, moreflag becomes
                        // "0".
                        if(playlistDetailBean.getData().getTotal()== detail.bannerData.size()){//没有更多数据
                            detail.moreflag = "0";
                        }
                        getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);


                    }
                }
                @Override
                public void onFailure(int code, String error) {
                    if(getAdapter(ChannelSectionFragment.this) !=null) {
                        // On failure only this row is redrawn, and its data and page are
                        // unchanged.
                        getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);
                    }
                }
            });
        }else if(TextUtils.equals(detail.videoType,ConfigHelper.decryptAes("", ""))){
            ApiRequests.fetchMoviesPage(detail.page,9,detail.mlist_id,detail.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(int code, String response) {
                    PlaylistDetailBean playlistDetailBean = JsonParser.fromJson(response, PlaylistDetailBean.class);
                    if (playlistDetailBean != null && playlistDetailBean.getData()!=null) {
                        detail.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies_info = playlistDetailBean.getData().getMovies_info();
                        if(movies_info.size()==0){//没有更多数据
                            detail.moreflag = "0";
                            getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);
                            return;
                        }
                        // Movies are appended to featureData, which must already exist from
                        // renderPage for this row.
                        detail.featureData.addAll(movies_info);
                        if(playlistDetailBean.getData().getTotal()== detail.featureData.size()){//没有更多数据
                            detail.moreflag = "0";
                        }
                        getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);


                    }
                }
                @Override
                public void onFailure(int code, String error) {
                    if(getAdapter(ChannelSectionFragment.this) !=null) {
                        getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);
                    }
                }
            });

        }else {
            ApiRequests.fetchTvShowsPage(detail.page,9,detail.mlist_id,detail.filter_no, new ApiCallback2() {
                @Override
                public void onSuccess(int code, String response) {
                    PlaylistDetailBean playlistDetailBean = JsonParser.fromJson(response, PlaylistDetailBean.class);
                    if (playlistDetailBean != null && playlistDetailBean.getData()!=null) {
                        detail.page++;
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> tvshow_info = playlistDetailBean.getData().getTvshow_info();
                        if(tvshow_info.size()==0){//没有更多数据
                            detail.moreflag = "0";
                            getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);
                            return;
                        }
                        // TV-show results are appended to featureData, and moreflag becomes "0"
                        // when its size reaches the server total.
                        detail.featureData.addAll(tvshow_info);
                        if(playlistDetailBean.getData().getTotal()== detail.featureData.size()){//没有更多数据
                            detail.moreflag = "0";
                        }
                        getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);


                    }
                }
                @Override
                public void onFailure(int code, String error) {
                    if(getAdapter(ChannelSectionFragment.this) !=null) {
                        getAdapter(ChannelSectionFragment.this).notifyItemChanged(position);
                    }
                }
            });

        }
    }


    /**
     * 接收来自事件总线的字符串事件
     * 可见时收到刷新事件则回到顶部并触发刷新
     * 
     * @param str 事件字符串
     */
    @Subscribe
    public void onEvent(String str) {
        // Reacts only when both the parent fragment and this page are visible, so only the page on
        // screen responds to REFRESH_EVENT.
        if(getParentFragment().getUserVisibleHint() && getUserVisibleHint()){
            if(TextUtils.equals(str,AppConstants.REFRESH_EVENT)){
                // recyclerView is null before onViewCreated; autoRefresh starts the layout's
                // refresh, which calls onRefresh and reloads page 1 from the API.
                if(recyclerView!=null) {
                    presetData = null;
                    recyclerView.scrollToPosition(0);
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
        if(getUserVisibleHint()){
            // Resumes playback only if this page is the visible one; onPause has stopped it.
            startAdapter();
        }
    }

    /**
     * 视图创建完成回调
     * 初始化视图组件并设置重试按钮监听器
     * 
     * @param view 视图
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views before onActivityCreated uses them; the retry button restarts from page
        // 1 whichever page failed.
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        recyclerView = (AutoScrollRecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        retryButton.setOnClickListener(v -> reloadFromTop());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback follows the page's visibility, and startAdapter and pauseAdapter tolerate a
        // call before the adapter exists.
        if (isVisibleToUser) startAdapter();
        else  pauseAdapter();
    }
    
    /**
     * 从第一页重新加载内容
     */
    public void reloadFromTop(){
        // Unlike onRefresh, this keeps presetData, so a fragment that still holds one renders it
        // again instead of calling the API.
        page = 1;
        loadData7();
    }
}
