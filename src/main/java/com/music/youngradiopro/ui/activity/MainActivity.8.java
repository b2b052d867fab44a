package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.android.billingclient.api.BillingClient;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.litesuits.orm.db.DataBase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.BrandAdBean;
import com.music.youngradiopro.data.bean.ContentInfoBean;
import com.music.youngradiopro.data.bean.InviteResponseBean;
import com.music.youngradiopro.data.bean.MusicDownloadBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.VideoDownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.adapter.FragmentListPagerAdapter;
import com.music.youngradiopro.ui.dialogs.AboutDialog;
import com.music.youngradiopro.ui.dialogs.InviteDialog;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.ui.dialogs.ShareDialog2;
import com.music.youngradiopro.ui.dialogs.UpdateDialog2;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.MovieTabsFragment;
import com.music.youngradiopro.ui.fragment.TrendingFragment;
import com.music.youngradiopro.ui.player.VideoListFragment;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.widget.ControlButton;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.WeakContextHandler;
import com.music.youngradiopro.view.MarqueeTextView;
import com.shapps.mintubeapp.utils.EventDispatcher;
import app.lifecycle.LocalBroadcastHelper;
import analytics.JsonUtils;
import playback.PlaybackListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页：底部 Tab + ViewPager、搜索入口、邀请分享、下载服务启动等。
 */
public class MainActivity extends BaseActivity implements PlaybackListener {

    public static int pageMode = 0;

    private static boolean forceExit = false;

    private static int launchCount = 0;

    public static boolean isActive = false;

    RelativeLayout bannerLayout;
    TextView bottomLabelA;
    TextView albumText;
    TextView bottomLabelB;
    ControlButton downloadButton;
    LinearLayout bottomPanelD;
    AboutDialog ratingDialog;
    View adView;
    ControlButton coverImage;
    public CustomViewPager viewPager;
    TextView resumeButton;
    private NoticeDialog loadingDialog8;
    ControlButton ivToolbarIcon;
    ControlButton footerImage;
    View badgeView;
    ControlButton coverImage2;
    MessageDialog popupWindow;
    ControlButton ivTabSix;
    ControlButton ivMenu;
    ControlButton ivBannerIcon;
    ControlButton ivBanner;
    ControlButton bottomImage;
    String activationCode;
    ControlButton vipBadge;
    Playlist currentBean;
    ImageView logoImage;
    ControlButton commentButton;
    int savedPosition;
    ControlButton headerBar;
    ControlButton headerImage;
    ControlButton ivTabTwo;
    String extraTitle;
    ControlButton ivTabThree;
    ControlButton progressBadge;
    TextView durationText;
    TextView commentCountText;
    TextView artistText2;
    private CallbackManager callbackManager;
    String extraValue;
    TextView genreText;
    private HomeTabFragment homeFragment;
    TextView countText;
    TextView labelS;
    TextView labelL;
    private UpdateDialog2 cloudDialog;
    private CastContext castContext;
    TextView countdownText;
    BillingClient billingClient;
    TextView hintText2;
    private CastSession castSession;
    private CastStateListener castStateListener;
    private VideoListFragment dialogController;
    ShareDialog2 promoDialog;
    SearchEditText adView2;
    ControlButton backIcon;
    private HomeFragment2 activityBean;
    MarqueeTextView marqueeText;
    ControlButton closeIcon;

    private int currentTab = 0;

    private int hintIndex = 0;

    private String channelId = "0";

    private boolean isDomesticUser = NetworkUtil.isDomestic(AppUiUtils.getAppContext());

    long lastAdShownTime = 0L;

    private boolean adShown = false;

    private int pageIndex = 1;

    Map<String, Runnable> pendingTasks = new HashMap<>();

    Runnable showPageRunnable = new Runnable() {
        @Override
        public void run() {
            UIHelper.showPendingPage(MainActivity.this);
        }
    };

    ContentInfoBean contentBean = null;

    private boolean pendingRefresh = false;

    private int moduleId = 47;


    public void updateHintText() {
        List<String> pathList = AppPaths.pathList;
        if (pathList != null && pathList.size() > 0) {
            if (hintIndex < AppPaths.pathList.size()) {
                hintText2.setText(AppPaths.pathList.get(hintIndex));
            } else {
                hintText2.setText(AppPaths.pathList.get(hintIndex % AppPaths.pathList.size()));
            }
        }
        hintIndex++;
    }

