/*
 * Lists the user's saved or played movie records in a three-column grid and lets the user select
 * and delete them in an edit mode. Records come from two managers: MovieDownloadManager2's recent
 * items and MovieDownloadManager's history, which is converted to the same bean type. They are
 * merged, sorted and capped at 100, then sent in one movie-info request before the adapter is
 * filled. RxBus sync events and onResume both rebuild the list through loadData2. A banner ad is
 * paused and shown as the fragment's visibility changes, and a host can observe empty or non-empty
 * state through setStateListener.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.RecommendBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.MovieListAdapter2;
import com.music.youngradiopro.ui.dialogs.LinkAgreementDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.IndexCallback;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DownloadManageFragment extends BaseFragment {

    RecyclerView recyclerView;

    View loadingView;

    TextView selectAllButton;
    TextView deleteButton;
    LinearLayout editBar;

    LinearLayout adContainer;

    LinearLayout emptyView;
    TextView firstActionButton;
    TextView titleText;
    TextView subtitleText;

    RelativeLayout tipLayout;
    TextView hintText;

    TextView secondActionButton;

    private MovieListAdapter2 adapter;

    /**
     * Read from the fragment arguments in onViewCreated; it is passed to the adapter and to every
     * sendPairC report.
     */
    private String sourceTag;
    /**
     * Backing list handed to the adapter by refreshAdapter; loadData2 clears it and the request
     * callbacks refill it.
     */
    private List<RecentPlayBean> items;
    /**
     * Told 1 when records exist and 0 when there are none, each time loadData2 runs.
     */
    IndexCallback stateListener;

    /**
     * Sent with each sendPairC report; it becomes "1" once any record's update flag is non-empty
     * and not "0", and nothing here sets it back to "2".
     */
    private String reportType = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.pushduplicatenvok;
    }

    /**
     * Left empty; loading runs through loadData2 instead, from onResume, sync completion, deletion
     * and retry.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected Subscription createSubscription() {
        // Events are delivered on the main thread because both branches touch views.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // While a sync runs, the empty view and the login tip are hidden so they
                        // do not show under the loading state.
                        if (event != null && event.equals(EventCodes.SYNC_START)) {
                            // 开始同步

                            // 显示loading
                            emptyView.setVisibility(View.GONE);
                            tipLayout.setVisibility(View.GONE);
                            showLoading();
                        } else if (event != null && event.equals(AppConstants.SYNC_FINISH)) {
                            // 同步完成
                            hideLoading();
                            // After sync, the merged record list is rebuilt, since the sync may
                            // have changed what the managers hold.
                            loadData2();
                        }
                    }
                })
                .subscribe(RxBus.defaultHandler());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定控件
        recyclerView = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        selectAllButton = view.findViewById(R.id.rv_aHz6);
        deleteButton = view.findViewById(R.id.btn_aBi4);
        editBar = (LinearLayout) view.findViewById(R.id.ll_aGw9);
        adContainer = (LinearLayout) view.findViewById(R.id.sa_aEg0);
        emptyView = (LinearLayout) view.findViewById(R.id.sa_alO3);
        firstActionButton = (TextView) view.findViewById(R.id.iv_abY9);
        titleText = view.findViewById(R.id.fl_aKs1);
        subtitleText = view.findViewById(R.id.ll_aqH9);

        tipLayout = view.findViewById(R.id.ll_aNF6);
        hintText =  view.findViewById(R.id.ll_ace1);
        secondActionButton = (TextView)view.findViewById(R.id.fl_aoj4);

        // The retry view reruns the same rebuild as onResume.
        view.findViewById(R.id.sa_aFs6).setOnClickListener(v -> onRetry());

        //获取数据源
        if (getArguments() != null) {
            // Must use the same key expression that newInstance writes with, or sourceTag stays
            // null.
            sourceTag = getArguments().getString(ConstantStrings.decryptAes("", ""));
        }
        // Runs after all views are bound because initViews sets text on them and creates the items
        // list.
        initViews();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // The banner is paused only when the container was bound, so a pause before view
            // creation does nothing.
            if (adContainer != null) {
                BannerAdManager.getInstance().pauseBanner();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is shown only while the fragment is the visible page, matching
        // setUserVisibleHint.
        if (getActivity() != null && getUserVisibleHint()) {
            BannerAdManager.getInstance().showBanner(adContainer, getActivity());
        }
        // Reloads on every resume so deletions or downloads made elsewhere appear; this relies on
        // initViews having created items.
        loadData2();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by a pager when the page changes, so the banner follows which page is visible
        // even without a pause or resume.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                BannerAdManager.getInstance().showBanner(adContainer, getActivity());

            }
        } else {
            if (getActivity() != null) {
                if (adContainer != null) {
                    BannerAdManager.getInstance().pauseBanner();
                }
            }
        }
    }

    private void initViews() {
        titleText.setText(ConstantStrings.getInstance().getConfigValue(1311));
        subtitleText.setText(ConstantStrings.getInstance().getConfigValue(1309));
        hintText.setText(ConstantStrings.getInstance().getConfigValue(1301));
        deleteButton.setText(ConstantStrings.getInstance().getConfigValue(661));
        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(540));

        items = new ArrayList<>();
        //recycleview设置
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A large view cache and a private recycled-view pool keep already built cells for the
        // non-scrolling grid of up to 100 records plus extra rows.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MovieListAdapter2(hostActivity, sourceTag);
        recyclerView.setAdapter(adapter);

        //adapter回调
        adapter.setCallback(new MovieListAdapter2.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean isEditMode) {

                // Label updates only matter while the edit bar is shown.
                if (!isEditMode) {
                    return;
                }
                List<RecentPlayBean> items = adapter.getItems();
                if (items != null && items.size() > 0) {

                    // The label shows 246 only when every item is selected; one unselected item
                    // switches it back to 540.
                    boolean is_have_noselect = false;
                    for (RecentPlayBean item : items) {
                        if (!item.isSelect) {
                            is_have_noselect = true;
                            continue;
                        }
                    }
                    if (is_have_noselect){
                        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(540));
                    }else {
                        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(246));
                    }

                }
            }
        });


        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RecentPlayBean> items = adapter.getItems();
                if (items != null && items.size() > 0) {
                    boolean is_have_noselect = false;
                    for (RecentPlayBean item : items) {
                        if (!item.isSelect) {
                            is_have_noselect = true;
                            continue;
                        }
                    }
                    // Toggle rule: if anything is unselected, select all; if everything is already
                    // selected, clear all. The label then names the opposite action.
                    if (is_have_noselect) {
                        for (RecentPlayBean item : items) {
                            item.isSelect = true;
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(246));
                    } else {
                        for (RecentPlayBean item : items) {
                            item.isSelect = false;
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(540));
                    }
                }
            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RecentPlayBean> items = adapter.getItems();
                if (items != null && items.size() > 0) {
                    // Selected records are split by origin: those MovieDownloadManager2 knows by
                    // movieId stay as RecentPlayBean, and the rest are converted to HistoryBean so
                    // the older history store can delete them.
                    ArrayList<RecentPlayBean> youtubeItems = new ArrayList<>();
                    ArrayList<HistoryBean> gdriverItems = new ArrayList<>();
                    //分离
                    for (RecentPlayBean item : items) {
                        if (item.isSelect) {
                            // Records without a movieId are never deleted, even if selected.
                            if (!TextUtils.isEmpty(item.movieId)) {
                                if (MovieDownloadManager2.getInstance().findRecentByMovieId(item.movieId) != null){
                                    youtubeItems.add(item);
                                }else {
                                    gdriverItems.add(BeanConvertUtils.toHistoryRecord(item));
                                }
                            }
                        }
                    }
                    // One call removes both groups; either list may be empty.
                    MovieDownloadManager2.getInstance().deleteMixedItems(youtubeItems,gdriverItems);
                }

                ArrayList<RecentPlayBean> recentItems = MovieDownloadManager2.getInstance().getRecentItems();
                ArrayList<RecentPlayBean> fromOld = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                // When both stores are empty after deletion, the host activity closes instead of
                // showing an empty list; otherwise the list is rebuilt.
                if ((recentItems==null || recentItems.size()<1) && (fromOld==null || fromOld.size()<1) && getActivity()!=null){
                    getActivity().finish();
                }else {
                    loadData2();
                }


            }
        });


        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportSwappedText("11","1");
                // The analytics event is reported before the login page opens with source code
                // "27".
                UIHelper.openLoginPageFrom(getActivity(), "27", "");
            }
        });

        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportSwappedText("10","1");
                // Opens the page for result with code "26" and request code 0.
                UIHelper.startPageForResultAlt(getActivity(), "26", 0);
            }
        });
    }


    private void loadData2() {

        // Cleared first so each rebuild starts from nothing; new rows arrive only in the request
        // callbacks.
        items.clear();

        ArrayList<RecentPlayBean> allItems = new ArrayList<>();
        ArrayList<RecentPlayBean> recentItems = MovieDownloadManager2.getInstance().getRecentItems();
        ArrayList<RecentPlayBean> fromOld = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());

        // Recent items go in first, then converted history; either source may be null and is then
        // skipped.
        if (recentItems != null) {
            allItems.addAll(recentItems);
        }
        if (fromOld != null) {
            allItems.addAll(fromOld);
        }

        // With records present, they are sorted by save date before capping, so the cap keeps the
        // first 100 in that order.
        if (allItems.size() > 0) {
            //需要先排序
            BeanConvertUtils.sortPlayRecordsBySaveDate(allItems);
            //都有东西，请求列表。展示列表，根据登录状况展示登陆提示控件
            showTipIfNeeded();

            emptyView.setVisibility(View.GONE);
            if (stateListener != null) {
                // Reported before the network request, so the host learns of non-empty state even
                // if the request never returns.
                stateListener.onResult(1);
            }

            // Example: 150 merged records send only indices 0 to 99 to fetchMovieDetails; 100 or
            // fewer are sent whole.
            if (allItems.size() >100){
                //截取100
                fetchMovieDetails(allItems.subList(0,100));
            }else {
                fetchMovieDetails(allItems);
            }
        } else {
            //都没东西，列表设置为空，报告为空
            EventReporter.sendPairC(sourceTag, reportType);
            // With no records at all, the empty report goes out at once and no request is made.
            if (stateListener != null) {
                stateListener.onResult(0);
            }
            emptyView.setVisibility(View.VISIBLE);
        }

        // A logged-in user never sees the empty view, even with no records.
        if (SyncHelper.isLoggedIn()) {
            emptyView.setVisibility(View.GONE);
        }

        // The "11" report fires only when the empty view actually ends up visible after the login
        // check.
        if (emptyView.getVisibility() == View.VISIBLE) {
            EventReporter.reportSingleText("11");
        }
    }


    /**
     * Hands the field list to the adapter and redraws all cells.
     */
    private void refreshAdapter() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void showTipIfNeeded() {
        if (SyncHelper.isLoggedIn()) {
            return;
        }
        // 首次弹出提示对话框，之后只显示提示栏
        if (PrefsUtils.getBoolean(getActivity(), AppConstants.KEY_FIRST_SYNC_DIALOG, true)) {
            // The flag is written before the dialog opens, so the dialog appears at most once even
            // if it is dismissed without a choice.
            PrefsUtils.putBoolean(getActivity(), AppConstants.KEY_FIRST_SYNC_DIALOG, false);

            new LinkAgreementDialog(getActivity(), ConstantStrings.getInstance().getConfigValue(1301), "9", new LinkAgreementDialog.AgreementListener() {
                @Override
                public void onDecline() {
                    UIHelper.openLoginPageFrom(getActivity(), "25", "");
                }

                @Override
                public void onAgree() {
                    UIHelper.openPageWithKeyword(getActivity(), "25");
                }
            }).show();
        } else {
            // On later loads the persistent tip bar is shown instead, with its own report.
            EventReporter.reportSingleText("10");
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void fetchMovieDetails(List<RecentPlayBean> items) {
        // The loading view stays visible until one of the two callbacks hides it.
        loadingView.setVisibility(View.VISIBLE);
        // Builds a comma-separated id list with a trailing comma; example: ids "a" and "b" after
        // stripSuffix give "a,b,".
        StringBuilder sb = new StringBuilder();
        for (RecentPlayBean item : items) {
            sb.append(MovieDownloadManager.getInstance().stripSuffix(item.movieId)).append(",");
        }
        ApiRequests.requestMovieInfo(sb.toString(), new ApiCallback2() {
            @Override
            public void onSuccess(int code, String res) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // On success the records are shown as they are, without adding any detail fields
                // from the response.
                DownloadManageFragment.this.items.addAll(items);
                refreshAdapter();
                EventReporter.sendPairC(sourceTag, reportType);
            }

            @Override
            public void onFailure(int code, String error) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                String quality = null;
                String flag = null;
                String episode = null;
                String needPpuFlag = null;
                //json解析，抽取出来4个字段
                try {
                    // The error body is parsed as JSON; any exception, such as a missing data
                    // object, aborts the loop, and the records keep whatever fields they already
                    // had.
                    JSONObject jsonObject = JSON.parseObject(error);
                    JSONObject data = jsonObject.getJSONObject(ConstantStrings.decryptAes("", ""));
                    for (RecentPlayBean item : items) {
                        // The check uses the whole response string, so with an empty string every
                        // record is skipped.
                        if (TextUtils.isEmpty(error)) {
                            continue;
                        }
                        // Each record is looked up by the same stripped id that was sent in the
                        // request.
                        JSONObject videoInfo = data.getJSONObject(MovieDownloadManager.getInstance().stripSuffix(item.movieId));
                        quality = videoInfo.getString(ConstantStrings.decryptAes("", ""));
                        needPpuFlag = videoInfo.getString(ConstantStrings.decryptAes("", ""));
                        flag = videoInfo.getString(ConstantStrings.decryptAes("", ""));
                        episode = videoInfo.getString(ConstantStrings.decryptAes("", ""));
                        item.s_quality = quality;
                        item.s_new_flag = flag;
                        item.s_ss_eps = episode;
                        item.s_update = needPpuFlag;

                        // Example: an update flag of "0" or "" leaves reportType unchanged, while
                        // "2" sets it to "1" for this and later reports.
                        if (!TextUtils.isEmpty(needPpuFlag) && !TextUtils.equals(needPpuFlag,"0")){
                            reportType = "1";
                        }

                    }
                } catch (Exception e) {
                }

                // The same body is parsed a second time for recommendations, independently of
                // whether the per-record parsing succeeded.
                RecommendBean youMayAlsoLikeBean = JsonUtils.fromJson(error, RecommendBean.class);

                if (youMayAlsoLikeBean!=null && youMayAlsoLikeBean.getData_2()!=null){
                    //生成标题类型bean
                    RecentPlayBean typeBean = new RecentPlayBean();
                    // dataType 2 marks a header row and dataType 1 a row holding the whole
                    // recommendation list; both are appended after the records in the list that
                    // was passed in.
                    typeBean.dataType = 2;
                    items.add(typeBean);
                    //生成列表类型的bean
                    RecentPlayBean youMayAlsoLikeBean1 = new RecentPlayBean();
                    youMayAlsoLikeBean1.dataType = 1;
                    youMayAlsoLikeBean1.youMayAlsoLike = new ArrayList<>();
                    youMayAlsoLikeBean1.youMayAlsoLike.addAll(youMayAlsoLikeBean.getData_2());
                    items.add(youMayAlsoLikeBean1);
                }

                //刷新列表
                DownloadManageFragment.this.items.addAll(items);
                // Records and any recommendation rows reach the adapter together in one refresh.
                refreshAdapter();
                EventReporter.sendPairC(sourceTag, reportType);
            }
        });
    }


    //对外提供状态接口
    public void setStateListener(IndexCallback listener) {
        // Set this before the first loadData2 runs, or the first state report is missed.
        stateListener = listener;
    }

    /**
     * Stores the source value under the same key that onViewCreated reads back into sourceTag.
     */
    public static DownloadManageFragment newInstance(String p) {
        Bundle args = new Bundle();
        args.putString(ConstantStrings.decryptAes("", ""), p);
        DownloadManageFragment fragment = new DownloadManageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //进入编辑模式
    public void setEditMode(boolean canEdit) {
        // Entering or leaving edit mode clears every selection, so no stale selection carries
        // over.
        List<RecentPlayBean> items = adapter.getItems();
        adapter.setEditMode(canEdit);
        if (items != null && items.size() > 0) {
            for (RecentPlayBean item : items) {
                item.isSelect = false;
            }
            adapter.notifyDataSetChanged();
        }
        // The label is reset to 540 because nothing is selected after the reset.
        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(540));
        if (canEdit) {
            editBar.setVisibility(View.VISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
        }
    }


    /**
     * Retry reruns the whole merge and request rather than only the failed network call.
     */
    public void onRetry() {
        //重试网络刷新布局
        loadData2();
    }
}
