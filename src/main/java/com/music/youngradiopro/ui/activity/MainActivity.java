package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.android.billingclient.api.BillingClient;
import com.facebook.CallbackManager;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.PromoBean;
import com.music.youngradiopro.data.bean.NoticeBean;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.fragment.RecommendFragment;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.newplayer.player.PlayerActivity;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerActivity;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.receiver.ServiceStarterReceiver;
import com.music.youngradiopro.ui.dialogs.AboutDialog;
import com.music.youngradiopro.ui.dialogs.ShareDialog2;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog2;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.TrendingFragment;
import com.music.youngradiopro.ui.fragment.LibraryFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment3;
import com.music.youngradiopro.ui.fragment.ArgFragment;
import com.music.youngradiopro.ui.fragment.MovieTabsFragment;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.player.SearchFragment;
import com.music.youngradiopro.ui.player.VideoListFragment;
import com.music.youngradiopro.ui.player.LocalMusicFragment;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.MediaChangeWatcher;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.DateTimeUtils;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.view.MarqueeTextView;
import com.shapps.mintubeapp.utils.EventDispatcher;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

import callback.StringCallback;
import analytics.ThreadUtils;
import app.database.MtvDao;
import nullability.NotNullValue;
import playback.PlaybackListener;

public class MainActivity extends BaseActivity implements PlaybackListener {
    public static String pendingAction = ConfigHelper.decryptAes("", "");
    private Context appContext = this;

    private MediaChangeWatcher adPresenter;
    public CustomViewPager viewPager;
    private boolean isResumed = false;
    private HomeTabFragment homeFragment;
    private RecommendFragment homeFragment2;
    private SubscriptionFragment2 downloadFragment;
    private TrendingFragment fragmentB;
    private SubscriptionFragment3 fragmentH;
    private MovieTabsFragment fragmentG;
    private LocalMusicFragment chartFragment;
    private SearchFragment aboutFragment;
    private LocalMusicFragment pagerAdapter;

    private HomeFragment2 activityBean;

    private LibraryFragment fragmentC;
    private VideoListFragment dialogController;
    private ArgFragment radioFragment;
    private int currentTab = 0;
    public static int currentPage = 0;

    private List<Fragment> fragmentList;

    private boolean pendingCheck = false;

    private int hintIndex = 0;

    Map<String, Runnable> pendingTasks = new HashMap<>();

    public static boolean isLocked;

    private static boolean forceExit = false;

    private NoticeDialog loadingDialog8;

    private CastContext castContext;

    private static int launchCount = 0;

    public static boolean adLoaded = false;

    private String channelId = "0";
    private String accessToken = "";

    private boolean isDomesticUser = NetworkUtil.isDomesticNetwork(AppUiUtils.getAppContext());


    long lastAdShownTime = 0;
    public static String currentSource;
    private int adRetryCount = 1;

    private boolean adShown = false;

    private int pageIndex = 1;

    public Toolbar toolbar7;

    boolean initialized;

