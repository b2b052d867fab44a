package com.music.youngradiopro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.MediaBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.AdInitializer;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.mvc.fragment.RecommendFragment;
import com.music.youngradiopro.mvc.helper.AccountHelper;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.StreamPlayerActivity;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.ui.adapter.FragmentListPagerAdapter;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.ui.dialogs.ShareDialog2;
import com.music.youngradiopro.ui.fragment.DiscoverFragment;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.PlaylistFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment3;
import com.music.youngradiopro.ui.player.LocalMusicFragment;
import com.music.youngradiopro.ui.player.SearchFragment;
import com.music.youngradiopro.ui.player.VideoListFragment;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LangManager;
import com.music.youngradiopro.util.MediaChangeWatcher;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.UriUtils;
import com.music.youngradiopro.view.PushBannerManager;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import callback.StringCallback;
import analytics.ThreadUtils;
import app.database.MtvDao;
import playback.PlaybackListener;

public class MainActivity extends BaseActivity implements PlaybackListener {

    public static boolean isStarted;
    public static int currentPage = 0;
    public static boolean isOpened = false;
    RelativeLayout adBannerLayout;
    LinearLayout bottomMenuLayout;
    public Toolbar toolbar7;
    private long lastBackPressTime;
    LinearLayout bottomPanelC;
    Button actionButton;
    LinearLayout headerLayout;
    FrameLayout adContainer;
    LinearLayout tabLayout;
    IconImageView headerImage;
    public CustomViewPager viewPager;
    TextView durationText;
    IconImageView coverImage2;
    FrameLayout adContainer2;
    FrameLayout bannerContainer2;
    IconImageView ivBannerIcon;
    IconImageView downloadButton;
    String activationCode;
    IconImageView drawerView;
    Playlist currentBean;
    ImageView backgroundImage;
    int lastPosition;
    IconImageView footerImage;
    String lastTitle;
    ImageView logoView;
    RelativeLayout promoLayout;
    TextView promoTitleText;
    TextView newBadge;
    TextView promoMessageText;
    TextView messageBadge;
    TextView promoConfirmText;
    TextView labelText;
    TextView promoCancelText;
    TextView newCountText;
    IconImageView promoIcon;
    LinearLayout bottomPanelF;
    LinearLayout bottomPanelE;
    RelativeLayout actionLayout;
    private HomeTabFragment homeFragment;
    TextView artistText1;
    TextView artistText2;
    private NoticeDialog loadingDialog8;
    private CastContext castContext;
    BillingClient billingClient;
    NetworkReceiver networkReceiver;
    private CastSession castSession;
    private RecommendFragment homeFragment2;
    private CastStateListener castStateListener;
    View overlayView;
    private VideoListFragment dialogController;
    ShareDialog2 promoDialog;
    private PlaylistFragment fragmentC;
    public TextView titleView;
    IconImageView progressBadge;
    private HomeFragment2 secondaryFragment;
    private MediaChangeWatcher adPresenter;
    private DiscoverFragment discoverFragment;
    public View castDividerView;
    private LocalMusicFragment chartFragment;
    RelativeLayout bottomPanel;
    private SubscriptionFragment3 fragmentH;
    RelativeLayout castControlLayout;
    MediaRouteButton castButton;
    private SearchFragment aboutFragment;
    View placeholderView;
    IconImageView bottomImage;
    private boolean autoPlay = false;
    private int adRetryCount = 1;
    private boolean adShown = false;
    private int pageIndex = 1;
    Map<String, Runnable> pendingTasks = new HashMap<>();
    MediaBean currentBook = null;
    private final SessionManagerListener<CastSession> castSessionListener = new CastSessionListener();
    private boolean adLoaded = false;
    private int moduleId = 47;

    private void handleBackPress() {
        PrefsStore.putPref(App.getInstance(), AppConstants.KEY_BACK_PRESSED, Boolean.FALSE);

        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000L) { // 两秒内再按一次退出
            ToastUtil.show(this, getString(R.string.double_click_exit));
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        if (!BasePlayerController.isPlaying) {
            sendBroadcast(new Intent(RadioPlayerService.ACTION_STOP));
        }
        super.onBackPressed();
    }

    private boolean isPrivacyAccepted() {
        return (Boolean) PrefsStore.getPref(this, AppConstants.PRIVACY_ACCEPTED, Boolean.FALSE);
    }