    public boolean isOnboardingShown() {
        return adShown;
    }

    /**
     * 打开搜索页，并按当前页（星球 / 卡片流 / 其他）与首页 Tab 状态上报来源。
     */
    public void reportTabLeave() {
        int fragmentType = 0;
        SyncHelper.setClickSource(0);
        int currentItem = viewPager.getCurrentItem();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null && pagerAdapter instanceof FragmentListPagerAdapter) {
            Fragment 当前页fragment = ((FragmentListPagerAdapter) pagerAdapter).getItem(currentItem);
            if (当前页fragment instanceof MovieTabsFragment) {
                fragmentType = 7;
            } else if (当前页fragment instanceof TrendingFragment) {
                fragmentType = 4;
            } else {
                fragmentType = 5;
            }
        }

        UIHelper.openSearchPageWithTag(this, fragmentType, hintText2.getText().toString());

        int reportType = 3;
        if (pageMode == 0 || pageMode == 1) {
            if (homeFragment != null) {
                EventReporter.sendPairStrEvent(homeFragment.getCurrentTitle(), "1");
                if (homeFragment.getCurrentPageIndex() != 0) {
                    reportType = 1;
                }
            }
        }

        if (pageIndex != 6) {
            EventReporter.reportAdClick(2, "", "", "", "", reportType);
        }
        pageIndex = 1;
    }

    /**
     * 切到第 0 个 Tab 并上报。
     */
    public void openPlaylistTab() {
        handleBackPressDummy(0);
        EventReporter.reportFlagged(33, "0", "0", false, "0");
    }

    /**
     * 上报并发送打开播放器的本地广播。
     */
    public void openPlayerPage() {
        EventReporter.noopIntsAndText(1, 0, 7, 5, "");
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.OPEN_PLAYER);
    }

    /**
     * homeFragment 已创建时，viewPager 切到第二页（index 1）。
     */
    public void showSecondPage(int source) {
        if (homeFragment == null) {
            return;
        }
        viewPager.setCurrentItem(1);
    }

    /**
     * 显示分享弹框（已在显示时不重复弹出）。
     */
    public void showLoadingDialog() {
        if (promoDialog != null && promoDialog.isShowing()) {
            return;
        }
        promoDialog = new ShareDialog2(this);
        promoDialog.show();
    }

    /**
     * 10s 后隐藏 banner（仅当 banner 还 visible 时执行）。
     */
    public void hideBannerDelayed() {
        WeakContextHandler.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerLayout != null && bannerLayout.getVisibility() != View.GONE) {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        }, 10000L);
    }

    /**
     * 上报、恢复播放，并发送 {@link MusicNotificationService#ACTION_REFRESH_LIST} 广播。
     */
    public void sendPlayerBroadcast() {
        EventReporter.reportSingleValue("2");
        UIHelper.resumePlayback(this, 102, 1);
        Intent intent = new Intent();
        intent.setAction(MusicNotificationService.ACTION_REFRESH_LIST);
        MainActivity.this.sendBroadcast(intent);
    }

    /**
     * 跳转「反馈」页。
     */
    public void openFeedback() {
        EventReporter.noopIntsAndText(1, 0, 5, 5, "");
        Intent intent = new Intent(this, ContentPageActivity.class);
        intent.putExtra(ContentPageActivity.EXTRA_PAGE, ContentPage.FEEDBACK.getValue());
        startActivity(intent);
    }

    /**
     * openSearch.
     */
    public void openSearch() {
        String query = marqueeText.getText();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.EXTRA_QUERY, query);
        intent.putExtra(ConfigHelper.decryptAes("", ""), pageIndex);
        startActivity(intent);
        EventDispatcher.getInstance().send("SWITCH_TO_SEARCH");
        if (pageIndex != 6) {
            EventReporter.reportSingleValue("3");
        }
        pageIndex = 1;
    }

    public void showRatingDialog() {
        if (ratingDialog != null && ratingDialog.isShowing()) {
            return;
        }
        PrefsUtils.putBoolean2(this, AppConstants.ABOUT_SHOWN_KEY, false);
        adView.setVisibility(View.GONE);
        ratingDialog = new AboutDialog(this, new AboutDialog.OnActionListener() {
            @Override
            public void onConfirm() {
            }
        });
        ratingDialog.show();
        EventReporter.sendThreeInts(46, 44, 1);
    }

    /**
     * 上报并写入偏好值 "3"。
     */
    public void openAbout() {
        EventReporter.noopIntsAndText(1, 0, 6, 5, "");
        PrefsStore.putPref(this, ConfigHelper.decryptAes("", ""), "3");
    }

    /**
     * 数据库中存在 type == 3 且 downStatus != 8 的视频 / 音乐下载记录时，启动下载服务。
     */
    public void startDownloadService() {
        boolean hasPending = false;
        DataBase liteOrm = LiteOrmHolder.getInstance();
        ArrayList<VideoDownloadBean> quoteList = liteOrm.query(VideoDownloadBean.class);
        ArrayList<MusicDownloadBean> musicList = liteOrm.query(MusicDownloadBean.class);
        for (VideoDownloadBean model : quoteList) {
            if (model.type == 3 && model.downStatus != 8) {
                hasPending = true;
                break;
            }
        }
        for (MusicDownloadBean music : musicList) {
            if (music.type == 3 && music.downStatus != 8) {
                hasPending = true;
                break;
            }
        }
        if (hasPending) {
            Intent serviceIntent = new Intent(this, MovieDownloadService.class);
            serviceIntent.setAction(MovieDownloadService.ACTION_START_ALL);
            serviceIntent.putExtra(MovieDownloadService.EXTRA_KEY, MovieDownloadService.ACTION_PAUSE_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
            bindPlaybackService();
        }
    }

    /**
     * 启动 {@link DownloadService}（API 26+ 以前台服务方式）。
     */
    public void startBackgroundService() {
        Intent downloadIntent = new Intent(this, DownloadService.class);
        downloadIntent.setAction(DownloadService.ACTION_RETRY);
        downloadIntent.putExtra(
                MovieDownloadService.EXTRA_KEY,
                DownloadService.ACTION_STOP_ALL
        );
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService((downloadIntent));
        } else {
            startService(downloadIntent);
        }
    }

    protected void applyDrawablesAndTexts() {

        downloadButton.setMyImageDrawable(639);

        ivToolbarIcon.setMyImageDrawable(477);

        ivMenu.setMyImageDrawable(341);
        coverImage.setMyImageDrawable(341);

        footerImage.setMyImageDrawable(350);

        backIcon.setMyImageDrawable(380);

        coverImage2.setMyImageDrawable(242);

        progressBadge.setMyImageDrawable(405);

        ivTabSix.setMyImageDrawable(61);

        ImageLoader.loadResourceDirect(this, ivBannerIcon, R.drawable.toneinstancesrch);

        commentButton.setMyImageDrawable(403);

        headerBar.setMyImageDrawable(403);

        ivTabTwo.setMyImageDrawable(268);
        ivBanner.setMyImageDrawable(268);

        closeIcon.setMyImageDrawable(387);

        ivTabThree.setMyImageDrawable(469);
        headerImage.setMyImageDrawable(310);
        bottomImage.setMyImageDrawable(375);

        vipBadge.setMyImageDrawable(390);

        countdownText.setText(ConfigHelper.getInstance().getConfigValue(718));
        labelS.setText(ConfigHelper.getInstance().getConfigValue(539));
        genreText.setText(ConfigHelper.getInstance().getConfigValue(461));
        commentCountText.setText(ConfigHelper.getInstance().getConfigValue(651));

        countText.setText(ConfigHelper.getInstance().getConfigValue(461));
        labelL.setText(ConfigHelper.getInstance().getConfigValue(204));

        albumText.setText(ConfigHelper.getInstance().getConfigValue(252));
        int userType = (Integer) PrefsStore.getPref(this, AppConstants.USER_TYPE_KEY, Integer.valueOf(0));

        if (userType == 1) {
            bottomLabelA.setText(ConfigHelper.getInstance().getConfigValue(764));
            hintText2.setText(ConfigHelper.getInstance().getConfigValue(184));
        } else {
            hintText2.setText(ConfigHelper.getInstance().getConfigValue(195));
            bottomLabelA.setText(ConfigHelper.getInstance().getConfigValue(764));
        }
        artistText2.setText(ConfigHelper.getInstance().getConfigValue(105));

        adView2.setHint(ConfigHelper.getInstance().getConfigValue(105));

        artistText2.setHint(ConfigHelper.getInstance().getConfigValue(105));
        adView2.setHint(ConfigHelper.getInstance().getConfigValue(105));


        bottomLabelB.setHint(ConfigHelper.getInstance().getConfigValue(702));

    }

    /**
     * 转发 dispatchKeyEvent: 音量键交给 Cast，否则走 super。
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event)
                    || super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 根据已保存的过期时间（"##" 后的秒级时间戳）切换徽标显隐。
     */
    public void updateVipBadge() {

        try {
            String expireValue = PrefsUtils.getString3(App.getAppContext(), AppConstants.TOKEN_EXPIRE_KEY, "");
            if (TextUtils.isEmpty(expireValue)) {
                vipBadge.setVisibility(View.GONE);
                return;
            }
            String[] array = expireValue.split("##");
            if (Long.parseLong(array[1]) > System.currentTimeMillis() / 1000L) {
                vipBadge.setVisibility(View.VISIBLE);
            } else {
                vipBadge.setVisibility(View.GONE);
            }

        } catch (Exception exception) {

        }

    }

    /**
     * 请求邀请信息 + 弹出邀请框或分享 Intent；动作依赖 {@link ApiRequests#postEmptyI(ApiCallback2)}
     * 返回的 {@link InviteResponseBean}（invite.pop2 / k1）。
     */
    public void onInviteClick(View view) {
        int clickedId = view.getId();
        if (clickedId != R.id.ll_aQL9) {
            return;
        }

        if (badgeView.getVisibility() == View.VISIBLE) {
            badgeView.setVisibility(View.GONE);
            PrefsStore.putPref(App.getInstance(), AppConstants.AD_DISABLED_KEY, Boolean.TRUE);
        }
        if (popupWindow != null) {
            popupWindow.show();
        }

        if (pageMode == 0 || pageMode == 1) {
            if (homeFragment != null) {
                EventReporter.sendPairStrEvent(homeFragment.getCurrentTitle(), "2");
            }
        }

        ApiRequests.postEmptyI(new ApiCallback2() {
            @Override
            public void onFailure(int code, String errorMsg) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onSuccess(int code, String body) {
                InviteResponseBean response = JsonUtils.fromJson2(body, InviteResponseBean.class);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (response.getData() != null) {
                    InviteResponseBean.DataBean dataBean = response.getData();
                    if (dataBean != null && !TextUtils.isEmpty(dataBean.getK1()) && TextUtils.equals(dataBean.getK1(), "1")) {
                        if (dataBean.getInvite() != null && dataBean.getInvite().getPop2() != null) {
                            new InviteDialog(MainActivity.this, dataBean.getInvite(), "3").show();
                        }


                    } else if (dataBean != null) {
                        EventReporter.reportStringEvent("3");
                        InviteResponseBean.DataBean.InviteBean shareInfo = dataBean.getInvite();
                        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getText1())) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getText1());
                            try {
                                if (!isFinishing()) {
                                    EventReporter.reportAppOpen("3", "3");
                                    startActivity(Intent.createChooser(sendIntent, AppUiUtils.getStringById(R.string.app_name)));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


            }
        });
    }

    /**
     * 统一点击分发：
     * <ul>
     *   <li>{@code iv_aEx5}：隐藏广告 banner；</li>
     *   <li>{@code rl_aFp7}：打开推广页并上报；</li>
     *   <li>{@code sp_aLU7}：已安装目标应用则发送分享计数，否则打开品牌广告链接，并上报。</li>
     * </ul>
     */
    public void onPromoClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_aEx5) {
            hideAdBanner();
        } else if (id == R.id.rl_aFp7) {
            SyncHelper.clearUserSession(true);
                UIHelper.openPromoPage(this, "" + moduleId, "");
            EventReporter.reportErrorEvent("" + moduleId, 17, "1", "", "");

        } else if (id == R.id.sp_aLU7) {
            BrandAdBean brandBean = AdBrandManager.getInstance().getBrandBean();
            if (ShareHelper.isPackageInstalled(this, ShareHelper.getTargetPackage())) {
                ShareHelper.sendShareCount(this, "0", 1);
            } else {
                if (brandBean != null) {
                    App.adReady = false;

                    String targetUrl = AppInfoHelper.buildReportUrl(
                            brandBean.l3, brandBean.bundleid, "2",
                            brandBean.l2, "0", 1);
                    AppPaths.openUrl(this, targetUrl);
                }
            }
            EventReporter.reportErrorEvent("" + moduleId, 16, "1", "", "");

        }
    }

    /**
     * 底部 Tab 的点击分发：根据 view 决定 ViewPager 切到哪一页。
     * <p>同一 Tab 二次点击会通过 {@link EventBus#getDefault()} 发送 {@code TAB_SWITCH_EVENT}。
     */
    public void onTabClick(View view) {
        int tabIndex;
        if (isFreeUser()) {
            tabIndex = mapViewToIndex(view, 0);
        } else {
            tabIndex = resolveTabIndex(view, 0);
        }

        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > tabIndex) {
            viewPager.setCurrentItem(tabIndex, false);
        }

        if (ClickThrottle.isFastClick() && currentTab == tabIndex) {
            EventBus.getDefault().post(AppConstants.TAB_SWITCH_EVENT);
        }
        currentTab = tabIndex;



    }


    @Override
    public Resources getResources() {
        if (!AdBrandManager.getInstance().adsAllowed){
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void onPlaybackChanged(int playbackState, int playWhenReady, boolean isPlaying, PlaybackParameters playbackParameters) {

    }

    @Override
    public void onQueueChanged(PlayQueue error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 101) {
            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.RESULT_REFRESH);
        } else if (requestCode == 256) {
            if (ShareHandlerFactory.shareAvailable) {
                if (activityBean != null) {
                    activityBean.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);

        syncNotifyState();
    }


    /**
     * 返回键策略：
     * <ul>
     *   <li>未同意隐私 → {@code handleBackPress()}；</li>
     *   <li>已同意：在第 0 页时按是否有未完成的下载任务弹出退出框，其他页 → 切回第 0 页。</li>
     * </ul>
     */
    @Override
    public void onBackPressed() {

        if (!SongApi.isAgreedPrivacy()) {
            handleBackPress();
            return;
        }
        boolean isDefaultPage = viewPager.getCurrentItem() == 0;

        if (isDefaultPage) {
            boolean hasTsDownload = DownloadManager2.getInstance().hasPendingItems();
            boolean hasMp3Download = MovieDownloadManager2.getInstance().hasPendingDownloads();
            boolean hasMp4Download = MovieDownloadManager.getInstance().hasPausedTasks();
            if (!hasTsDownload && !hasMp3Download && !hasMp4Download) {
                showExitDialog(false);
                return;
            }

            showExitDialog(true);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ConfigHelper.getInstance().loadConfig();
        ConfigHelper.getInstance().deleteOldCache();

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupCast();

        App.currentActivity = this;
        RewardedAdManager.isShowing = false;
        InterstitialAdManager2.canShowAd = true;
        InterstitialAdManager.canShowAd = true;
        App.adsEnabled = true;
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.LAUNCH_MODE_KEY, 1);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.FIRST_LAUNCH_FLAG_KEY, Boolean.TRUE);
        handleIncomingIntent(getIntent());
        PrefsStore.putPref(this, AppConstants.DEVICE_REGISTERED_KEY, Boolean.TRUE);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.NOTICE_SEEN_KEY, Boolean.TRUE);

        if (!App.cacheStore.getBoolean(AppConstants.STARTUP_FLAG_KEY, false)) {
            long currentTime = new Date().getTime();
            PrefsUtils.putLong2(this, AppConstants.LAST_ACTIVE_TIME_KEY, currentTime);
        }

        App.cacheStore.putBoolean(AppConstants.STARTUP_FLAG_KEY, Boolean.TRUE);

        callbackManager = CallbackManager.Factory.create();

        popupWindow = new MessageDialog(this);
        initViews();
        initToolbar();
        readIntentExtras();

        registerConnectivityReceiver();
        syncNotifyState();

        initDeepLinks();
        registerHomeAndScreenReceivers();
        initBackgroundServices();

        requestHomeData();

        showHelpDialog();
        handleIntent(getIntent());
        showResumeCard();
        showNoticeDialog();

        logSigningHashes(this);

        handleSavedDeepLink();
        registerPushToken();
        requestNotificationPermission();

        logRetentionEvents();
        migrateLegacyFlags();
        logStoredValue();
        reportForegroundActivity();
        loadRecentItems();
    }
}