    RelativeLayout headerLayout;
    RelativeLayout searchBarLayout;
    TextView searchHintText;
    LinearLayout tabLayout;
    TextView tabTitleText;
    IconImageView searchIcon;
    FrameLayout contentContainer;
    View statusBarView;
    IconImageView menuIcon;
    View dividerView;
    FrameLayout adContainer2;
    FrameLayout bannerContainer2;
    IconImageView homeTabIcon;
    IconImageView libraryTabIcon;
    IconImageView downloadTabIcon;
    IconImageView settingsTabIcon;
    ImageView logoImage;
    TextView logoText;
    IconImageView playIcon;
    IconImageView nextIcon;
    ImageView backgroundImage;
    LinearLayout bottomBar;
    TextView homeTabText;
    TextView libraryTabText;
    TextView downloadTabText;
    TextView ivBannerIcon;
    TextView settingsTabText;
    TextView badgeText;
    LinearLayout homeTabLayout;
    LinearLayout libraryTabLayout;
    LinearLayout downloadTabLayout;
    RelativeLayout overlayLayout;
    ImageView avatarImage;
    TextView songTitleText;
    TextView songArtistText;
    TextView durationText;
    TextView positionText;
    TextView vipText;
    TextView loginText;
    View miniPlayerView;
    View overlayView;
    SearchEditText searchEditText;
    ImageView backgroundImage2;
    public TextView titleView;
    IconImageView progressBadge;
    public TextView subtitleView;
    RelativeLayout bottomPanelJ;
    public View castDividerView;
    RelativeLayout miniPlayerLayout;
    LinearLayout castPanel;
    RelativeLayout vipLayout;
    RelativeLayout toolbarLayout;
    MarqueeTextView marqueeText;
    RelativeLayout castLayout;
    RelativeLayout loginLayout;
    MediaRouteButton mediaRouteButton;
    RelativeLayout feedbackLayout;
    View toolbarDivider;
    IconImageView closeIcon;
    LinearLayout bottomMenuLayout;
    TextView menuTitleText;
    TextView menuSubtitleText;
    LinearLayout bottomPanelC;
    Button retryButton;
    LinearLayout emptyLayout;
    LinearLayout errorLayout;
    IconImageView shareIcon;
    TextView emptyText;
    IconImageView favoriteIcon;
    IconImageView bannerContainer;
    TextView errorText;
    IconImageView moreIcon;
    IconImageView timerIcon;
    TextView timerText;
    TextView versionText;
    IconImageView commentButton;
    IconImageView feedbackIcon;
    IconImageView rateIcon;
    IconImageView privacyIcon;
    IconImageView aboutIcon;
    TextView artistText;
    RelativeLayout settingsLayout;
    TextView cacheSizeText;
    TextView languageText;
    TextView themeText;
    TextView qualityText;
    TextView adLabelText;
    IconImageView backIcon;

    AboutDialog aboutDialog;
    BillingClient billingClient;

    static int getPageState(){
        return launchCount;
    }

    static void setPageState(int start) {
        launchCount = start;
    }

    static void setForceExit(boolean exit){
        forceExit = exit;
    }