    static void callHidePromoLayout(MainActivity activity) {
        activity.hidePromoLayout();
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        int type = 2;
        switch (id) {
            case R.id.btn_acT5:
                onConfirmClick();
                return;
            case R.id.fl_aBF5:
                messageBadge.setVisibility(View.GONE);
                UIHelper.openMessages(this);
                return;
            case R.id.fl_aKn0:
                openSearch();
                return;
            case R.id.fl_abQ7:
                openFavorites();
                return;
            case R.id.fl_ahz6:
            case R.id.iv_add4:
            case R.id.iv_ahY5:
            case R.id.iv_alq9:
            case R.id.ll_ahz2:
            case R.id.ll_anE6:
            case R.id.rl_aFW2:
            case R.id.rl_aFh8:
            case R.id.rl_afM0:
            case R.id.sa_aJS0:
            case R.id.sp_ahZ2:
            case R.id.sp_ajW5:
                onPrimaryGroupClick(view);
                return;
            case R.id.iv_aDz8:
                openMenu();
                return;
            case R.id.iv_aEx5:
            case R.id.iv_aJH9:
            case R.id.rl_aFp7:
            case R.id.sp_aLU7:
                onSecondaryGroupClick(view);
                return;
            case R.id.iv_aFJ6:
                openMessagesPage();
                return;
            case R.id.iv_apx5:
                if (isLogined()) {
                    VipActivity.start(this, -1);
                    return;
                }
                EventReporter.reportVipClick(1, 1, 1);
                UIHelper.openVip(this);
                return;
            case R.id.ll_aLy4:
                openLibrary();
                return;
            case R.id.ll_aQL9:
                onListClick(view);
                return;
            case R.id.rl_ajc0:
                openSettings();
                return;
            case R.id.rv_aJo2:
                EventReporter.reportClick(!AccountHelper.isVip() ? 1 : type, 21);
                UIHelper.openDownloads(this);
                newBadge.setVisibility(View.GONE);
                newCountText.setVisibility(View.GONE);
                return;
            case R.id.rv_aKY7:
                openRecent();
                return;
            case R.id.rv_aeG2:
                if (AccountHelper.isVip()) {
                    EventReporter.reportClick(2, 19);
                } else {
                    EventReporter.reportClick(1, 19);
                }
                autoPlay = true;
                UIHelper.openVip(this);
                return;
            case R.id.rv_ajn8: {
                HomeTabFragment fragment = this.homeFragment;
                if (fragment != null) {
                    ListDetailActivity.start(this, fragment.getPageData());
                }
                break;
            }
            case R.id.sa_aFs6: {
                adRetryCount = 2;
                updateViewState(0);
                actionButton.setVisibility(View.GONE);
                return;
            }
            case R.id.sp_adZ0:
                openPlaylist();
                return;
            case R.id.sp_aph7: {
                int page = MainActivity.currentPage;
                if (page != 1 && page != 0) {
                    if (page == 3) {
                        EventReporter.reportSearchClick(21, 2);
                    }
                } else {
                    EventReporter.reportSearchClick(21, 1);
                    HomeTabFragment fragment = this.homeFragment;
                    if (fragment != null) {
                        EventReporter.sendPairStrEvent(fragment.getPageTag(), "3");
                    }
                }
                UIHelper.openSearch(this, 1);
                return;
            }
            default:
                break;
        }
    }

    private void showNoticeDialog() {
        if (isLogined() && !PrefsUtils.getBoolean2(this, "SHOW_NOTICE", false)) {
            if (this.loadingDialog8 == null) {
                this.loadingDialog8 = new NoticeDialog(this);
            }
            if (PrefsUtils.getBoolean2(this, "SHOW_NOTICE", false)) {
                Dialog dialog = this.loadingDialog8;
                if (dialog != null && dialog.isShowing()) {
                    this.loadingDialog8.dismiss();
                }
            }
        }
    }

    static void callInitLevelPlay(MainActivity activity) {
        activity.initLevelPlay();
    }

