package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;
import callback.StringCallback;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.UserStatus;
import com.music.youngradiopro.data.bean.RegionBean;
import com.music.youngradiopro.data.bean.ConfigResponseBean;
import com.music.youngradiopro.data.bean.ConfigDataBean;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiClient;
import com.music.youngradiopro.mvc.common.ResponseCallback;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.TabContentFragment;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.ControlButton;
import com.music.youngradiopro.ui.player.VideoListFragment;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.InstallTimeUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.MediaChangeWatcher;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.StringProvider;
import com.music.youngradiopro.view.MarqueeTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import analytics.JsonUtils;
import playback.PlaybackListener;

public class MainActivity extends BaseActivity implements PlaybackListener {

    public static String currentSource;
    public static boolean adLoaded = false;
    public TextView titleView;
    public View castDividerView;
    public TextView castDeviceText;
    LinearLayout castPanel;
    RelativeLayout castInfoLayout;
    RelativeLayout castControlLayout;
    MediaRouteButton castButton;
    View placeholderView;
    RelativeLayout adBannerLayout;
    RelativeLayout bannerLayout;
    TextView castHintText;
    LinearLayout bottomPanelB;
    TextView resumeButton;
    ControlButton headerBar;
    FrameLayout adContainer;
    View adView;
    public CustomViewPager viewPager;
    View badgeView;
    ControlButton coverImage;
    FrameLayout adContainer2;
    FrameLayout bannerContainer2;
    ControlButton ivTabTwo;
    ControlButton ivTabThree;
    ControlButton downloadButton;
    ControlButton drawerView;
    ImageView headerIcon;
    TextView headerLabel;
    ControlButton ivTabSix;
    ControlButton ivBanner;
    ImageView backgroundImage;
    LinearLayout bottomBar;
    TextView labelF;
    TextView bufferingText;
    TextView hintText;
    TextView labelL;
    TextView commentCountText;
    TextView albumText;
    LinearLayout bottomPanelF;
    LinearLayout bottomPanelG;
    LinearLayout bottomPanelH;
    RelativeLayout overlayLayout;
    ImageView avatarImage;
    TextView genreText;
    TextView countText;
    TextView labelS;
    TextView artistText2;
    TextView countdownText;
    TextView hintText2;
    View dividerView;
    View overlayView;
    SearchEditText adView2;
    ImageView backgroundImage2;
    ControlButton progressBadge;
    RelativeLayout bottomPanelJ;
    RelativeLayout bottomBar2;
    RelativeLayout bottomPanel;
    MarqueeTextView marqueeText;
    TextView adLabelText;
    RelativeLayout adPlaceholder;
    RelativeLayout adContainer3;
    ControlButton bottomImage;
    LinearLayout bottomMenuLayout;

    TextView bottomLabelA;

    TextView bottomLabelB;
    LinearLayout bottomPanelC;
    Button actionButton;

    LinearLayout bottomPanelD;
    LinearLayout bottomPanelE;

    ControlButton headerImage;
    TextView durationText;

    ControlButton coverImage2;
    ControlButton bannerContainer;
    TextView counterLabel;
    ControlButton ivBannerIcon;
    ControlButton ivToolbarIcon;

    TextView counterLabelB;
    TextView labelD;
    ControlButton commentButton;
    ControlButton actionIcon;

    ControlButton backIcon;
    ControlButton footerImage;
    ControlButton closeIcon;
    private DownloadService downloadService;


    TextView artistText;
    RelativeLayout floatingPlayer;

    TextView headerText;
    TextView errorText;

    TextView buttonLabel;
    TextView counterText;
    ControlButton bannerImage;

    private com.music.youngradiopro.ui.dialogs.NoticeDialog loadingDialog8;


    private CastContext castContext;
    private CastStateListener castStateListener;
    private CastSession castSession;
    private final SessionManagerListener<CastSession> castSessionListener =
            new CastSessionListener();


    private boolean isDomesticUser = NetworkUtil.isDomestic(AppUiUtils.getAppContext());


    private  HomeTabFragment homeFragment;


    private TabContentFragment fragmentC;
    private VideoListFragment dialogController;

    private HomeFragment2 activityBean;

