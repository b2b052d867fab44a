/*
 * Builds the home screen: it collects local playback records, sends them to the home API, turns
 * the reply into a row of tabs and then shows at most one follow-up popup. loadHomeData gathers
 * favorites, download history and recent plays on an IO thread into a WatchHistoryBean, posts it,
 * and on success calls parseHomeData and setupTabs, which creates one child fragment per tab item
 * inside a ViewPager. After that a push gallery, a guide dialog or a recent-play tip follows, and
 * a promo dialog may come last. The flags eventReceived, guideShown and pendingDialog order these
 * popups against SelectionEvents that arrive on RxBus at any time. Loading needs onViewCreated
 * first, and then either the autoLoad argument or a later loadData call.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.mvc.model.PageData;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.EigBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.GuideItemBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.HomeContentBean;
import com.music.youngradiopro.data.bean.HomeResponseBean;
import com.music.youngradiopro.data.bean.MigBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.PushDataBean;
import com.music.youngradiopro.data.bean.PopupConfigBean;
import com.music.youngradiopro.data.bean.Ojb7Bean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.SearchHistory;
import com.music.youngradiopro.data.bean.WatchHistoryBean;
import com.music.youngradiopro.data.event.ResumeEvent;
import com.music.youngradiopro.data.event.SelectionEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.ui.adapter.PosterAdapter2;
import com.music.youngradiopro.ui.dialogs.FlexGridDialog;
import com.music.youngradiopro.ui.dialogs.GalleryDialog;
import com.music.youngradiopro.ui.dialogs.MovieDownloadDialog;
import com.music.youngradiopro.ui.dialogs.PackChoiceDialog;
import com.music.youngradiopro.ui.dialogs.PurchaseDialog;
import com.music.youngradiopro.ui.dialogs.SubscriptionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.CodeUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.TransientCache;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.WeakContextHandler;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.music.youngradiopro.ui.fragment.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页标签页
 */
public class HomeTabFragment extends SubscriptionFragment {
    /**
     * Child pages, filled once by setupTabs; a non-empty list means the tabs are already built.
     * Pages are added in tab order, next to tabTitles and tabItems.
     */
    ArrayList<Fragment> pageFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    TabLayout tabLayout;
    FrameLayout tabContainer;
    ViewPager viewPager;
    FrameLayout loadingContainer;
    LinearLayout contentLayout;
    Button retryButton;
    /**
     * Page id sent with every page-view report. It starts at 3 and is replaced by the selected
     * tab's numeric id in onPageSelected, or by the position when no tab items exist.
     */
    private int reportType = 3;
    /**
     * Set to true once the background record collection has finished and the home request has gone
     * out, so loadData does not start a second load.
     */
    private boolean dataRequested = false;
    /**
     * True from onViewCreated on; loadData does nothing before the views are bound.
     */
    private boolean viewCreated = false;
    /**
     * Set by a SelectionEvent; the home response handler and the guide dialog callbacks check it
     * and then call showPromoDialog.
     */
    private boolean pendingDialog = false;
    PopupConfigBean popupConfig;
    /**
     * The selection value of the last SelectionEvent. showPromoDialog passes it as the first
     * argument to AppPromoUtils.isWithinDays and shows nothing when it is zero or less.
     */
    private int lastPushType = 0;
    /**
     * Result of showGuideDialog. True means a guide image load has started, so the promo dialog
     * waits for that dialog's callbacks instead of opening straight away.
     */
    private boolean guideShown = false;
    /**
     * Becomes true after the home request ends, whether it fails or succeeds. Until then a
     * SelectionEvent only records pendingDialog.
     */
    private boolean eventReceived = false;
    /**
     * The dp_type values of tab items, matched in setupTabs to choose the page fragment class.
     * "1", "3" and "5" are also compared against the response flag in parseHomeData.
     */
    private static final String DP_TYPE_ONE = "1";
    private static final String DP_TYPE_THREE = "3";
    private static final String DP_TYPE_FIVE = "5";
    private static final String DP_TYPE_SIX = "6";
    private static final String DP_TYPE_SEVEN = "7";
    private static final String DP_TYPE_EIGHT = "8";
    private static final String DP_TYPE_NINE = "9";
    private static final String DP_TYPE_TEN = "10";
    private static final String DP_TYPE_ELEVEN = "11";
    private static final String DP_TYPE_EIGHTEEN = "18";
    /**
     * Position of the tab that carries the hint label, or -1 when none exists. setupTabs sets it
     * for a dp_type "18" item; with several such items the last one wins.
     */
    private int hintTabIndex = -1;
    /**
     * Assigned only by addHintTabView and replaced each time that method inflates a new custom tab
     * view.
     */
    private TextView tipView;    // 提示标签上的提示文字
    PosterAdapter2 recentAdapter;
    /**
     * Up to four favorites whose play progress is under 90%, filled once in initViews. Its first
     * element's save date decides when showRecentTip shows again.
     */
    List<FavoriteBean> recentMovies = new ArrayList<>();
    IconImageView filterButton;
    RelativeLayout tipLayout;
    HomeContentBean homeResponse;
    /**
     * Title of the first tab once the tabs are built; it is sent with the load and guide reports.
     */
    String currentTitle = "";
    private boolean autoLoad;
    /**
     * The tab items from the home response, kept in tab order; most methods here treat null or
     * empty as "no tabs yet".
     */
    private List<HomeResponseBean.DataBean.FlexBean> tabItems;
    LinearLayout vipLayout;
    TextView recentText;
    RecyclerView recentList;
    IconImageView closeButton;
    private FlexGridDialog filterDialog;
    /**
     * Counts retries of the text config request. It is never reset, so the fragment retries at
     * most once in its lifetime.
     */
    int retryCount = 0;
    /**
     * False until the first successful home response. The success handler flips it to true, so the
     * home-loaded post and fetchAndCacheText run only once.
     */
    private boolean loadFailed;
    TextView agreementText;
    GuideItemBean guideItem;
    /**
     * Background color of the current tab, reset to the default color in bindListeners and updated
     * on each page change.
     */
    public int bgColor;
    /**
     * Report values sent by reportFullRecord. Each starts as "2" and parseHomeData sets it to "1"
     * when a matching section or movie is found; reportDataType starts at "0" and becomes "1" or
     * "2" depending on a section's data_type.
     */
    private String reportRecFlag = "2", reportVideoFlag = "2", reportTypeFlag = "2", reportUpdateFlag = "2", reportSecFlag = "2", reportDataType = "0";