    private void updatePageVisibility(int page) {
        adContainer2.setVisibility(View.GONE);
        bannerContainer2.setVisibility(View.GONE);
        backgroundImage2.setVisibility(View.GONE);
        toolbar7.setVisibility(View.VISIBLE);

        showNewFeatureTip();

        if (isPrivacyAccepted()) {

            if(page == 1) {
                ivBannerIcon.setVisibility(View.GONE);
                toggleSearchPanel(false);

                bannerContainer.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                castPanel.setVisibility(View.VISIBLE);
                titleView.setText(AppUiUtils.getStringById(R.string.app_name));
                backgroundImage2.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                bottomPanelJ.setVisibility(View.GONE);
                FileIntentHelper.updatePlayingIndicator(backgroundImage);
                if (homeFragment2 != null) {
                    homeFragment2.onDataLoaded();
                }
            }

            if (homeFragment2 != null) {
                homeFragment2.onPageChanged(page);
            }

            if(page == 0){
                bannerContainer2.setVisibility(View.VISIBLE);
            }else{
                bannerContainer2.setVisibility(View.GONE);
            }

            if(page== 0 ||page == 3 || page == 4){
                castDividerView.setVisibility(View.GONE);

                if(page == 4){
                    bannerContainer.setVisibility(View.GONE);
                }else{
                    bannerContainer.setVisibility(View.VISIBLE);

                }
                castPanel.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                bottomPanelJ.setVisibility(View.GONE);
                if(fragmentB!=null){
                    fragmentB.logImpression();
                }
                if (AdBrandManager.getInstance().isActive()) {
                    titleView.setVisibility(View.GONE);
                    titleView.setText(ConfigHelper.getInstance().getConfigValue(124));
                    backgroundImage.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.VISIBLE);
                    bottomPanelC.setVisibility(View.VISIBLE);
                    bottomMenuLayout.setVisibility(View.GONE);
                    FileIntentHelper.updatePlayingIndicator(backgroundImage);
                } else {
                    titleView.setVisibility(View.GONE);
                    backgroundImage.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
            }
        } else {
            if(page == 0) {
                bannerContainer.setVisibility(View.GONE);
                toggleSearchPanel(false);
                titleView.setVisibility(View.GONE);
                castPanel.setVisibility(View.VISIBLE);
                titleView.setText(AppUiUtils.getStringById(R.string.app_name_bold));
                backgroundImage2.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                bottomPanelJ.setVisibility(View.GONE);
                FileIntentHelper.updatePlayingIndicator(backgroundImage);
                if (homeFragment2 != null) {
                    homeFragment2.onDataLoaded();
                }
            }

            if (homeFragment2 != null) {
                homeFragment2.onPageChanged(page);
            }

            if(page== 1 ||page == 3 || page == 4){

                if(page == 4){
                    bannerContainer.setVisibility(View.GONE);
                }else{
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                castDividerView.setVisibility(View.GONE);
                castPanel.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                bottomPanelJ.setVisibility(View.GONE);
                if(fragmentB!=null){
                    fragmentB.logImpression();
                }
                if (AdBrandManager.getInstance().isActive()) {
                    titleView.setVisibility(View.GONE);
                    titleView.setText(ConfigHelper.getInstance().getConfigValue(124));
                    backgroundImage.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.VISIBLE);
                    bottomPanelC.setVisibility(View.VISIBLE);
                    bottomMenuLayout.setVisibility(View.GONE);
                    FileIntentHelper.updatePlayingIndicator(backgroundImage);
                } else {
                    titleView.setVisibility(View.GONE);
                    backgroundImage.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                }
            }
        }

        if(page == 2){
            adContainer2.setVisibility(View.VISIBLE);
            adLabelText.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            toggleSearchPanel(false);
            if(activityBean!=null){
                EventDispatcher.getInstance().post(new NoOpEvent());
            }
            titleView.setText(ConfigHelper.getInstance().getConfigValue(539));
            titleView.setVisibility(View.VISIBLE);
            castPanel.setVisibility(View.GONE);
            avatarImage.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage2.setVisibility(View.VISIBLE);
            bottomPanelJ.setVisibility(View.GONE);
            progressBadge.setVisibility(View.GONE);
            FileIntentHelper.updatePlayingIndicator(backgroundImage);
            toolbar7.setVisibility(View.GONE);
        }

        if(page == 5){
            artistText.setVisibility(View.GONE);
            castPanel.setVisibility(View.GONE);
            adContainer2.setVisibility(View.GONE);
            adLabelText.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            titleView.setText("");
            backgroundImage.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            backgroundImage2.setVisibility(View.GONE);
            progressBadge.setVisibility(View.GONE);
            toolbar7.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.GONE);
        }
        if(fragmentList!=null && page == fragmentList.size() - 1){
            updateVipBadge();
        } else {
            commentButton.setVisibility(View.GONE);
        }
    }

    private void showHelpDialog() {
        UIHelper.playSavedPlaylist(this);
    }

    private void showPage(int pageIndex) {
        if (isFreeUser()) {
            showPage2(pageIndex);
        } else {
            updatePageVisibility(pageIndex);
        }
    }

    private boolean autoPlay = false;

    private void registerPushToken() {
        try {
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NotNullValue Task<String> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }
                            String token = task.getResult();
                            PrefsUtils.putString2(AppUiUtils.getAppContext(),
                                    AppConstants.KEY_PUSH_TOKEN, token);
                        }
                    });
        }catch (Exception e){

        }
        String language = Locale.getDefault().getLanguage();
        String locale = DeviceInfo3.getLocaleString() != null ?
                DeviceInfo3.getLocaleString().replace("#","") : "";
        subscribeToTopic2(locale, new StringCallback() {
            @Override
            public void onResult(String topic) {
                PrefsUtils.putStringNoContext(AppConstants.KEY_TOPIC_PREFIX+topic, topic);
            }
        });
        subscribeToTopic2(language, new StringCallback() {
            @Override
            public void onResult(String topic) {
                PrefsUtils.putStringNoContext(AppConstants.KEY_TOPIC_PREFIX+topic, topic);
            }
        });
        String installDate = DateTimeUtils.formatCompactDateGmt8(DeviceInfo3.getFirstInstallTime()*1000L);
        subscribeToTopic2(installDate, new StringCallback() {
            @Override
            public void onResult(String topic) {
                PrefsUtils.putStringNoContext(AppConstants.KEY_TOPIC_PREFIX+topic, topic);
            }
        });
        if(!SongApi.isAgreedPrivacy()) {
            EventReporter.reportSourceCount(
                    "0",
                    isDomesticUser ? 1 : 2);
        }
    }

    private void registerHomeAndScreenReceivers() {
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter1.addAction(pendingAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(homeWatcher, intentFilter1, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeWatcher, intentFilter1);
        }
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter2.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter2.setPriority(Integer.MAX_VALUE);
        screenReceiver = new ServiceStarterReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(screenReceiver, intentFilter2, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenReceiver, intentFilter2);
        }
    }

    private void resetPromoCounter() {
        PrefsUtils.getInt2(
                App.getInstance().getApplicationContext(),
                AppConstants.KEY_PROMO_COUNT, -1);
    }

    private void registerConnectivityReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter(NetworkReceiver.ACTION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                    networkReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED
            );
        } else {
            registerReceiver(networkReceiver, filter);
        }
    }


    int lastPosition;

    Playlist currentBean;

    private int moduleId = 47;

    private final void bindPlaybackService() {
        bindService(new Intent(this, DownloadService.class),
                this.playbackConnection,
                Context.BIND_NOT_FOREGROUND);
    }

    private void reportForegroundActivity() {
        if (adPresenter == null) {
            adPresenter = new MediaChangeWatcher(this);
        }
        // Reports which group the foreground activity belongs to
        adPresenter.startWatching(result -> runOnUiThread(() -> {
            Activity resumed = App.resumedActivity;
            if (resumed != null) {
                int mode;
                if (resumed.getClass().getSimpleName()
                        .equals(MainActivity.class.getSimpleName())) {
                    mode = 1;
                } else if (App.resumedActivity.getClass().getSimpleName()
                        .equals(VideoSearchActivity.class.getSimpleName()) ||
                        App.resumedActivity.getClass().getSimpleName().equals(SearchResultActivity.class.getSimpleName())) {
                    mode = 2;
                } else if (App.resumedActivity.getClass().getSimpleName()
                        .equals(PlaylistActivity.class.getSimpleName()) ||
                        App.resumedActivity.getClass().getSimpleName().equals(PlaylistDetailActivity.class.getSimpleName())) {
                    mode = 4;
                } else if (App.resumedActivity.getClass().getSimpleName()
                        .equals(DownloadManagerActivity.class.getSimpleName())) {
                    mode = 3;
                } else {
                    mode = 0;
                }
                EventReporter.sendCountEvent(mode);
            }
        }));
    }

    private final void startPlaybackService() {
        if (this.downloadService != null && !this.downloadService.isForeground()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction(DownloadService.ACTION_SHOW_NOTIFICATION);
            ContextCompat.startForegroundService(this, intent);
            this.downloadService.startForegroundMode();
        }
    }

    private final ServiceConnection playbackConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName name,
                                       @NotNull IBinder binder) {
            DownloadService.LocalBinder local = (DownloadService.LocalBinder) binder;
            MainActivity.setMovieService(MainActivity.this, local.getService());
            MainActivity.setRewardShown(MainActivity.this, true);
            MainActivity.refreshServiceState(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName name) {
            MainActivity.setRewardShown(MainActivity.this, false);
        }
    };

    private void migrateLegacyFlags() {
        if (PrefsUtils.getInt2(this,
                AppConstants.KEY_LEGACY_FLAG, 1) == 1) {
            PrefsUtils.putInt2(this, AppConstants.KEY_LEGACY_FLAG, 2);
            PrefsUtils.putInt2(this, AppConstants.KEY_LEGACY_STATE, 2);
            return;
        }
        if ( PrefsUtils.getInt2(this,
                AppConstants.KEY_LEGACY_STATE, 1) == 2) {
            PrefsUtils.putInt2(this, AppConstants.KEY_LEGACY_STATE, 1);
        }
    }

    private void loadRecentItems() {
        long window = PrefsUtils.getLong2(
                App.getAppContext(),
                AppConstants.KEY_RECENT_WINDOW_SECONDS, 24 * 3600);
        long windowMillis = window * 1000L;

        ThreadUtils.scheduleNow(() -> {
            try {
                List<BannerBean> items =
                        MtvDao.queryUnshownSince(windowMillis);
                if (items == null || items.isEmpty()) return;

                ThreadUtils.runOnUiThread(new BatchBannerTask(MainActivity.this, items));
            } catch (Exception ignored) {}
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.sa_aEK7);
        this.toolbar7 = toolbar;
        setSupportActionBar(toolbar);
        titleView.setText(AppUiUtils.getStringById(R.string.app_name));
        titleView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        castPanel.setVisibility(View.VISIBLE);
    }

    private void removeCastListeners() {
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    private long lastBackPressTime;

    Dialog castDialog;
    NetworkReceiver networkReceiver;

    private ServiceStarterReceiver screenReceiver;

    private CastSession castSession;
    private final SessionManagerListener<CastSession> castSessionListener = new CastSessionListener();


    private CastStateListener castStateListener;
    private DownloadService downloadService;
    private boolean isServiceBound;

    private HomeWatcherReceiver homeWatcher;

    MessageDialog popupWindow;

    private UpdateDialog2 cloudDialog;

    ShareDialog2 promoDialog;

    private CallbackManager callbackManager;

    PromoBean promoBean = null;
    NoticeBean noticeBean = null;

    int labelIndex = 0;

    private String placementSpec = "15712*174";
    private String defaultLevel = "5";

    String lastSource;
    String lastTitle;
    String lastTitle2;
    String lastSubtitle;

    Runnable openVideoPlayerTask = new Runnable() {
        @Override
        public void run() {
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_PLAYER_MODE, PlayerActivity.mediaMode);
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_IS_VIDEO_PLAYER, true);
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_SHOW_VIDEO, true);
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_AUTO_PLAY, true);

            Intent intent1 = new Intent(MainActivity.this,
                    PlayerActivity.class);
            intent1.putExtra(AppConstants.EXTRA_SOURCE, 113);
            intent1.putExtra(AppConstants.EXTRA_FROM_TYPE, 1);
            startActivity(intent1);
        }
    };

    Runnable openPlayerTask = new Runnable() {
        @Override
        public void run() {
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_IS_VIDEO_PLAYER, false);
            Intent intent1 = new Intent(MainActivity.this,
                    RadioPlayerActivity.class);
            intent1.putExtra(AppConstants.EXTRA_RADIO_TYPE, 4);
            intent1.putExtra(AppConstants.EXTRA_SOURCE, 113);
            intent1.putExtra(AppConstants.EXTRA_FROM_TYPE, 1);
            startActivity(intent1);
        }
    };

    Runnable openAboutTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(intent);
        }
    };


    Runnable openSettingsTask = new Runnable() {
        @Override
        public void run() {
            if(currentBean!=null){
                UIHelper.playPlaylistWithAd(MainActivity.this, currentBean, lastPosition, -2, false, 114, 1, null);
            }
        }
    };

    Runnable openHelpTask = new Runnable() {
        @Override
        public void run() {
            UIHelper.openHelpPage(MainActivity.this);
        }
    };

    Runnable selectHomeTabTask = new Runnable() {
        @Override
        public void run() {
            if(MainActivity.getFragmentList(MainActivity.this)!=null
                    && MainActivity.getFragmentList(MainActivity.this).size() > 0){
                for(int i = 0;i < MainActivity.getFragmentList(MainActivity.this).size();i++){
                    if(MainActivity.getFragmentList(MainActivity.this).get(i) instanceof HomeFragment2){
                        viewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        }
    };
}