    Map<String, Runnable> pendingTasks = new HashMap<>();
    String lastTitle;

    private MediaChangeWatcher adPresenter;

    private String adSlotId = "";

    MessageDialog popupWindow;


    private String  categoryId   ="5";

    private boolean isFreeUser() {
        return !UserStatus.isVip();
    }


    private int adRetryCount = 1;

    long lastAdShownTime = 0;

    static String getStoredResolution(MainActivity activity) {
        return activity.adSlotId;
    }

    static String getCurrentQuality(MainActivity activity) {
        return activity.categoryId;
    }



    private void initViews() {
        titleView = findViewById(R.id.sp_akM9);
        castDeviceText = findViewById(R.id.rl_aIg1);
        castDividerView = findViewById(R.id.iv_aaw7);
        castPanel = findViewById(R.id.rl_ajc0);
        castInfoLayout = findViewById(R.id.iv_alq9);
        castControlLayout = findViewById(R.id.iv_add4);
        castButton = findViewById(R.id.rv_aNi9);
        placeholderView = findViewById(R.id.btn_alZ0);
        adBannerLayout = findViewById(R.id.sa_aNd8);
        bannerLayout = findViewById(R.id.sa_aby4);
        castHintText = findViewById(R.id.btn_acl2);
        bottomPanelB = findViewById(R.id.rl_aIB6);
        resumeButton = findViewById(R.id.rv_aNa5);
        headerBar = findViewById(R.id.ll_apj5);
        adContainer = findViewById(R.id.fl_abQ7);
        adView = findViewById(R.id.btn_aID0);
        viewPager = findViewById(R.id.btn_akZ4);
        badgeView = findViewById(R.id.rv_aae6);
        coverImage = findViewById(R.id.iv_abj6);
        adContainer2 = findViewById(R.id.iv_adT4);
        bannerContainer2 = findViewById(R.id.rv_acD4);
        ivTabTwo = findViewById(R.id.ll_aoP5);
        ivTabThree = findViewById(R.id.fl_aBF5);
        downloadButton = findViewById(R.id.iv_afu9);
        drawerView = findViewById(R.id.btn_ahN5);
        headerIcon = findViewById(R.id.fl_aKW5);
        headerLabel = findViewById(R.id.btn_aGi4);
        ivTabSix = findViewById(R.id.btn_aaj2);
        ivBanner = findViewById(R.id.iv_adN2);
        backgroundImage = findViewById(R.id.fl_aKn0);
        bottomBar = findViewById(R.id.sa_aos3);
        labelF = findViewById(R.id.ll_anB2);
        bufferingText = findViewById(R.id.ll_aPp4);
        hintText = findViewById(R.id.sp_aaP2);
        labelL = findViewById(R.id.rv_aJf6);
        commentCountText = findViewById(R.id.rv_ajI3);
        albumText = findViewById(R.id.sa_aak0);
        bottomPanelF = findViewById(R.id.fl_aAQ1);
        bottomPanelG = findViewById(R.id.rl_afM0);
        bottomPanelH = findViewById(R.id.sa_aJS0);
        overlayLayout = findViewById(R.id.sa_aqr1);
        avatarImage = findViewById(R.id.rv_aKY7);
        genreText = findViewById(R.id.sp_aDu2);
        countText = findViewById(R.id.btn_afH9);
        labelS = findViewById(R.id.btn_ahS5);
        artistText2 = findViewById(R.id.ll_aDD3);
        countdownText = findViewById(R.id.fl_aih6);
        hintText2 = findViewById(R.id.iv_ajd1);
        dividerView = findViewById(R.id.rv_aIX5);
        overlayView = findViewById(R.id.fl_anC6);
        adView2 = findViewById(R.id.ll_akO5);
        backgroundImage2 = findViewById(R.id.iv_apx5);
        progressBadge = findViewById(R.id.rv_aeG2);
        bottomPanelJ = findViewById(R.id.btn_aoU2);
        bottomBar2 = findViewById(R.id.ll_anE6);
        bottomPanel = findViewById(R.id.rl_aOy2);
        marqueeText = findViewById(R.id.ll_ano5);
        adLabelText = findViewById(R.id.rv_abz4);
        adPlaceholder = findViewById(R.id.rl_aFh8);
        adContainer3 = findViewById(R.id.sp_ajW5);
        bottomImage = findViewById(R.id.rl_adu5);
        bottomMenuLayout = findViewById(R.id.rv_ajn8);
        bottomLabelA = findViewById(R.id.fl_aca0);
        bottomLabelB = findViewById(R.id.rl_aoI0);
        bottomPanelC = findViewById(R.id.iv_aDz8);
        actionButton = findViewById(R.id.sa_aFs6);
        bottomPanelD = findViewById(R.id.btn_aBd4);
        bottomPanelE = findViewById(R.id.sa_akH4);
        headerImage = findViewById(R.id.rv_aEc1);
        durationText = findViewById(R.id.iv_acN9);
        coverImage2 = findViewById(R.id.rv_aDQ0);
        bannerContainer = findViewById(R.id.sp_aph7);
        counterLabel = findViewById(R.id.sa_aco7);
        ivBannerIcon = findViewById(R.id.rv_aDR1);
        ivToolbarIcon = findViewById(R.id.ll_aDR0);
        counterLabelB = findViewById(R.id.btn_acO1);
        labelD = findViewById(R.id.sa_acO5);
        commentButton = findViewById(R.id.ll_aLy4);
        actionIcon = findViewById(R.id.btn_aCO7);
        backIcon = findViewById(R.id.rv_aaP2);
        footerImage = findViewById(R.id.rv_aJo2);
        closeIcon = findViewById(R.id.iv_aFs0);
        artistText = findViewById(R.id.sp_ako7);
        floatingPlayer = findViewById(R.id.iv_aJH9);
        headerText = findViewById(R.id.sa_alZ1);
        errorText = findViewById(R.id.btn_aNm2);
        buttonLabel = findViewById(R.id.ll_aiJ8);
        counterText = findViewById(R.id.rl_afP2);
        bannerImage = findViewById(R.id.rv_agi0);

        bindClickListeners();
        applyDrawablesAndTexts();
    }