    /**
     * 处理应用启动计数逻辑
     * 计数在第二次时显示提示
     */
    private void handleLaunchCount() {
        // Increments the stored launch count only while it is 2 or less, so the count stops at 3.
        // Example: stored 0 becomes 1, stored 1 becomes 2 and shows the hint, stored 2 becomes 3,
        // and stored 3 stays 3. It runs on each bindListeners call, which means on each load
        // attempt.
        try {
            int currentCount = PrefsUtils.getInt(AppUiUtils.getAppContext(), AppConstants.KEY_LAUNCH_COUNT, 0);

            // 计数最多累加到3
            if (currentCount <= 2) {
                currentCount++;
                PrefsUtils.putInt(AppUiUtils.getAppContext(), AppConstants.KEY_LAUNCH_COUNT, currentCount);

                // At this point the tabs may not exist yet; addHintTabView then returns early
                // because hintTabIndex is still -1.
                showHintOnSecondLaunch(currentCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化启动计数器，并在特定次数展示HintView
     */
    private void initHintCounter() {
        // Called by setupTabs after the tabs exist; it only acts when a hint tab was found.
        if (this.hintTabIndex == -1) {
            return;
        }

        // By now bindListeners has usually already incremented the count, so this re-checks the
        // stored value to show the hint on the second launch once the hint tab exists.
        try {
            // 获取当前启动计数
            int currentCount = PrefsUtils.getInt(AppUiUtils.getAppContext(), AppConstants.KEY_LAUNCH_COUNT, 0);

            // 如果是第一次启动，初始化为1
            if (currentCount == 0) {
                // A missing count is stored as 1, so a first launch never shows the hint here.
                currentCount = 1;
                PrefsUtils.putInt(AppUiUtils.getAppContext(), AppConstants.KEY_LAUNCH_COUNT, currentCount);
            }

            // 检查是否在指定启动次数时展示HintView
            showHintOnSecondLaunch(currentCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 在第二次启动时展示HintView
     */
    private void showHintOnSecondLaunch(int launchCount) {
        // Only a launch count of exactly 2 shows the hint; other values do nothing, and errors
        // from showing are ignored.
        if (launchCount == 2) {
            try {
                // 显示HintView
                showHintView();
            } catch (Exception e) {
                // 忽略错误
            }
        }
    }
    /**
     * 显示HintView
     */
    private void showHintView() {
        try {
            // 确保tipView已创建
            if (this.tipView != null) {
                this.tipView.setVisibility(View.VISIBLE);
            } else {
                // 如果tipView还未创建，立即尝试创建
                addHintTabView();

                // 再次检查
                if (this.tipView != null) {
                    this.tipView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏HintView
     */
    private void hideHintView() {
        try {
            if (this.tipView != null) {
                // Hides the hint label; the hint tab's selection listener calls this.
                this.tipView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.safeconsumedtl;
    }

    @Override
    protected void loadData() {
        // Lazy-load entry point. It only loads after the views are bound and while no load has
        // gone through yet. bindListeners must run before loadHomeData because the load callbacks
        // use the retry button and report flags.
        if (viewCreated && !dataRequested) {
            bindListeners();
            loadHomeData();
        }
    }

    /**
     * 获取当前播放页面的索引
     */
    public int getCurrentPageIndex() {
        // Returns 0 before the views are bound.
        if (this.viewPager != null) {
            return this.viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * 获取当前播放页面的标题
     */
    public String getCurrentTitle() {
        try {
            // Reads the title of the tab at the ViewPager's current index. Any exception, such as
            // an index past the list, is swallowed and the method returns "".
            if (this.viewPager != null && tabItems != null && tabItems.size() > 0) {
                return tabItems.get(this.viewPager.getCurrentItem()).getTitle();
            }
        } catch (Exception e) {
            // 忽略异常，返回空字符串
        }
        return "";
    }

    public String getPageTag() {
        return getCurrentTitle();
    }

    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.name = getCurrentTitle();
        // The size check guards against a ViewPager index beyond the tab list; without tab data
        // only the name field is filled, and it may be "".
        if (tabItems != null && viewPager != null && tabItems.size() > viewPager.getCurrentItem()) {
            HomeResponseBean.DataBean.FlexBean item = tabItems.get(viewPager.getCurrentItem());
            pageData.module_key = item.id;
            pageData.display_type = item.getDp_type();
            pageData.seeall_value = item.getApi();
        }
        return pageData;
    }

    @Override
    protected Subscription createSubscription() {
        // Listens to RxBus on the main thread. Only SelectionEvent is handled; every other event
        // passes through unchanged.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof SelectionEvent) {
                            pendingDialog = true;
                            SelectionEvent se = (SelectionEvent) event;
                            lastPushType = se.selection;
                            // 只有在已经收到完整数据的情况下才立即执行
                            if(eventReceived){
                                // 如果gi弹窗没有显示，则直接显示推送弹窗
                                if (!guideShown) {
                                    showPromoDialog();
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
    public static HomeTabFragment newInstance(boolean autoLoad) {
        Bundle args = new Bundle();
        // The key comes from ConfigHelper.decryptAes; onViewCreated reads the flag back with the
        // same call, so both places must stay in step.
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, a page view is reported and a ResumeEvent is posted
        // on RxBus.
        if (isVisibleToUser) {
            reportPageView();
            RxBus.getInstance().post(new ResumeEvent());
        }
    }

    /**
     * 上报页面浏览事件
     */
    private void reportPageView() {
        // Sends the current reportType as the page id.
        EventReporter.reportNetworkEvent(1, ConfigHelper.decryptAes("", ""), reportType);
    }

    /**
     * 设置高亮提示文本
     */
    protected void setupAgreementText() {
        // Called from onViewCreated whatever autoLoad is. SpanHighlighter colors the matches of
        // the target text inside the full text with the highlight color.
        this.filterButton.setMyImageDrawable(50);
        String fullText = ConfigHelper.decryptAes("", "");
        String targetText = ConfigHelper.decryptAes("", "");
        SpannableString spannable = SpanHighlighter.colorMatches(getResources().getColor(R.color.iv_agL), fullText, targetText);
        this.agreementText.setText(spannable);
    }

    /**
     * 绑定界面事件监听器
     */
    private void bindListeners() {
        // Runs on every load started through onViewCreated or loadData. It resets bgColor and sets
        // the listeners again, which replaces the earlier ones on the same views.
        bgColor=getResources().getColor(R.color.sp_aHX);
        // 重试按钮点击监听
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry hides the button, shows the content area again and repeats the whole
                // load, including the background record collection.
                retryButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                loadHomeData();
            }
        });

        // 提示文本点击后打开链接
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a configured address in the device browser.
                DeviceInfo3.openBrowser(getActivity(), ConfigHelper.decryptAes("", ""));
            }
        });

        // 筛选按钮点击监听
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click with the current tab title before opening the grid.
                EventReporter.sendPairStrEvent(getCurrentTitle(), "12");

                // A new dialog is built on each click from the current tab list; picking a
                // position moves the ViewPager, which fires onPageSelected and its color and
                // report updates.
                filterDialog = new FlexGridDialog(getActivity(), tabItems, new FlexGridDialog.OnItemSelectedListener() {
                    @Override
                    public void onSelect(int position) {
                        filterDialog.dismiss();
                        viewPager.setCurrentItem(position);
                    }
                });
                filterDialog.show();
            }
        });

        // 检查购买状态
        checkPurchaseStatus();

        // 处理启动计数逻辑
        handleLaunchCount();
    }

    /**
     * 异步获取文本数据并写入缓存文件
     */
    private void fetchAndCacheText() {
        // Any exception in building the path or starting the request is swallowed, so a failure
        // here leaves the config untouched.
        try {
            // 构建缓存文件路径
            String cacheDir = AppPaths.getTempPlayDirPath() + File.separator + CodeUtils.getCode(AppUiUtils.getAppContext()) + File.separator;
            String fileName = CodeUtils.getCode(AppUiUtils.getAppContext()) + AppInfoHelper.getLanguage2() + ".txt";

            // 检查文本缓存是否存在
            String cachedContent = FileUtils.readTextFile(new File(cacheDir + fileName));

            // A request is made only when the cached file is missing or empty; an existing cache
            // is not re-parsed here.
            if (TextUtils.isEmpty(cachedContent)) {
                ApiRequests.requestTextConfig(new ApiCallback2() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // 上报错误：3-文本的错误
                        EventReporter.reportThreeInts(3, 3, 1);
                        // Retries once. The retry calls this method again, which re-checks the
                        // cache first.
                        if (retryCount == 0) {
                            retryCount++;
                            fetchAndCacheText();
                        }
                    }

                    @Override
                    public void onSuccess(int errorCode, String responseData) {
                        // 上报结果：1-有内容，2-内容为空
                        if (!TextUtils.isEmpty(responseData)) {
                            EventReporter.reportThreeInts(1, 3, 1);
                        } else {
                            EventReporter.reportThreeInts(2, 3, 1);
                        }
                        // The reply is written even when it is empty. The write callback gets the
                        // content back, and only non-empty content is parsed and announced through
                        // EventBus with EVENT_CONFIG_UPDATED.
                        FileUtils.writeStringToFileAsync(responseData, cacheDir, fileName, content -> {
                            if (TextUtils.isEmpty(content)) {
                                return;
                            }
                            // 解析配置文本
                            ConfigHelper.getInstance().parseConfig(content);
                            // 发送事件刷新界面
                            EventBus.getDefault().post(AppConstants.EVENT_CONFIG_UPDATED);
                        });
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        // Reports a load attempt before anything else, including retries.
        EventReporter.reportSourceCount(ConfigHelper.decryptAes("", ""),1);

        // Builds the request payload on an IO thread. map collects download history, map2 collects
        // favorites, and map3 collects recent plays; all times are in seconds.
        Observable.create(new Observable.OnSubscribe<WatchHistoryBean>() {
            @Override
            public void call(Subscriber<? super WatchHistoryBean> subscriber) {
                WatchHistoryBean watch=new WatchHistoryBean();
                // 收集观看记录的时间（秒）
                HashMap<String, Long> map = new HashMap<>();
                HashMap<String, Long> map2 = new HashMap<>();
                HashMap<String, Long> map3 = new HashMap<>();

                ArrayList<HistoryEntryBean> historyEntries = MovieDownloadManager2.getInstance().getHistoryEntries();
                if (historyEntries != null) {
                    for (HistoryEntryBean bean : historyEntries) {
                        // The check comes before the insert, so a map can reach 101 entries before
                        // the loop stops.
                        if (map.size() > 100) {
                            break;
                        }
                        // Keys are movie ids with their suffix stripped by MovieDownloadManager;
                        // values are save times divided by 1000, so milliseconds become seconds.
                        map.put(MovieDownloadManager.getInstance().stripSuffix(bean.movieId), bean.savedate.getTime() / 1000);
                    }
                }

                ArrayList<FavoriteBean> movies = MovieDownloadManager2.getInstance().getFavoriteItems();
                if (movies != null) {
                    for (FavoriteBean movie : movies) {
                        if (map2.size() > 100) {
                            break;
                        }
                        // 只记录 videofrom 为 2 或路径匹配的条目
                        if (movie.videofrom == 2 || TextUtils.equals(movie.path, ConfigHelper.decryptAes("", ""))) {
                            map2.put(MovieDownloadManager.getInstance().stripSuffix(movie.movieId), movie.savedate.getTime() / 1000);
                        }
                    }
                }

                // Recent plays and converted download history are merged into one list and sorted
                // together, so yMid and map3 both follow the sort order of BeanConvertUtils.
                ArrayList<RecentPlayBean> movies2 = new ArrayList<>();

                // 最近播放记录
                ArrayList<RecentPlayBean> recentItems = MovieDownloadManager2.getInstance().getRecentItems();
                // 历史记录（转换为 RecentPlayBean）
                ArrayList<RecentPlayBean> historyItems = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                if (recentItems != null) {
                    movies2.addAll(recentItems);
                }
                if (historyItems != null) {
                    movies2.addAll(historyItems);
                }

                if (movies2.size() > 0) {
                    // 统一排序
                    BeanConvertUtils.sortPlayRecordsBySaveDate(movies2);

                    for (RecentPlayBean bean : movies2) {
                        // 取第一条 videofrom 不为 3 的记录作为 yMid
                        if (bean.videofrom != 3 && TextUtils.isEmpty(watch.getyMid())) {
                            watch.setyMid(bean.movieId);
                        }

                        // videofrom 为 3 的全部添加；videofrom 为 0 或 2 的需播放进度超过1分钟
                        if (map3.size() <= 100) {
                            if (bean.videofrom == 3) {
                                map3.put(bean.movieId, bean.savedate.getTime() / 1000);
                            } else if (bean.playProgress > 60 * 1000) {
                                if (bean.videofrom == 0 || bean.videofrom == 2) {
                                    map3.put(bean.movieId, bean.savedate.getTime() / 1000);
                                }
                            }
                        }
                    }
                }
                List<SearchHistory> records = MovieDownloadManager2.getInstance().getViewedRecords();
                if (records != null && records.size()>0) {
                    // Ids are joined with a comma after each one, so two records give "a,b,".
                    // yMids stays unset when there are no viewed records.
                    StringBuilder ymids = new StringBuilder();
                    for (SearchHistory record : records) {
                        ymids.append(record.getmID());
                        ymids.append(",");
                    }
                    watch.setyMids(ymids.toString());
                }

                // The history entries are merged into the favorites; for an id in both, the
                // history time wins.
                map2.putAll(map);
                if (map3.size() > 0) {
                    Set<Map.Entry<String, Long>> dates = map3.entrySet();
                    // For each recent-play id, the later time is kept. Example: map2 holds 1700
                    // and map3 holds 1600, so the entry becomes 1700 and 1700 is written to map2.
                    // A missing or zero time in map2 leaves the recent-play time.
                    for (Map.Entry<String, Long> entry : dates) {
                        Long date = map2.get(entry.getKey());
                        if (date != null && date != 0L) {
                            // 已有时间更晚时使用已有时间
                            if (date>entry.getValue()) {
                                entry.setValue(date);
                            }
                        }
                        map2.put(entry.getKey(), entry.getValue());
                    }
                }

                watch.setHashMap(map2);
                subscriber.onNext(watch);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<WatchHistoryBean>() {
            @Override
            public void call(WatchHistoryBean bean ) {
                // dataRequested is set only here, after collection; while collection is still
                // running, a second loadData call can start another load.
                dataRequested = true;
                autoLoad = false;
                loadingContainer.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);

                long startTime = System.currentTimeMillis();

                long currentTimestamp = System.currentTimeMillis() / 1000;

                // 格式化首次安装时间
                long firstInstallTime = DeviceInfo3.getFirstInstallTime();
                // The first install time is in seconds, so it is multiplied by 1000 before being
                // formatted as a compact date in GMT+8.
                String headtoeMillisToSelect = DateUtils.formatCompactDateGmt8(firstInstallTime * 1000);

                // HashMap 序列化为 JSON 字符串
                String hashMapJson = JsonParser.toJson(bean.getHashMap());
                // recordTime is sent as a string, unlike currentTimestamp, which is sent as a
                // long.
                long recordTime =  System.currentTimeMillis() / 1000;
                ApiRequests.postLongAndStrings(
                        bean.getyMid(),
                        bean.getyMids(),
                        hashMapJson,
                        currentTimestamp,
                        headtoeMillisToSelect,
                        recordTime+"",
                        new ApiCallback2() {
                            @Override
                            public void onFailure(int errorCode, String responseMessage) {
                                // The request is treated as finished even on failure, so later
                                // SelectionEvents show the promo right away; this path itself
                                // shows no promo.
                                eventReceived = true;
                                long elapsedTime = System.currentTimeMillis() - startTime;
                                // An error code of -2 is reported as "2" with no message; other
                                // errors are reported as "4" with the server message. Both reports
                                // include the elapsed milliseconds.
                                if (errorCode == -2) {
                                    // errorCode 为 -2 时上报 2
                                    EventReporter.reportWithNetwork("2", "", currentTitle, elapsedTime + "");
                                } else {
                                    // 其他错误上报 4，带具体错误信息
                                    EventReporter.reportWithNetwork("4", responseMessage, currentTitle, elapsedTime + "");
                                }

                                // The loading container stays visible, the content is hidden and
                                // the retry button is shown; the retry click reverses this.
                                loadingContainer.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                                // The agreement link is shown only when the failure message
                                // contains one of two configured markers.
                                if (!TextUtils.isEmpty(responseMessage) && (responseMessage.contains(ConfigHelper.decryptAes("", "")) || responseMessage.contains(ConfigHelper.decryptAes("", "")))) {
                                    agreementText.setVisibility(View.VISIBLE);
                                }
                                showRecentTip();
                            }
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        // Only the first successful response posts EVENT_HOME_LOADED on RxBus and
                        // starts the text config fetch; later retries skip both.
                        if (!loadFailed) {
                            loadFailed = true;
                            RxBus.getInstance().post(AppConstants.EVENT_HOME_LOADED);
                            fetchAndCacheText();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        HomeResponseBean homeData = JsonParser.fromJson(responseData, HomeResponseBean.class);

                        // The response is parsed twice: once into HomeResponseBean for the tabs
                        // and popups, and once as raw JSON in parseHomeData for the nested
                        // content.
                        if (homeData != null && homeData.getData() != null) {
                            try {
                                loadingContainer.setVisibility(View.GONE);
                                // parseHomeData must run before setupTabs, and the report below
                                // reads the flags it sets. Any exception in this block is
                                // swallowed, so a failure part-way skips the later steps but the
                                // success report is still sent.
                                parseHomeData(responseData, homeData.getData().getFlag());
                                setupTabs(homeData.getData().getFlex());
                                // A non-empty push list shows the gallery and skips the guide
                                // dialog; guideShown then stays false, so a pending promo can also
                                // open.
                                if(homeData.getData().push!=null&&homeData.getData().push.size()>0){
                                    showPushDialog(homeData.getData().push);
                                }else {
                                    guideShown = showGuideDialog(homeData.getData().getGi_lst(), elapsedTime, 0);
                                }
                            } catch (Exception e) {
                            }
                            EventReporter.reportFullRecord(1, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "2");
                        } else {
                            // Success with no data is reported as "3", and the tabs stay unbuilt.
                            EventReporter.reportWithNetwork("3", "", currentTitle, elapsedTime + "");                        }
                        // The promo opens here only when a SelectionEvent came first and no guide
                        // image load is in progress.
                        if(!guideShown){
                            if(pendingDialog){
                                showPromoDialog();
                            }
                        }
                        // Set last, so a SelectionEvent arriving during this handler is still
                        // treated as pending.
                        eventReceived = true;
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure while collecting local records is reported as "5" with no elapsed
                // time; the request is not sent and the screen is left unchanged.
                EventReporter.reportWithNetwork("5",throwable.getMessage(),currentTitle,"");

            }
        });

    }

    /**
     * 解析首页数据
     */
    private void parseHomeData(String jsonData, String type) {
        // Reads a nested object under a configured key; the five strings below are further keys
        // inside it. A missing object would throw here, and the caller's catch swallows it.
        JSONObject jsonObj = JSON.parseObject(jsonData);
        JSONObject encryptedData = jsonObj.getJSONObject(ConfigHelper.decryptAes("", ""));

        String eigJson = encryptedData.getString(ConfigHelper.decryptAes("", ""));
        String migJson = encryptedData.getString(ConfigHelper.decryptAes("", ""));
        String mgk = encryptedData.getString(ConfigHelper.decryptAes("", ""));
        String imu = encryptedData.getString(ConfigHelper.decryptAes("", ""));
        String homeDataJson = encryptedData.getString(ConfigHelper.decryptAes("", ""));

        // Flags "3" and "5" carry full home content. It is cached in TransientCache and decorated
        // with the separately parsed eig and mig objects and the mgk and imu strings.
        if (TextUtils.equals(type, DP_TYPE_THREE) || TextUtils.equals(type, DP_TYPE_FIVE)) {
            homeResponse = JsonParser.fromJson( homeDataJson, HomeContentBean.class);
            TransientCache.put(ConfigHelper.decryptAes("", ""),homeResponse);
            EigBean eig = JsonParser.fromJson(eigJson, EigBean.class);
            MigBean mig = JsonParser.fromJson(migJson, MigBean.class);
            if(homeResponse!=null&&homeResponse.getKws()!=null){
                // Keywords are appended to AppPaths.pathList2 and inserted at the front of
                // AppPaths.pathList; a ResumeEvent tells listeners to refresh.
                AppPaths.pathList2.addAll(homeResponse.getKws());
                AppPaths.pathList.addAll(0,homeResponse.getKws());
                RxBus.getInstance().post(new ResumeEvent());
            }
            if(homeResponse!=null){
                homeResponse.setEig(eig);
                homeResponse.setMig(mig);
                homeResponse.setMgk(mgk);
                homeResponse.setImu(imu);
                List<HomeContentBean.DataBeanX> data = homeResponse.getData();
                if (data != null) {
                    // Each section is matched by secname or data_type against configured values.
                    // The first two matches set a report flag and skip the remaining checks for
                    // that section.
                    for (HomeContentBean.DataBeanX dataBeanX : data) {
                        if(TextUtils.equals(dataBeanX.getSecname(),ConfigHelper.decryptAes("", ""))){
                            reportRecFlag="1";
                            continue;
                        }
                        if(TextUtils.equals(dataBeanX.getSecname(),ConfigHelper.decryptAes("", ""))){
                            reportSecFlag="1";
                            continue;
                        }
                        if (TextUtils.equals(dataBeanX.getSecname(),ConfigHelper.decryptAes("", ""))) {
                            List<HomeContentBean.DataBeanX.DataBean> sectionData = dataBeanX.getData();
                            // Only the first entry of this section is inspected. Its movies are
                            // checked by m_type_2, and update "1" or "2" sets different report
                            // flags.
                            if (sectionData != null && sectionData.size() > 0) {
                                List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies_20 = sectionData.get(0).getMovies_20();
                                if (movies_20 != null && movies_20.size() > 0) {
                                    for (MovieListBean.DataBeanX.DataBean.Movies20Bean movies20Bean : movies_20) {
                                        if (TextUtils.equals(movies20Bean.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                                            if (TextUtils.equals(movies20Bean.getUpdate(), "1")) {
                                                reportUpdateFlag = "1";
                                            }else if(TextUtils.equals(movies20Bean.getUpdate(), "2")){
                                                reportVideoFlag = "1";
                                            }
                                        }else if (TextUtils.equals(movies20Bean.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                                            reportTypeFlag = "1";
                                        }
                                    }
                                }
                            }
                        }else if(TextUtils.equals(dataBeanX.getData_type(),ConfigHelper.decryptAes("", ""))||TextUtils.equals(dataBeanX.getData_type(),ConfigHelper.decryptAes("", ""))||TextUtils.equals(dataBeanX.getData_type(),ConfigHelper.decryptAes("", ""))){
                            reportDataType="1";
                        }else if(TextUtils.equals(dataBeanX.getData_type(),ConfigHelper.decryptAes("", ""))){
                            reportDataType="2";
                        }
                    }
                }
            }
        } else if (TextUtils.equals(type, DP_TYPE_ONE)) {
            // Flag "1" carries popup configuration instead of home content; no report flags
            // change.
            popupConfig = JsonParser.fromJson(homeDataJson, PopupConfigBean.class);
        }
    }

    /**
     * 设置标签页
     */
    private void setupTabs(List<HomeResponseBean.DataBean.FlexBean> flexItems) {
        // 只有当页面还未添加时才执行（避免重复添加）
        if (pageFragments == null || pageFragments.size() <= 0) {
            if (flexItems != null && flexItems.size() > 0) {
                tabItems = flexItems;
                // The first tab starts selected, and its title becomes both currentTitle and
                // AppPaths.selectedPath before any page-change event fires.
                tabItems.get(0).setSelect(true);
                currentTitle = tabItems.get(0).getTitle();
                AppPaths.selectedPath = currentTitle;
                for (int i = 0; i < flexItems.size(); i++) {
                    tabTitles.add(flexItems.get(i).getTitle());
                    // A title is added for every item, but a fragment only for the dp_type values
                    // listed below. Each factory receives i == 0, which is true only for the first
                    // page.
                    switch (flexItems.get(i).getDp_type()) {
                        case DP_TYPE_THREE:
                            pageFragments.add(RecommendFragment.newInstance(i == 0, flexItems.get(i).getTitle()));
                            break;
                        case DP_TYPE_ONE:
                            // Passes 100 as the flag argument of
                            // MovieFilterFragment.newInstanceWithFlag.
                            pageFragments.add(MovieFilterFragment.newInstanceWithFlag(100, i == 0, flexItems.get(i).getTitle()));
                            break;
                        case DP_TYPE_NINE:
                        case DP_TYPE_ELEVEN:
                            pageFragments.add(ContentFeedFragment.newInstance(flexItems.get(i).getApi(), i == 0, flexItems.get(i).getTitle(), flexItems.get(i).getParams(),flexItems.get(i).getBgcolor(),flexItems.get(i).getFlow()));
                            break;
                        case DP_TYPE_EIGHT:
                            pageFragments.add(SearchResultsFragment.newInstance(flexItems.get(i).getApi(), i == 0, flexItems.get(i).getTitle(), flexItems.get(i).getParams()));
                            break;
                        case DP_TYPE_SEVEN:
                            pageFragments.add(TrailerFragment.newInstance(i == 0, flexItems.get(i).getTitle()));
                            break;
                        case DP_TYPE_TEN:
                            pageFragments.add(PagedListFragment.newInstanceWithParams(flexItems.get(i).getApi(), i == 0, flexItems.get(i).getTitle(), flexItems.get(i).getParams()));
                            break;
                        case DP_TYPE_FIVE:
                            pageFragments.add(TopicListFragment.newInstance(i == 0, flexItems.get(i).getTitle()));
                            break;
                        case DP_TYPE_SIX:
                            pageFragments.add(StarListFragment.newInstance(i == 0, flexItems.get(i).getTitle(), "0"));
                            break;
                        case DP_TYPE_EIGHTEEN:
                            // Also records where the hint label goes; addHintTabView and the
                            // launch counter use this index.
                            pageFragments.add(ScheduleFragment.newInstance(flexItems.get(i).getApi(), i == 0, flexItems.get(i).getTitle()));
                            // 记录提示标签的位置
                            this.hintTabIndex=i;
                            break;
                    }
                }
                // The adapter gets the same lists that the tab titles come from, so positions line
                // up between tabItems, tabTitles and pageFragments.
                FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager(), pageFragments, tabTitles);
                for (int i1 = 0; i1 < tabTitles.size(); i1++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i1)));
                }
                tabLayout.setupWithViewPager(viewPager);
                // The offscreen limit equals the number of tab items, so the ViewPager keeps every
                // page alive rather than recreating them on swipe.
                viewPager.setOffscreenPageLimit(flexItems.size());
                viewPager.setAdapter(fragmentTabAdapter);
                // 检查是否需要提示，并在需要时显示
                addHintTabView();
                initHintCounter();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each page change posts a ResumeEvent, updates the shared selected path
                        // and marks exactly one tab item as selected.
                        RxBus.getInstance().post(new ResumeEvent());
                        if (tabItems != null && tabItems.size() > 0) {
                            AppPaths.selectedPath=tabItems.get(position).getTitle();
                            selectFlexItem(position);
                            // The tab id must be numeric, because it becomes the page id for
                            // reports.
                            reportType = Integer.parseInt(tabItems.get(position).getId());
                            if(!TextUtils.isEmpty(tabItems.get(position).getBgcolor())){
                                try {
                                    // A valid bgcolor string, such as "#FF0000", colors the tab
                                    // container, the tab strip and the host toolbar. An
                                    // unparseable or empty value falls back to the default color.
                                    // The cast requires the host activity to be MainActivity.
                                    bgColor=Color.parseColor(tabItems.get(position).getBgcolor());
                                    tabContainer.setBackgroundColor(Color.parseColor(tabItems.get(position).getBgcolor()));
                                    tabLayout.setBackgroundColor(Color.parseColor(tabItems.get(position).getBgcolor()));
                                    ((MainActivity)activity).toolbar7.setBackgroundColor(Color.parseColor(tabItems.get(position).getBgcolor()));
                                }catch (Exception e){
                                    bgColor=getResources().getColor(R.color.sp_aHX);
                                    tabLayout.setBackgroundColor(getResources().getColor(R.color.sp_aHX));
                                    tabContainer.setBackgroundColor(getResources().getColor(R.color.sp_aHX));
                                    ((MainActivity)activity).toolbar7.setBackgroundColor(getResources().getColor(R.color.sp_aHX));
                                }
                            }else {
                                bgColor=getResources().getColor(R.color.sp_aHX);
                                tabLayout.setBackgroundColor(getResources().getColor(R.color.sp_aHX));
                                tabContainer.setBackgroundColor(getResources().getColor(R.color.sp_aHX));
                                ((MainActivity)activity).toolbar7.setBackgroundColor(getResources().getColor(R.color.sp_aHX));
                            }
                        } else {
                            // Without tab items the position itself becomes the report id.
                            reportType = position;
                        }
                        // 上报页面浏览事件
                        reportPageView();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


            }
        }
    }

    /**
     * 选择指定位置的标签项
     */
    private void selectFlexItem(int position) {
        // Clears every item first, so exactly one item is selected afterwards; position must be a
        // valid index.
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setSelect(false);
        }
        tabItems.get(position).setSelect(true);
    }

    /**
     * 显示推广/升级弹窗
     */
    private void showPromoDialog() {
        // Needs an attached activity, a logged-in user and a visible page; otherwise the pending
        // request is simply left unfulfilled.
        if (getActivity() != null && SyncHelper.isLoggedIn()) {
            if (getUserVisibleHint()) {
                // A stored create time of 0 shows the dialog at once. A positive time shows it
                // only when lastPushType is positive and isWithinDays accepts it. A negative time
                // never shows it.
                long createTime = PrefsUtils.getLong(getActivity(), AppConstants.KEY_CREATE_TIME, 0L);

                // 未记录时间时直接显示弹窗
                if (createTime == 0) {
                } else if (createTime > 0) {
                    // 有记录时间，检查是否在限定天数内
                    if (lastPushType <= 0 || !AppPromoUtils.isWithinDays(lastPushType, createTime)) {
                        return;
                    }
                } else {
                    // createTime < 0 的情况，不显示弹窗
                    return;
                }

                // 显示套餐选择弹窗
                UserInfoBean userInfo = SyncHelper.getUserInfo();
                // Passes the logged-in user's val and pid to the package choice dialog.
                new PackChoiceDialog(getActivity(), userInfo.val, userInfo.pid).show();
            }
        }
    }

    /**
     * 显示最近播放提示
     */
    private void showRecentTip() {
        // Shows nothing when recentMovies is empty, for example before initViews has run or when
        // every favorite is over 90% watched.
        if (!recentMovies.isEmpty()) {
            long lastRecentTime = 0;
            lastRecentTime = (long) PrefsStore.getPref(App.getContext(), AppConstants.KEY_RECENT_SAVE_TIME, 0L);
            long lastTipTime = 0;
            lastTipTime = (long) PrefsStore.getPref(App.getContext(), AppConstants.KEY_RECENT_TIP_TIME, 0L);

            // 如果最近播放时间变化了 或者 上次提醒时间超过2天，则重新提醒
            boolean shouldShow = lastRecentTime != recentMovies.get(0).savedate.getTime();
            if (shouldShow) {
                PrefsStore.putPref(App.getContext(), AppConstants.KEY_RECENT_SAVE_TIME, recentMovies.get(0).savedate.getTime());
            } else  if(System.currentTimeMillis() - lastTipTime < 1000 * 60 * 60 * 48){
                return;
            }
            // Stores the current time before showing, so the 48-hour gap counts from this tip.
            PrefsStore.putPref(App.getContext(), AppConstants.KEY_RECENT_TIP_TIME, System.currentTimeMillis());

            // Config text 1745 is filled with one title, or with two titles joined by ",".
            if (recentMovies.size() == 1) {
                recentText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1745), recentMovies.get(0).title, "", ""));
            }else{
                recentText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1745), recentMovies.get(0).title, ",", recentMovies.get(1).title));
            }
            // Slides the tip in after one second, and hideTipDelayed then schedules it to hide
            // five seconds later.
            WeakContextHandler.getInstance(App.getContext()).postDelayed(()->{
                Animation anim5 = AnimationUtils.loadAnimation(App.getContext(), R.anim.waitreformatpsdo);

                tipLayout.startAnimation(anim5);
                tipLayout.setVisibility(View.VISIBLE);
                hideTipDelayed(5000);
            }, 1000);
        }

    }

    /**
     * 延迟隐藏提示
     */
    private void hideTipDelayed(int delayMillis) {
        // Does nothing when the tip is already hidden, so the close button and the timer never
        // play the exit animation twice.
        if (tipLayout.getVisibility() == View.GONE) {
            return;
        }
        // The close button passes 0, which hides the tip on the next handler turn.
        WeakContextHandler.getInstance(App.getContext()).postDelayed(()-> {
            Animation anim5 = AnimationUtils.loadAnimation(App.getContext(), R.anim.wrapwelcomeffort);

            tipLayout.startAnimation(anim5);
            tipLayout.setVisibility(View.GONE);
        }, delayMillis);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册 EventBus 监听配置更新
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 监听配置更新事件，刷新界面内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String event) {
        // Handles only EVENT_REFRESH_TEXT. It rebuilds the tip text with the current config
        // without touching the show timing, and any error is swallowed.
        if (TextUtils.equals(event, AppConstants.EVENT_REFRESH_TEXT)) {
            if(recentMovies!=null&&!recentMovies.isEmpty()) {
                try {
                    // 重新显示最近提示文本
                    if (recentMovies.size() == 1) {
                        recentText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1745), recentMovies.get(0).title, "", ""));
                    } else {
                        recentText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1745), recentMovies.get(0).title, ",", recentMovies.get(1).title));
                    }
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are bound before viewCreated is set and before any load, because the load
        // callbacks and listeners use them.
        tabLayout = (TabLayout) view.findViewById(R.id.iv_agD0);
        tabContainer = (FrameLayout) view.findViewById(R.id.btn_aEe1);
        viewPager = (ViewPager) view.findViewById(R.id.btn_akZ4);
        loadingContainer = (FrameLayout) view.findViewById(R.id.btn_aEu6);
        contentLayout = (LinearLayout) view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        filterButton = (IconImageView) view.findViewById(R.id.sa_aGu9);
        tipLayout = (RelativeLayout) view.findViewById(R.id.sa_aBb9);
        vipLayout = (LinearLayout) view.findViewById(R.id.rl_apI1);
        recentText = (TextView) view.findViewById(R.id.rv_akj3);
        recentList = (RecyclerView) view.findViewById(R.id.rl_aOM4);
        closeButton = (IconImageView) view.findViewById(R.id.fl_aaF9);
        agreementText = (TextView) view.findViewById(R.id.iv_alo2);
        // From here on, loadData may start a load.
        viewCreated = true;
        if (getArguments() != null) {
            // Reads the flag written by newInstance, using the same decrypted key.
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
        }
        // With autoLoad set, the load starts now; otherwise it waits for a loadData call.
        if (autoLoad) {
            bindListeners();
            loadHomeData();
        }
        // Runs even without a load, so filterButton and agreementText must already be bound.
        setupAgreementText();
        initViews();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        // 设置关闭按钮
        closeButton.setMyImageDrawable(388);

        // 设置 PosterAdapter2
        recentAdapter = new PosterAdapter2(getContext());

        // 使用横向 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentList.setLayoutManager(layoutManager);
        recentList.setAdapter(recentAdapter);

        // Fills recentMovies once; showRecentTip and onRefreshTextEvent read this list later.
        loadRecentMovies();

        // 绑定事件
        closeButton.setOnClickListener(v -> hideTipDelayed(0));

        // 绑定vipLayout事件
        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报点击事件37 7
                EventReporter.sendIndexedNamedEvent(37, "7");

                // Reports event 37 with "7" first, then opens V3wpActivity with argument 1.
                V3wpActivity.start(getActivity(), 1);
            }
        });
    }
    /**
     * 为提示标签设置自定义视图
     */
    private void addHintTabView() {
        try {
            // Returns silently when there is no hint tab, or when its index is past the tabs
            // already added. Any exception is swallowed.
            if (this.hintTabIndex == -1|| this.hintTabIndex >= this.tabLayout.getTabCount()){
                return;
            }
            // 获取对应的Tab
            TabLayout.Tab tab = this.tabLayout.getTabAt(this.hintTabIndex);
            if (tab == null) {
                return;
            }

            // 获取tab的自定义视图
            View customView = getLayoutInflater().inflate(R.layout.mindmistakelvl, null);

            // 获取文本控件和提示文字控件
            TextView tabTextView = (TextView) customView.findViewById(R.id.ll_aNQ0);
            this.tipView = (TextView) customView.findViewById(R.id.rv_abS4);

            // 确保文本控件不为空，然后设置标题
            if (tabTextView != null && this.tabTitles != null && this.hintTabIndex < this.tabTitles.size()) {
                tabTextView.setText(this.tabTitles.get(this.hintTabIndex));
            }

            // 设置自定义视图
            tab.setCustomView(customView);

            // 设置选中状态监听器
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == hintTabIndex && tab.getCustomView() != null) {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.ll_aNQ0);
                        if (textView != null) {
                            textView.setTextColor(getResources().getColor(R.color.rv_aGk));
                        }
                        // Selecting the hint tab hides the hint label, so it shows at most until
                        // the user opens that tab.
                        hideHintView();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == hintTabIndex && tab.getCustomView() != null) {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.ll_aNQ0);
                        if (textView != null) {
                            textView.setTextColor(getResources().getColor(R.color.rv_aiX));
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // 重新选择Tab - 保持选中颜色
                    if (tab.getPosition() == hintTabIndex && tab.getCustomView() != null) {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.ll_aNQ0);
                        if (textView != null) {
                            textView.setTextColor(getResources().getColor(R.color.rv_aGk));
                        }
                    }
                }
            });

            // 检查当前是否已经选中了这个Tab
            if (this.tabLayout.getSelectedTabPosition() == this.hintTabIndex) {
                // 如果是选中状态，设置选中颜色
                tabTextView.setTextColor(getResources().getColor(R.color.rv_aGk));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示推送弹窗
     * @param pushList 推送数据
     */
    private void showPushDialog(List<PushDataBean.PUshBean> pushList) {
        // Shows the gallery and stores the time it was shown; an empty list does neither.
        if(pushList!=null&&pushList.size()>0){
            new GalleryDialog(getActivity(), pushList).show();
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PUSH_DIALOG_TIME, System.currentTimeMillis());
        }
    }

    /**
     * 加载最近4个视频（取播放进度未达90%的）
     */
    private void loadRecentMovies() {
        // Sorts the favorites by their natural order and reverses the result, then scans them
        // until four unfinished videos are found.
        List<FavoriteBean> recentVideos = MovieDownloadManager2.getInstance().getFavoriteItems();
        Collections.sort(recentVideos);
        Collections.reverse(recentVideos);

        // 遍历数据，筛选出未完成的视频（播放进度 < 90%）
        for (FavoriteBean video : recentVideos) {
            long duration = 0;
            int progress = 0;
            // Videos with videofrom 0 take progress from recent-play records. All others take it
            // from download history, looked up by the stripped id.
            if(video.videofrom==0){
                RecentPlayBean recentRecord = MovieDownloadManager2.getInstance().findRecentByMovieId(video.movieId);
                if (recentRecord != null) {
                    duration = recentRecord.totalPlayProgress;
                    progress = recentRecord.playProgress;
                }
            }else {
                HistoryBean historyRecord = MovieDownloadManager.getInstance().findHistoryByMovieId(MovieDownloadManager.getInstance().stripSuffix(video.movieId));
                if (historyRecord != null) {
                    duration = historyRecord.totalPlayProgress;
                    progress = historyRecord.playProgress;
                }
            }
            // 计算播放进度百分比
            double percentage = 0;
            // A duration of 0 leaves the percentage at 0, so videos without records count as
            // unfinished. Example: 54000 of 60000 is 90% and skipped, while 30000 of 60000 is 50%
            // and kept.
            if (duration != 0) {
                percentage = (progress / (double) duration) * 100;
            }

            // 只取未完成的视频（进度 < 90%）
            if (percentage >= 90) {
                continue;
            }

            recentMovies.add(video);

            // 达到 4 个就停止
            if (recentMovies.size() == 4) {
                break;
            }
        }
        recentAdapter.setItems(recentMovies);
    }

    /**
     * 检查购买状态
     */
    public void checkPurchaseStatus() {
        // Checks the first active Play Billing purchase. If it does not auto-renew and has been
        // held long enough, it offers a renewal or subscription dialog, no more often than a
        // per-plan gap.
        SubscriptionManager.getInstance().queryActivePurchases(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data!=null){
                    // Only the first purchase in the list is examined.
                    List<Purchase> purchases = (List<Purchase>) data;
                    if(purchases.size()>0){
                     Purchase purchase = purchases.get(0);
                     if(purchase!=null){
                         if(!purchase.isAutoRenewing()){
                            // Only the first SKU is used, lowercased before the product-id checks.
                            String productId = purchase.getSkus().get(0).toLowerCase(); // 获取第一个商品ID并转为小写
                            long purchaseTime = purchase.getPurchaseTime(); // 购买时间戳（毫秒）
                            // && binds tighter than ||, so this passes for logged-in users whose
                            // isBoundBrand is "1", and for anyone not logged in.
                            if(SyncHelper.isLoggedIn()&&TextUtils.equals(SyncHelper.getUserInfo().isBoundBrand, "1")||!SyncHelper.isLoggedIn()){
                                // Nested product-id checks choose a plan. Short plans wait 5 days
                                // after purchase (432,000,000 ms) with a 1-day prompt gap, mid
                                // plans 21 days with a 2-day gap, and long plans 330 days with a
                                // 3-day gap.
                                if(productId.contains(ConfigHelper.decryptAes("", ""))){
                                    if(productId.contains(ConfigHelper.decryptAes("", ""))){
                                        if (System.currentTimeMillis() > (purchaseTime + 5 * 24 * 60 * 60 * 1000L)) {
                                            // The gap is measured from the time stored under
                                            // KEY_PURCHASE_PROMPT_TIME; a stored 0 always passes.
                                            long lastShowTime = (long) PrefsUtils.getLong(App.getContext(), AppConstants.KEY_PURCHASE_PROMPT_TIME, 0L);
                                            boolean shouldShow = (System.currentTimeMillis() - lastShowTime) > (24 * 60 * 60 * 1000L); // 1天 = 24小时
                                            if (shouldShow) {
                                                // This branch shows the renewal dialog directly,
                                                // without checking purchase history.
                                                PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity(), EventCodes.SHORT_TERM_RENEW_CODE);
                                                purchaseDialog.show();
                                            }
                                        }
                                    }else if (productId.contains(ConfigHelper.decryptAes("", ""))){
                                        if (System.currentTimeMillis() > (purchaseTime + 21 * 24 * 60 * 60 * 1000L)) {
                                            long lastShowTime = (long) PrefsUtils.getLong(App.getContext(), AppConstants.KEY_PURCHASE_PROMPT_TIME, 0L);
                                            boolean shouldShow = (System.currentTimeMillis() - lastShowTime) > (2 * 24 * 60 * 60 * 1000L); // 2天 = 48小时
                                            if (shouldShow) {
                                                // Mid-plan renewal dialog, shown more than 21 days
                                                // after purchase with at least 2 days since the last
                                                // prompt.
                                                PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity(), EventCodes.MID_TERM_RENEW_CODE);
                                                purchaseDialog.show();
                                            }
                                        }
                                    } else if (productId.contains(ConfigHelper.decryptAes("", "")) && System.currentTimeMillis() > (purchaseTime + 330 * 24 * 60 * 60 * 1000L)){
                                        long lastShowTime = (long) PrefsUtils.getLong(App.getContext(), AppConstants.KEY_PURCHASE_PROMPT_TIME, 0L);
                                        boolean shouldShow = (System.currentTimeMillis() - lastShowTime) > (3 * 24 * 60 * 60 * 1000L); // 3天 = 72小时
                                        if (shouldShow) {
                                            PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity(), EventCodes.LONG_TERM_RENEW_CODE);
                                            purchaseDialog.show();
                                        }
                                    }
                                }else if (productId.contains(ConfigHelper.decryptAes("", ""))){
                                    if (System.currentTimeMillis() > (purchaseTime + 5 * 24 * 60 * 60 * 1000L)) {
                                        long lastShowTime = (long) PrefsUtils.getLong(App.getContext(), AppConstants.KEY_PURCHASE_PROMPT_TIME, 0L);
                                        boolean shouldShow = (System.currentTimeMillis() - lastShowTime) > (24 * 60 * 60 * 1000L); // 1天 = 24小时
                                        if (shouldShow) {
                                            SubscriptionManager.getInstance().queryPurchaseHistory(new SubscriptionManager.PurchaseListCallback() {
                                                // Per-query flag set when the history contains the
                                                // product; a new callback object is created for each
                                                // query.
                                                boolean isOwned=false;
                                                @Override
                                                public void onProductsLoaded(List<Ojb7Bean> products) {
                                                    for (Ojb7Bean product : products) {
                                                        if(TextUtils.equals(product.getProductId(), EventCodes.SHORT_TERM_PRODUCT_ID)){
                                                            isOwned=true;
                                                            break;
                                                        }
                                                    }
                                                    if(isOwned){
                                                        PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity(), EventCodes.SHORT_TERM_OWNED_CODE);
                                                        purchaseDialog.show();
                                                    }else {
                                                        SubscriptionDialog subscriptionDialog = new SubscriptionDialog(getActivity(), EventCodes.SHORT_TERM_PRODUCT_ID);
                                                        subscriptionDialog.show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }else if (productId.contains(ConfigHelper.decryptAes("", ""))){
                                    // Mid-plan variant: more than 21 days after purchase and a
                                    // 2-day gap, then a history check for MID_TERM_PRODUCT_ID.
                                    if (System.currentTimeMillis() > (purchaseTime + 21 * 24 * 60 * 60 * 1000L)) {
                                        long lastShowTime = (long) PrefsUtils.getLong(App.getContext(), AppConstants.KEY_PURCHASE_PROMPT_TIME, 0L);
                                        boolean shouldShow = (System.currentTimeMillis() - lastShowTime) > (2 * 24 * 60 * 60 * 1000L); // 2天 = 48小时
                                        if (shouldShow) {
                                            SubscriptionManager.getInstance().queryPurchaseHistory(new SubscriptionManager.PurchaseListCallback() {
                                                boolean isOwned=false;
                                                @Override
                                                public void onProductsLoaded(List<Ojb7Bean> products) {
                                                    for (Ojb7Bean product : products) {
                                                        if(TextUtils.equals(product.getProductId(), EventCodes.MID_TERM_PRODUCT_ID)){
                                                            isOwned=true;
                                                            break;
                                                        }
                                                    }
                                                    if(isOwned){
                                                        PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity(), EventCodes.MID_TERM_OWNED_CODE);
                                                        purchaseDialog.show();
                                                    }else {
                                                        SubscriptionDialog subscriptionDialog = new SubscriptionDialog(getActivity(), EventCodes.MID_TERM_PRODUCT_ID);
                                                        subscriptionDialog.show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }else if (productId.contains(ConfigHelper.decryptAes("", "")) && System.currentTimeMillis() > (purchaseTime + 330 * 24 * 60 * 60 * 1000L)){
                                    long lastShowTime = (long) PrefsUtils.getLong(App.getContext(), AppConstants.KEY_PURCHASE_PROMPT_TIME, 0L);
                                    boolean shouldShow = (System.currentTimeMillis() - lastShowTime) > (3 * 24 * 60 * 60 * 1000L); // 3天 = 72小时
                                    if (shouldShow) {
                                        SubscriptionManager.getInstance().queryPurchaseHistory(new SubscriptionManager.PurchaseListCallback() {
                                            boolean isOwned=false;
                                            @Override
                                            public void onProductsLoaded(List<Ojb7Bean> products) {
                                                for (Ojb7Bean product : products) {
                                                    if(TextUtils.equals(product.getProductId(), EventCodes.LONG_TERM_PRODUCT_ID)){
                                                        isOwned=true;
                                                        break;
                                                    }
                                                }
                                                if(isOwned){
                                                    PurchaseDialog purchaseDialog = new PurchaseDialog(getActivity(), EventCodes.LONG_TERM_OWNED_CODE);
                                                    purchaseDialog.show();
                                                }else {
                                                    SubscriptionDialog subscriptionDialog = new SubscriptionDialog(getActivity(), EventCodes.LONG_TERM_PRODUCT_ID);
                                                    subscriptionDialog.show();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }

                     }
                    }
                }
            }

            // A failed purchase query shows nothing.
            @Override
            public void onFailure(Object errorData) {

            }
        });
    }
    /**
     * 显示引导弹窗（根据后台配置）
     * @param elapsedTime 首页请求耗时，用于上报
     * @return true 表示弹窗已开始加载，false 表示未显示
     */
    private boolean showGuideDialog(List<GuideItemBean> giList, long elapsedTime, int source) {
        PrefsUtils.getInt(getContext(),AppConstants.KEY_GUIDE_FLAG,0);
        // 1. 检查并标记日期，未通过则不显示
        if(!AppPromoUtils.checkAndMarkDate()){
            EventReporter.reportFullRecord(2, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "2");
            PrefsUtils.putInt(getContext(), AppConstants.KEY_GUIDE_FLAG, 1);
            return false;
        }
        // When the stored date is today, the guide is skipped and the recent tip is offered
        // instead.
        if (!DateUtils.isStoredDateNotToday()) {
            EventReporter.reportFullRecord(2, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "2");
            showRecentTip();
            return false;
        }

        // 2. 找到第一个未显示过的item
        if(giList!=null&&giList.size()>0){
            // Picks the first item whose fid is not yet stored as hot. The fid is the plain
            // concatenation of id, s_id and e_id, so "12", "3" and "4" give "1234".
            for (GuideItemBean item : giList) {
                String fid = item.getId()+item.getS_id()+item.getE_id();
                boolean isHot = MovieDownloadManager2.getInstance().isHotItem(fid);
                if (!isHot) {
                    // guideItem is a field and keeps a value from an earlier call; this loop only
                    // replaces it when a non-hot item is found.
                    guideItem = item;
                    break;
                }
            }
        }

        // 3. 如果没有guideItem，直接显示最近播放提示
        if (guideItem == null) {
            EventReporter.reportFullRecord(2, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "2");
            showRecentTip();
            return false;
        }

        // 4. 没有图片链接时不显示
        if (TextUtils.isEmpty(guideItem.getGuide_img())) {
            EventReporter.reportFullRecord(2, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "2");
            return false;
        }
        // A missing or finishing activity, or a set AppPaths.flag, also skips the dialog, offering
        // the recent tip instead.
        if (getActivity() == null || getActivity().isFinishing() || AppPaths.flag) {
            EventReporter.reportFullRecord(2, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "2");
            showRecentTip();
            return false;
        }
        // The image loads asynchronously and the method returns true at once; the dialog, the
        // recent tip and the pending promo are all handled in these callbacks.
        ImageLoader.fetchBitmap(getActivity(), guideItem.getGuide_img(), new ImageLoader.BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Once the image is loaded, today's date is stored and the item is saved as hot,
                // so the next guide lookup skips it.
                PrefsUtils.putString(App.getContext(), AppConstants.KEY_GUIDE_SHOWN_DATE, DateUtils.formatCompactDate(System.currentTimeMillis()));
                String id = guideItem.getId();
                String sid = guideItem.getS_id();
                String eid = guideItem.getE_id();
                String type = guideItem.getType();
                String title = guideItem.getTitle();
                String fid = guideItem.getId()+guideItem.getS_id()+guideItem.getE_id();
                guideItem.setFid(fid);
                MovieDownloadManager2.getInstance().saveHot(guideItem);

                MovieDownloadDialog dialog = new MovieDownloadDialog(getActivity(), bitmap, guideItem);
                dialog.setListener(new MovieDownloadDialog.GuideDialogCallback() {
                    @Override
                    public void onDownloadStarted() {
                        // 确认时上报事件 6 10
                        EventReporter.reportLongEvent(currentTitle, "6", id, title, "10", "", "", "", "", "", "", "", "1");

                        // 根据类型跳转
                        switch (type) {
                            case "1":
                                // 跳转到视频播放页
                                UIHelper.openVideoWithAds(getActivity(), id, "", 1, 18, "", "", false);

                                break;
                            case "2":
                                UIHelper.openVideoAndFinish(getActivity(), id,sid,eid, 18, 2, "", 4, "", "", false);

                                break;
                            case "3":
                                // 打开内容页
                                MovieCollectionActivity.launch(getActivity(), id, "", ConfigHelper.decryptAes("", ""),"1","1",currentTitle);
                                break;
                            case "4":
                                // 打开内容页
                                MovieCollectionActivity.launch(getActivity(), id, "",  ConfigHelper.decryptAes("", ""),"1","1",currentTitle);
                                break;

                        }
                        // After the jump, a pending promo request is shown.
                        if(pendingDialog){
                            showPromoDialog();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消时上报事件 19
                        EventReporter.reportLongEvent(currentTitle, "19", id, title, "10", "", "", "", "", "", "", "", "1");
                    }

                    @Override
                    public void dismiss() {
                        // Dismissing offers the recent tip and then any pending promo.
                        showRecentTip();
                        if(pendingDialog){
                            showPromoDialog();
                        }
                    }
                });
                // Reported with the last value "1", meaning the guide dialog was shown, unlike the
                // "2" reports on the skip paths.
                EventReporter.reportFullRecord(2, "1", "", currentTitle, reportRecFlag, reportVideoFlag, reportUpdateFlag, reportTypeFlag, reportSecFlag, reportDataType, elapsedTime + "", "1");
                dialog.show();
            }

            @Override
            public void onFail() {
                // When the image fails, the flow continues as if no guide existed: the recent tip
                // first, then any pending promo.
                showRecentTip();
                if(pendingDialog){
                    showPromoDialog();
                }
            }
        });
        return true;
    }
}
