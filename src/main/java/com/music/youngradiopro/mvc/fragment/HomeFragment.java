/*
 * Loads the paged home feed from RadioApi and flattens it into mPageDataList, which
 * HomePageAdapter renders, with extra header rows added on the first page. SmartRefreshLayout
 * pull-to-refresh resets the page counter to 1, and load-more advances it. Every failed or empty
 * response steps the counter back, so the next request asks for the same page again. EventBus
 * messages about downloads patch the progress and status of matching feed items, and after each
 * successful load a background scan rebuilds the static youtobeIdList from local files. A delayed
 * guide image is offered for the first feed row that has items, but only while the fragment is
 * visible.
 */
package com.music.youngradiopro.mvc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.ui.fragment.JsonParser;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.mvc.adapter.HomePageAdapter;
import com.music.youngradiopro.mvc.model.HomeMusicItem;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.mvc.model.HomePageBean;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.WeakContextHandler;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.NotificationsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dfOz)
    Button btnRetry;//重试的按钮
    @BindView(R.id.dIan)
    RecyclerView rcyv;

    /**
     * Held by the adapter as well. It is cleared only when page 1 arrives, so later pages are
     * appended to it.
     */
    private List<PageData> mPageDataList = new ArrayList<>();
    /**
     * Starts at 1. onLoadMore increments it before the request, and decreasePage undoes that when
     * the request fails or returns no data.
     */
    private int page = 1;
    private int pagesize = 10;
    private boolean isShowAd = false;//是否显示过广告
    private boolean isScrolling=false;//是否在滚动。

    Unbinder unBind;
    private HomePageAdapter homePageAdapter;

    /**
     * Evaluated once, when the instance is constructed. Every region report sends 1 if
     * notifications were enabled at that moment and 2 if not.
     */
    private boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(ResourceUtil.getAppContext());

    /**
     * The last response that had data. The retry button is shown only while this is null, or while
     * the list is empty.
     */
    private HomePageBean mHomePageBean;


    /**
     * Static, so it is shared by every instance. getLocalFileInfo scans on a background thread
     * and swaps in the new list on the main thread.
     */
    public static List<String> youtobeIdList = new ArrayList<>();

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setViewText() {
    }


    //有参默认调用
    public static HomeFragment newInstance(String param) {
        Bundle args = new Bundle();
        // The argument is stored under the key "param".
        args.putString("param", param);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r1resources_insanely, container, false);
        unBind = ButterKnife.bind(this, view);

        // Marks the view as created, so setUserVisibleHint can request the guide only after the
        // bound views exist.
        isPageFinish = true;

        return view;
    }

    public boolean isPageFinish = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This guard prevents a second registration when the fragment gets a new view and
        // onActivityCreated runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        loadData();
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        // Nested scrolling is off and up to 300 off-screen item views are kept cached without
        // rebinding.
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(manager);
        homePageAdapter = new HomePageAdapter(mActivity, mPageDataList);
        rcyv.setAdapter(homePageAdapter);


        rcyv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // isScrolling tracks whether the list is moving. Each return to idle calls
                // showInterstitialAD.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    isScrolling=false;
                    showInterstitialAD();
                }else {
                    isScrolling=true;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void decreasePage() {
        // Clamps the counter at 1. For example, a failed refresh on page 1 goes to 0 and is reset
        // to 1, and a failed load-more from 3 goes back to 2.
        if (--page < 1) {
            page = 1;
        }
    }

    private void loadData() {
        showProgressDialog(0);
        btnRetry.setVisibility(View.GONE);
        if (page == 1) {
            // The ad configuration is reloaded only for a first-page request, which covers the
            // first load, refresh and retry.
            PlaylistUtils.loadAdConfig(getContext());
        }
        RadioApi.getHomePage(page, pagesize, new ApiCallback() {
            @Override
            public void onFailed(int code, String info) {
                decreasePage();
                Log.d("jsonerror", info);
                StatisticsUtil.reportRegion("0", notificationEnabled?1:2);
                // Code -2 is reported as home-load outcome 2, and every other failure is reported
                // as 4.
                if (code==-2) {
                    StatisticsUtil.reportHomeLoad(2,info);
                } else {
                    StatisticsUtil.reportHomeLoad(4,info);
                }

                dismissProgressDialog();
                finishRefresh();
                // true is passed, so the no-more-data state is never set from this fragment.
                finishLoadMore(true);
                // A failure after content has been shown keeps the old list visible. The retry
                // button appears only when nothing has been loaded.
                if (mHomePageBean==null||mPageDataList.size()==0){
                    if (rcyv != null) rcyv.setVisibility(View.GONE);
                    if (btnRetry != null) btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String info) {
                Log.d("jsonerror", info);
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);
                HomePageBean homePageBean = JsonParser.fromJson(info, HomePageBean.class);
                if (homePageBean != null) {
                    // When present, the region and the IP country are saved to preferences. The
                    // region report falls back to "0" when the region is empty or when the body
                    // does not parse.
                    if (!TextUtils.isEmpty(homePageBean.region)) {
                        //保存国家
                        PrefUtil.putString(mActivity, "n_region", homePageBean.region);
                        StatisticsUtil.reportRegion(homePageBean.region, notificationEnabled?1:2);
                    } else {
                        StatisticsUtil.reportRegion("0", notificationEnabled?1:2);
                    }

                    //保存归属地
                    if (!TextUtils.isEmpty(homePageBean.ip_2_country)) {
                        PrefUtil.putString(mActivity, "n_ip_2_country", homePageBean.ip_2_country);
                    }
                }

                // An empty or unparseable page does not replace mHomePageBean, and it also rolls
                // the page back, so the next load-more asks for the same page again.
                if (homePageBean == null || homePageBean.data == null || homePageBean.data.size() == 0) {
                    if (mHomePageBean == null) {
                        if (rcyv != null) rcyv.setVisibility(View.GONE);
                        if (btnRetry != null) btnRetry.setVisibility(View.VISIBLE);
                        StatisticsUtil.reportHomeLoad(3,""+code);
                    }
                    decreasePage();
                    return;
                }
                mHomePageBean = homePageBean;
                if (rcyv != null) rcyv.setVisibility(View.VISIBLE);
                setDataNotify();
                StatisticsUtil.reportHomeLoad(1,""+code);
            }
        });
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    private void finishLoadMore(boolean hasMoreData) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void setDataNotify() {
        // Any page other than 1 is appended after the rows already in the list.
        if (page == 1) {
            mPageDataList.clear();
        }
        List<PageData> data = mHomePageBean.data;

        // The header rows are added only when the list is empty here, which means on page 1 or on
        // the first successful load. Row 1002 depends on the WEBVIEW_TYPE preference being 1, and
        // row 1006 is skipped in restricted mode.
        if (mPageDataList.size()==0){
            if ((int)SpUtil.get(ResourceUtil.getAppContext(), "WEBVIEW_TYPE",0)==1) {
                PageData item = new PageData();
                item.viewType = 1002;
                mPageDataList.add(item);
            }

            if (!LanguageManager.isRestrictedMode()) {
                PageData item = new PageData();
                item.viewType = 1006;
                mPageDataList.add(item);
            }
        }

        // Items with display type "1" are appended as 1003. Items with display type "3" are
        // inserted at index 0 as 1001, ahead of the headers. Any other type is dropped. On page 1
        // a 1005 row follows the second item. For example, with both headers and data [A"1", B"3",
        // C"1"] the result is [B, 1002, 1006, A, 1005, C].
        for (int i = 0; i < data.size(); i++) {
            PageData listData = data.get(i);

            if ("1".equals(listData.display_type)) {
                listData.viewType = 1003;
                mPageDataList.add(listData);
            } else if ("3".equals(listData.display_type)) {
                listData.viewType = 1001;
                mPageDataList.add(0, listData);
            }

            if (page == 1 && i == 1) {
                PageData item = new PageData();
                item.viewType = 1005;
                mPageDataList.add(item);
            }
        }

        if (mPageDataList.size() > 0 && page == 1) {
            // The guide targets the first row whose data is non-null, which can be a header row as
            // well as a feed row. Only this first match is used.
            for (int i = 0; i < mPageDataList.size(); i++) {
                if (mPageDataList.get(i).data != null) {
                    guidePageDataBean = mPageDataList.get(i);
                    guideImgUrl = mHomePageBean.guideimg;
                    showPlayMusicGuide();
                    break;
                }
            }
        }

        // Runs after every successful load, so the downloaded-id list is refreshed alongside the
        // feed.
        getLocalFileInfo();

    }

    private void showInterstitialAD() {
    }

    public void setWebviewType(int type) {

    }

    public void jilishipisShow() {

    }

    public void mainChangeSelect() {

    }

    private void showPlayMusicGuide() {
        // The guide is skipped when no target or image URL exists, when the SHOW_MUSIC_GUIDE
        // preference is off, when restricted mode is on, or when the fragment is not visible.
        if (guidePageDataBean == null || TextUtils.isEmpty(guideImgUrl) || !PrefUtil.getBoolean(getContext(), "SHOW_MUSIC_GUIDE", true) || LanguageManager.isRestrictedMode() || !isOnResume) {
            return;
        }

        WeakContextHandler.getInstance(getContext()).postDelayed(() -> {
            // Every condition is checked again after the 8-second delay, because during the wait
            // the fragment may have been hidden, the activity may be finishing, or the preference
            // may have changed.
            if (!PrefUtil.getBoolean(getContext(), "SHOW_MUSIC_GUIDE", true) || mActivity == null || mActivity.isFinishing() || !isOnResume || guidePageDataBean == null || TextUtils.isEmpty(guideImgUrl)) {
                return;
            }
            ImageLoader.fetchBitmap(getActivity(), guideImgUrl, new GuideImageCallback(this));
        }, 8 * 1000L);
    }

    PageData guidePageDataBean;
    private String guideImgUrl;

    public boolean isOnResume = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view exists, so the adapter is null-checked. The guide is
        // requested only after onCreateView has run.
        if (isVisibleToUser) {
            isOnResume = true;
            if (homePageAdapter != null) {
                homePageAdapter.notifyDataSetChanged();
            }

            if (isPageFinish) {
                showPlayMusicGuide();
            }
        } else {
            isOnResume = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.dfOz)
    public void retryClick() {
        LogUtil.d(TAG,"retryClick");
        // A retry restarts from page 1, which clears the list and rebuilds the headers on success.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtil.d(TAG,"onLoadMore");
        ++page;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtil.d(TAG,"onRefresh");
        page = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the registration made in onActivityCreated, and the ButterKnife bindings are
        // released with the view.
        EventBus.getDefault().unregister(this);
        unBind.unbind();
    }

    @Subscribe
    public void onEvent(Message event) {
        Log.d(TAG, "onEvent: ------------");
        // Events are ignored unless the fragment is visible and arg1 is 1001. A value of 16 in
        // what carries progress, and 5, 6 or 7 carry a status change. Every other value is
        // ignored.
        if (!this.getUserVisibleHint() || event == null) {
            return;
        }
        Log.d(TAG, "onEvent: " + event.obj);
        if (event.arg1 == 1001) {
            switch (event.what) {
                case 16:
                    upDateProgress((FileInfo) event.obj);
                    break;
                case 5:
                case 6:
                case 7:
                    upDataUi((FileInfo) event.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(String fromtag) {
        Log.d(TAG, "onEvent: ------------");
        // The request is acted on only while the fragment is visible: the list jumps to the top
        // and the layout is asked to refresh.
        if (isOnResume && TextUtils.equals(fromtag,"DOUBLE_CLICK_REFRESH")){//双击刷新
            if (rcyv!=null){
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }

    }


    /**
     * 更新进度
     **/
    private void upDateProgress(FileInfo info) {
        if (info == null) {
            return;
        }
        if (mPageDataList.size() <= 0) {
            return;
        }
        // Only rows with data_type "1" are searched, and an item matches when its yid equals the
        // file's YouTube id after stripExtension. Items whose status is already 300 are left as
        // they are and the search continues. The first other match in each row is updated and ends
        // the search in that row.
        for (int i = 0; i < mPageDataList.size(); i++) {
            PageData bean = mPageDataList.get(i);
            if (TextUtils.equals("1", bean.data_type)) {
                List<HomeMusicItem> dates = bean.data;
                for (int j = 0; j < dates.size(); j++) {
                    HomeMusicItem musicItem = dates.get(j);
                    if (TextUtils.equals(musicItem.yid, com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                        if (musicItem.getDownStatus() == 300) {
                        } else {
                            musicItem.setDownType(3);
                            musicItem.setTotalSize(info.totalSize);
                            musicItem.setProgress(info.progress);
                            musicItem.setDownStatus(2);
                            // The "tag" payload makes the adapter rebind just this row with a
                            // partial update instead of a full rebind.
                            homePageAdapter.notifyItemChanged(i, "tag");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新下载状态
     */
    private void upDataUi(FileInfo info) {
        if (info == null) {
            return;
        }
        if (mPageDataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mPageDataList.size(); i++) {
            PageData bean = mPageDataList.get(i);
            // The rows are searched the same way as in upDateProgress, but the incoming status is
            // always applied and the 300 check is skipped.
            if (TextUtils.equals("1", bean.data_type)) {
                List<HomeMusicItem> dates = bean.data;
                for (int j = 0; j < dates.size(); j++) {
                    HomeMusicItem musicItem = dates.get(j);
                    if (TextUtils.equals(musicItem.yid, com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                        musicItem.setDownType(3);
                        musicItem.setDownStatus(info.status);
                        homePageAdapter.notifyItemChanged(i, "tag");
                        break;
                    }
                }
            }
        }
    }




    /**
     * 获取本地下载好的文件信息
     */
    private void getLocalFileInfo() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The ids are collected into a new list off the main thread. If the scan throws,
                // the list keeps whatever was collected before the exception.
                final List<String> ids = new ArrayList<>();
                try {
                    List<DownloadVideoBean> localList = AudioListUtil.queryLocalFiles();

                    // Filled into a fresh list off the main thread; the static list is replaced
                    // on the main thread below.

                    for (DownloadVideoBean item : localList) {
                        String youtubeId = item.getYoutubeId();
                        if (!TextUtils.isEmpty(youtubeId)) {
                            // The last three characters are dropped from each id. For example, a
                            // 14-character id keeps its first 11. An id shorter than 3 characters
                            // throws, and the catch below ends the scan at that item.
                            int i = youtubeId.length() - 3;
                            ids.add(youtubeId.substring(0, i));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The static list is swapped on the main thread, and the adapter is then
                        // refreshed in full.
                        youtobeIdList = ids;
                        homePageAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

}