    private void setupCastAndAds() {
        if (castContext != null) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(
                    castSessionListener, CastSession.class);
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this)
                        .getSessionManager().getCurrentCastSession();
            }
        }

        if (AdBrandManager.getInstance().getUserInfo() == null) {
            int visitCount = AdBrandManager.getInstance().getVisitCount();
            int threshold = AdBrandManager.getInstance().useShortThreshold() ? 3 : 10;
            if (visitCount >= threshold) {
                if (AdBrandManager.getInstance().shouldHidePlaceholder()) {
                    placeholderView.setVisibility(View.GONE);
                } else {
                    placeholderView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            adBannerLayout.setVisibility(View.GONE);
            castButton.setVisibility(View.GONE);
        }
    }


    // Logs one event per time window since install, each only once.
    private void logRetentionEvents() {
        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY1, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - InstallTimeUtils.getInstallTime();
            if (elapsed > 43200L && elapsed < 172800L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringProvider.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringProvider.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY1, true);
            }
        }

        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY2, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - InstallTimeUtils.getInstallTime();
            if (elapsed > 172800L && elapsed < 259200L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringProvider.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringProvider.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY2, true);
            }
        }

        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY4, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - InstallTimeUtils.getInstallTime();
            if (elapsed > 345600L && elapsed < 432000L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringProvider.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringProvider.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY4, true);
            }
        }

        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY6, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - InstallTimeUtils.getInstallTime();
            if (elapsed > 518400L && elapsed < 604800L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringProvider.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringProvider.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY6, true);
            }
        }
    }

    private void saveRegionTag(RegionBean result) {
        try {
            if (!TextUtils.isEmpty(result.getData().getRegion_tag())) {
                PrefsUtils.putString(AppUiUtils.getAppContext(), Constants.KEY_REGION_TAG, result.getData().getRegion_tag());
                EventReporter.reportRegion(result.getData().getRegion_tag(), isDomesticUser ? 1 : 2);
            } else {
                EventReporter.reportRegion("0", isDomesticUser ? 1 : 2);
            }
            String topic = StringProvider.decode("", "")
                    + (result.getData().getRegion_tag() == null ? "" : result.getData().getRegion_tag().replace("-", "_"));
            subscribeToTopic2(topic, new StringCallback() {
                @Override
                public void onResult(String result) {
                    PrefsUtils.saveString(Constants.KEY_TOPIC_PREFIX + result, result);
                }
            });
        } catch (Exception e) {
        }
    }


    private void fetchResolutionConfig() {
        if (UserStatus.isVip()) return;
        ApiClient.fetchConfig(PrefsUtils.getString(this, Constants.KEY_CONFIG_PARAM, "0"),
                new ResponseCallback() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        AdEventTracker.track(2, message);
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(int requestCode, String json) {
                        ConfigResponseBean resp = JsonUtils.fromJson2(json, ConfigResponseBean.class);
                        if (resp == null || resp.getData() == null) {
                            AdEventTracker.track(3, "");
                            return;
                        }
                        boolean reloaded = false;
                        AdEventTracker.track(1, "");
                        PrefsUtils.putString(MainActivity.this, Constants.KEY_CONFIG_MSG, resp.getMsg());
                        try {
                            AdBrandManager.getInstance().setHls(resp.getData().getRs().getHLS());
                        } catch (Exception e) {
                        }
                        PrefsUtils.saveString(Constants.KEY_CONFIG_JSON, json);
                        ConfigDataBean vdata = resp.getData();
                        AdBrandManager.getInstance().resolution = vdata.getResolution();
                        AdBrandManager.getInstance().sword = vdata.getSword();
                        if (!PrefsUtils.getBoolean(MainActivity.this, Constants.KEY_RESOLUTION_CHECKED, false)) {
                            boolean resolutionMatches = vdata.getResolution().equals(getStoredResolution(MainActivity.this));
                            String newRes = vdata.getResolution();
                            PrefsUtils.putString(MainActivity.this, Constants.KEY_RESOLUTION, newRes);
                            if (resolutionMatches) {
                                EventReporter.reportResolutionMatch(1, 1, getPageIndex(MainActivity.this));
                                PrefsUtils.putBoolean(MainActivity.this, Constants.KEY_RESOLUTION_CHECKED, true);
                                PrefsUtils.putString(MainActivity.this, Constants.KEY_RESOLUTION_STATE, "1");
                                AdBrandManager.getInstance().setResolutionMatched(true);
                                PrefsStore.put(MainActivity.this, Constants.KEY_UNLOCKED, Boolean.TRUE);
                                PrefsStore.put(MainActivity.this, Constants.KEY_UNLOCK_MODE, 1);
                                PrefsStore.put(MainActivity.this, Constants.KEY_UNLOCK_TYPE, 1);
                                reloaded = true;
                            } else {
                                PrefsUtils.putString(MainActivity.this, Constants.KEY_RESOLUTION_STATE, "3");
                                EventReporter.reportResolutionMismatch(2, 1, getPageIndex(MainActivity.this), resp.getMsg());
                            }
                        }
                        if (vdata.getImg2() != null && !vdata.getImg2().isEmpty()) {
                            PrefsUtils.putString(App.getAppContext(), Constants.KEY_IMAGE_URL, vdata.getImg2().get(0));
                        }
                        if (UserStatus.isVip()) {
                            if (!TextUtils.isEmpty(vdata.getApi1())) {
                                PrefsUtils.putString(App.getAppContext(), Constants.KEY_API1, vdata.getApi1());
                            }
                            if (!TextUtils.isEmpty(vdata.getDp())) {
                                PrefsUtils.putString(App.getAppContext(), Constants.KEY_DP, vdata.getDp());
                            }
                        }
                        if (reloaded) {
                            recreate();
                        }
                    }
                });
    }

    private void runPendingTask() {
        Runnable task = pendingTasks.get(lastTitle);
        if (task != null) {
            task.run();
        }
    }

    private void setupMarquee() {
        String msg = StringProvider.getInstance().getText(105);
        ArrayList<String> texts = new ArrayList<>();
        texts.add(msg);
        marqueeText.setList(texts);
        marqueeText.startScroll();
    }
}