    private void handleOpenIntent(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                if (data.toString().contains(LangManager.combine("", ""))) {
                    PrefsStore.putPref(this, AppConstants.KEY_OPENED_FROM_LINK, Boolean.TRUE);
                    return;
                }
                try {
                    String path = UriUtils.getPathFromUri(this, data);
                    if (!UriUtils.isAudio(path) && !UriUtils.isVideo(path)) {
                        path = UriUtils.getRealPathFromUri(this, data);
                    }
                    if (UriUtils.isAudio(path)) {
                        PrefsStore.putPref(AppUiUtils.getContext(), AppConstants.KEY_LOCAL_PLAY_GUIDE, Boolean.FALSE);
                        List<LocalMusic> list = new ArrayList<>();
                        LocalMusic music = new LocalMusic();
                        music.setName(UriUtils.getFileName(path));
                        music.setLocalPath(Uri.encode(path));
                        list.add(music);
                        UIHelper.playLocalList(this, list, 0, 118, 3);
                        return;
                    }
                    if (UriUtils.isVideo(path)) {
                        EventReporter.reportOpenFile(2, 118, path);
                        StreamPlayerActivity.start(this, UriUtils.getFileName(path), path);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void showPromoLayout() {
        promoLayout.setVisibility(View.VISIBLE);
        AdBrandManager.getInstance().promoShowing = true;
        promoTitleText.setText(LangManager.getInstance().getText(2081));
        promoMessageText.setText(LangManager.getInstance().getText(2087));
        promoConfirmText.setText(LangManager.getInstance().getText(2059));
        promoCancelText.setText(LangManager.getInstance().getText(2078));
        promoIcon.setMyImageDrawable(666);
        EventReporter.reportPromoShown("" + moduleId, "1");
    }

    static void callRefreshViews(MainActivity activity) {
        activity.refreshViews();
    }

    private void hidePromoLayout() {
        View view = promoLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        AdBrandManager.getInstance().promoShowing = false;
    }

    private void loadCoverBanner(BannerBean banner) {
        try {
            if (banner.getCover_img() != null && !banner.getCover_img().isEmpty()) {
                ImageLoader.loadUrlWithCallback(App.getAppContext(), banner.getCover_img(), new ResultCallback() {
                    @Override
                    public void onFailure() {
                        PushBannerManager.getInstance().showBanner(banner);
                        MtvDao.updateShown(banner.getMtvid(), 1);
                    }

                    @Override
                    public void onSuccess() {
                        PushBannerManager.getInstance().showBanner(banner);
                        MtvDao.updateShown(banner.getMtvid(), 1);
                    }
                });
                return;
            }
            PushBannerManager.getInstance().showBanner(banner);
            MtvDao.updateShown(banner.getMtvid(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void callShowPage(MainActivity activity, int position) {
        activity.showPage(position);
    }

    private void initLevelPlay() {
        AdInitializer.init(this);

        if (AdBrandManager.getInstance().isAdFree()) {
            return;
        }

        LevelPlay.init(this,
                new LevelPlayInitRequest.Builder(AdBrandManager.getInstance().getConfig().getAccount()).build(),
                new LevelPlayInitListener() {
                    @Override
                    public void onInitSuccess(@NonNull LevelPlayConfiguration configuration) {
                        InterstitialAdManager.getInstance().load(MainActivity.this);
                        InterstitialAdManager2.getInstance().load(MainActivity.this);
                        RewardedAdManager.getInstance().load(null, MainActivity.this);
                        RewardedAdManager.getInstance().preload(MainActivity.this);

                        MainActivity.setAdLoaded(MainActivity.this, true);
                    }

                    @Override
                    public void onInitFailed(@NonNull LevelPlayInitError error) {

                    }
                }
        );
    }

    private void subscribeToTopic2(String topic, StringCallback callback) {
        try {
            if (SongApi.isEnabled()
                    && TextUtils.isEmpty(PrefsUtils.getStringNoContext(AppConstants.TOPIC_SUBSCRIBED_PREFIX + topic, ""))) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    EventReporter.reportError(task.getException().getMessage());
                                    return;
                                }
                                if (callback != null) {
                                    callback.onResult(topic);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    static boolean callIsLogined(MainActivity activity) {
        return activity.isLogined();
    }

    private void initBackgroundServices() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                if (SongApi.isEnabled()) {
                    DownloadManager2.getInstance().loadTasks();
                    MovieDownloadManager2.getInstance().loadTasks();
                    MovieDownloadManager.getInstance().loadTasks();

                    DownloadManager2.getInstance().startPending();
                    MovieDownloadManager2.getInstance().startPending();
                    MovieDownloadManager.getInstance().startPending();

                    MainActivity.this.startDownloadService();
                }
            }
        });
    }

    private void toggleSearchPanel(boolean show) {
        if (show) {
            if (bottomPanelF.getVisibility() != View.VISIBLE) {
                logoView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);

                ScaleAnimation scaleUp = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleUp.setDuration(200); // 设置动画持续时间为200毫秒
                bottomPanelF.startAnimation(scaleUp);

                bottomPanelF.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomPanelF.getVisibility() != View.GONE) {
                logoView.setVisibility(View.VISIBLE);
                FileIntentHelper.updateIcon(logoView);
                titleView.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);

                ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleDown.setDuration(200); // 设置动画持续时间为200毫秒
                bottomPanelF.startAnimation(scaleDown);

                bottomPanelF.setVisibility(View.GONE);
            }
        }
    }

    static void callUpdateState(MainActivity activity) {
        activity.updateState();
    }

    private void setupCast() {
        try {
            GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
            int resultCode = availability.isGooglePlayServicesAvailable(this);
            if (resultCode == ConnectionResult.SUCCESS) {

                CastButtonFactory.setUpMediaRouteButton(this, castButton);
                castContext = CastContext.getSharedInstance(this);
                castStateListener = newState -> {
                    if (AdBrandManager.getInstance().getActiveAd() == null) {
                        // 有可用设备时显示连接按钮
                        if (newState != CastState.NO_DEVICES_AVAILABLE && SongApi.isEnabled()) {
                            adBannerLayout.setVisibility(View.VISIBLE);
                            castButton.setVisibility(View.VISIBLE);
                            return;
                        }
                        adBannerLayout.setVisibility(View.GONE);
                    }
                };

                if (placeholderView != null) {
                    placeholderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getMainFragment(MainActivity.this) != null) {
                                EventReporter.sendPairStrEvent(getMainFragment(MainActivity.this).getPageTag(), "17");
                            }
                            VipActivity.start(MainActivity.this, 22);
                        }
                    });
                }

                castButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getMainFragment(MainActivity.this) != null) {
                            EventReporter.sendPairStrEvent(getMainFragment(MainActivity.this).getPageTag(), "17");
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    private void openTab(int position) {
        if (isLogined()) {
            openTabLoggedIn(position);
            return;
        }
        openTabGuest(position);
    }

    static void callLoadData(MainActivity activity) {
        activity.loadData();
    }

    private void setupViewPager() {
        fetchAdConfig2();
        headerLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        toolbar7.setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();

        ImageLoader.loadResourceDirect(this, headerImage, R.drawable.fontnsf);
        ImageLoader.loadResourceDirect(this, coverImage2, R.drawable.wisepurchasewthn);
        ImageLoader.loadResourceDirect(this, ivBannerIcon, R.drawable.zerofourscoreprg);

        durationText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
        durationText.setText(AppUiUtils.getString(R.string.Trailer));

        fragments.add(dialogController = new VideoListFragment());

        if (chartFragment == null) {
            chartFragment = new LocalMusicFragment();
        }
        fragments.add(chartFragment);

        if (aboutFragment == null) {
            fragments.add(aboutFragment = SearchFragment.p0());
        }

        if (fragmentH == null) {
            fragmentH = new SubscriptionFragment3();
        }
        fragments.add(fragmentH);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> mFragments = getSupportFragmentManager().getFragments();
        if (null != mFragments) {
            for (Fragment mFragment : mFragments) {
                ft.remove(mFragment);
            }
            ft.commit();
        }

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // 消费点击事件
        castDividerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        titleView.setVisibility(View.VISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                castDividerView.setVisibility(View.GONE);
                progressBadge.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                overlayView.setVisibility(View.VISIBLE);
                bottomPanelC.setVisibility(View.GONE);
                bottomMenuLayout.setVisibility(View.GONE);

                MainActivity.currentPage = position;
                MainActivity.notifyPageChanged(MainActivity.this, position);
                MainActivity.callShowPage(MainActivity.this, position);

                if (position == 0) {
                    toolbar7.setVisibility(View.GONE);
                    return;
                }
                toolbar7.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        showPage(0);

        if (TextUtils.equals(AdBrandManager.getInstance().currentTab, AdBrandManager.getInstance().defaultTab)
                && fragments.size() > 1) {
            viewPager.setCurrentItem(2);
        }
    }

    private void unregisterNetworkReceiver() {
        NetworkReceiver receiver = this.networkReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    static void callCheckUpdate(MainActivity activity) {
        activity.checkUpdate();
    }
}
