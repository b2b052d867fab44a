/*
 * Hosts the app's main screen: a ViewPager of tab fragments with a toolbar, bottom panels, a promo
 * layout and Cast controls around it. The page set depends on the user: readIntentExtras calls
 * setupViewPager for free users (isFreeUser) and setupPages otherwise. The same isFreeUser test
 * later routes page changes to showPage2/selectTab or updatePageVisibility/updateTabIcons.
 * onCreate assigns views, builds pages, registers receivers and reads the launch intent. The first
 * onResume then runs initOnce, which fetches ad config, billing state and remote config and copies
 * results into the AdBrandManager singleton and preferences. Static fields such as currentPage,
 * isLocked, adLoaded, launchCount and forceExit are shared with HomeWatcherReceiver and outlive
 * recreate().
 */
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
import com.music.youngradiopro.view.ToggleScrollViewPager;
import com.music.youngradiopro.mvc.activity.PlaylistActivity;
import com.music.youngradiopro.base.App;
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
import com.music.youngradiopro.newplayer.player.Rsh1Activity;
import com.music.youngradiopro.newplayer.player.radio.Ieh7Activity;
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
import com.music.youngradiopro.util.DateUtils;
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
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import androidx.viewpager.widget.PagerAdapter;
import com.google.android.exoplayer2.PlaybackParameters;
import com.litesuits.orm.db.DataBase;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.data.bean.ContentInfoBean;
import com.music.youngradiopro.data.bean.InviteResponseBean;
import com.music.youngradiopro.data.bean.MusicDownloadBean;
import com.music.youngradiopro.data.bean.VideoDownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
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
import com.music.youngradiopro.ui.dialogs.InviteDialog;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.WeakContextHandler;
import app.lifecycle.LocalBroadcastHelper;
import analytics.JsonUtils;
import java.util.ArrayList;
import java.util.Date;
import me.jessyan.autosize.AutoSizeCompat;
import org.greenrobot.eventbus.EventBus;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.youngradiopro.data.bean.ConfigResponseBean;
import com.music.youngradiopro.data.bean.ConfigData;
import com.music.youngradiopro.mvc.common.ApiClient;
import com.music.youngradiopro.mvc.common.ResponseCallback;
import com.music.youngradiopro.util.DevicesUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.StringDecoder;
import com.music.youngradiopro.util.LanguageManager;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.HomeDataBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.fragment.RadioFragment;
import com.music.youngradiopro.util.PlaylistUtils;
import callback.ActivityCallback;
import com.android.player.impl.ExoMediaPlayer;
import prefs.ListPrefStore;
import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.net.Uri;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.music.youngradiopro.data.bean.BookBean;
import com.music.youngradiopro.data.bean.PlayableMediaBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.ChapterBean;
import com.music.youngradiopro.data.bean.PushBean;
import com.music.youngradiopro.data.bean.CachedPushBean;
import com.music.youngradiopro.data.bean.HotSearchBean;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.data.event.RefreshEvent;
import com.music.youngradiopro.data.event.ProgressEvent;
import com.music.youngradiopro.mvc.apptools.irons.LevelPlayInitHelper;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.common.SuccessListener;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.dialogs.WarningDialog;
import com.music.youngradiopro.ui.dialogs.PricePromptDialog;
import com.music.youngradiopro.util.BeanConvertUtils;
import rx.functions.Action1;
import rx.functions.Func1;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.apptools.admopub.AdInitializer;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.NxksActivity;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;
import com.music.youngradiopro.ui.fragment.PlaylistFragment;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UriUtils;
import com.music.youngradiopro.view.PushBannerManager;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import callback.ResultCallback;
import android.os.BaseBundle;
import android.util.Base64;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.ui.notifications.NotificationHelper;
import com.music.youngradiopro.util.IntentFlagRouter;
import java.util.LinkedHashSet;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.event.CodeEvent;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.event.PositionEvent;
import com.music.youngradiopro.data.event.ResumeEvent;
import com.music.youngradiopro.data.event.ShuffleEvent;
import com.music.youngradiopro.data.event.StopEvent;
import com.music.youngradiopro.data.event.ThumbnailEvent;
import com.music.youngradiopro.data.event.UriEvent;
import com.music.youngradiopro.ui.dialogs.AutoDismissToastDialog;
import rx.Subscription;
import android.content.BroadcastReceiver;
import com.music.youngradiopro.util.AppPromoUtils;
import java.util.Arrays;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.util.Log;
import com.music.youngradiopro.data.bean.Pp48Bean;
import com.music.youngradiopro.data.bean.InviteConfigBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.RemoteConfigBean;
import com.music.youngradiopro.data.bean.YoutubeBaseUrlBean;
import com.music.youngradiopro.localplayer.db.FeedbackSyncManager;
import com.music.youngradiopro.ui.dialogs.AdPromoDialog;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.ui.dialogs.ExitDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog3;
import com.music.youngradiopro.ui.dialogs.UpdateNoticeDialog;
import com.music.youngradiopro.ui.dialogs.WelcomeDialog;
import com.music.youngradiopro.ui.fragment.FeedbackReplyFragment;
import com.music.youngradiopro.ui.fragment.PlaylistImportFragment;
import com.music.youngradiopro.util.FormatUtils;
import java.security.MessageDigest;
import com.music.youngradiopro.base.BaseActivity;

public class MainActivity extends BaseActivity implements PlaybackListener, callback.ActivityCallback, callback.StatusCallback {
    /**
     * Action string registered in HomeWatcherReceiver's filter; when it arrives while launchCount
     * is 0, the activity recreates itself. Refresh_UI is initialised from this field further down,
     * and static initialisers run in text order, so both hold the same string.
     */
    public static String pendingAction = ConfigHelper.decryptAes("", "");
    /**
     * Field initialisers run during construction, before onCreate, so this holds the activity
     * itself rather than the application context.
     */
    private Context appContext = this;

    /**
     * Created lazily in reportForegroundActivity. onDestroy stops it and nulls it, so a later call
     * would create a fresh watcher.
     */
    private MediaChangeWatcher adPresenter;
    /**
     * Assigned in initViews and given its adapter by either setupViewPager or setupPages. Many
     * handlers dereference it without a null check, so it must be bound before any page or click
     * logic runs.
     */
    public ToggleScrollViewPager viewPager;
    private boolean isResumed = false;
    private HomeTabFragment homeFragment;
    private RecommendFragment recommendFragment;
    private SubscriptionFragment2 subscriptionFragment;
    private TrendingFragment trendingFragment;
    private SubscriptionFragment3 subscriptionFragment3;
    private MovieTabsFragment movieTabsFragment;
    private LocalMusicFragment localMusicTabFragment;
    private SearchFragment searchTabFragment;
    private LocalMusicFragment localMusicPageFragment;

    private HomeFragment2 homeFragment2;
    private RadioFragment radioTabFragment;
    private VideoListFragment videoListFragment;
    private ArgFragment argFragment;
    /**
     * Tab index from the previous onTabClick; a quick second tap on the same index posts
     * TAB_SWITCH_EVENT instead of only switching pages.
     */
    private int currentTab = 0;
    /**
     * Written by both page-change listeners and read by the sp_aph7 click branch and the
     * "dl_editall" event. Being static, it keeps the last page across recreate() until the new
     * pager reports a selection.
     */
    public static int currentPage = 0;

    /**
     * Built only by setupPages (non-free path); setupViewPager keeps its pages in a local list and
     * does not assign this field. getFragmentList returns it, and updatePageVisibility compares
     * the page index against its last position.
     */
    private List<Fragment> fragmentList;

    private boolean pendingCheck = false;

    /**
     * Grows by one on every updateHintText call and is reduced modulo the path list size when
     * read, so the hint cycles through AppPaths.pathList.
     */
    private int hintIndex = 0;

    /**
     * Maps an intent action to the Runnable that should run for it. handleIntent refills it on
     * every intent, then runPendingTask looks up lastTitle (the intent action).
     */
    Map<String, Runnable> pendingTasks = new HashMap<>();

    /**
     * True between onResume and onPause; the VIP_PROMPT event only shows its toast dialog while
     * this is true.
     */
    public static boolean isLocked;

    /**
     * Set by HomeWatcherReceiver just before recreate(). Because it is static, the new instance
     * sees it in onResume and jumps to page launchCount; switchToPage then clears it.
     */
    private static boolean forceExit = false;

    private NoticeDialog loadingDialog8;

    private CastContext castContext;

    /**
     * Page index carried across a receiver-triggered recreate. HomeWatcherReceiver only acts while
     * it is 0, and switchToPage resets it to 0 after the jump, so one recreate is handled at a
     * time.
     */
    private static int launchCount = 0;

    /**
     * Set true when LevelPlay initialisation succeeds, either through initLevelPlay's listener or
     * LevelPlayInitHelper's onSuccess in fetchAdConfig2.
     */
    public static boolean adLoaded = false;

    /**
     * Filled from AppPromoUtils.getPurchaseInfo in loadRemoteConfig (index 0). getCurrentTitle
     * returns this value and passes it to UpdateDialog2.
     */
    private String channelId = "0";
    /**
     * Filled from the same purchase info (index 1). getCurrentId returns it for UpdateDialog2 and
     * for the PositionEvent status update.
     */
    private String accessToken = "";

    /**
     * Computed once when the activity object is built. Report calls then send 1 for domestic users
     * and 2 for the rest.
     */
    private boolean isDomesticUser = NetworkUtil.isDomestic(AppUiUtils.getAppContext());


    long lastAdShownTime = 0;
    public static String currentSource;
    /**
     * Starts at 1 and becomes 2 after the sa_aFs6 click. getPageIndex returns this value, and
     * fetchResolutionConfig includes it in its match and mismatch reports.
     */
    private int adRetryCount = 1;

    private boolean adShown = false;

    /**
     * 1 in normal use and 6 when launched with EXTRA_LAUNCH_TYPE 1001. openSearch and
     * reportTabLeave skip their click report while it is 6, then reset it to 1, so only the first
     * search after such a launch goes unreported.
     */
    private int pageIndex = 1;

    public Toolbar toolbar7;

    /**
     * Guards initOnce. A recreate() builds a new instance with this false, so the network setup in
     * initOnce runs again after each recreate.
     */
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
    public View dividerView;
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
    IconImageView ivBannerIcon;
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

    /**
     * Static accessors for launchCount and forceExit, used by HomeWatcherReceiver.
     */
    static int getPageState(){
        return launchCount;
    }

    static void setPageState(int start) {
        launchCount = start;
    }

    static void setForceExit(boolean exit){
        forceExit = exit;
    }

    /**
     * Sets panel visibility for the non-free page set built by setupPages. What each index shows
     * depends on addLeadingFragments. With privacy accepted the order is [home-or-trending,
     * recommend, HomeFragment2, ArgFragment, MovieTabsFragment, SubscriptionFragment2]. Without it
     * the first two swap. The method therefore mirrors its branches under the privacy test, while
     * pages 2 and 5 are handled the same in both orders.
     */
    private void updatePageVisibility(int page) {
        // These four views are reset on every call, so each page branch below only needs to switch
        // on what it shows.
        adContainer2.setVisibility(View.GONE);
        bannerContainer2.setVisibility(View.GONE);
        backgroundImage2.setVisibility(View.GONE);
        toolbar7.setVisibility(View.VISIBLE);

        // Runs on every page change; showNewFeatureTip clears its pending flag on the first call,
        // so later calls cannot show the marker again.
        showNewFeatureTip();

        if (isPrivacyAccepted()) {

            // With privacy accepted, index 1 is RecommendFragment's slot, so this branch shows its
            // layout and tells the fragment its data view is visible.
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
                if (recommendFragment != null) {
                    recommendFragment.onDataLoaded();
                }
            }

            // Every page change reaches the recommend fragment, not only changes to its own page,
            // so it can react to being left as well.
            if (recommendFragment != null) {
                recommendFragment.onPageChanged(page);
            }

            if(page == 0){
                bannerContainer2.setVisibility(View.VISIBLE);
            }else{
                bannerContainer2.setVisibility(View.GONE);
            }

            // Pages 0, 3 and 4 share one toolbar layout; only page 4 also hides bannerContainer.
            // Example: page 3 shows bannerContainer and hides the cast panel, avatar, overlay and
            // bottom bars.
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
                if(trendingFragment!=null){
                    trendingFragment.logImpression();
                }
                // Subscribed users get the overlay with bottomPanelC and the config title (id
                // 124), though the title view itself stays hidden; others get neither overlay nor
                // background image.
                if (AdBrandManager.getInstance().isSubscribed()) {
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
            // Without privacy acceptance RecommendFragment is the first page, so its layout moves
            // to index 0 here.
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
                if (recommendFragment != null) {
                    recommendFragment.onDataLoaded();
                }
            }

            if (recommendFragment != null) {
                recommendFragment.onPageChanged(page);
            }

            // Same shared layout as the accepted branch, shifted to pages 1, 3 and 4 because the
            // two leading pages are swapped.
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
                if(trendingFragment!=null){
                    trendingFragment.logImpression();
                }
                if (AdBrandManager.getInstance().isSubscribed()) {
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

        // HomeFragment2 sits at index 2 in both page orders, so this branch is outside the privacy
        // test. It hides the whole toolbar and shows adContainer2 and the second background image.
        if(page == 2){
            adContainer2.setVisibility(View.VISIBLE);
            adLabelText.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            toggleSearchPanel(false);
            if(homeFragment2!=null){
                // The NoOpEvent is posted on EventDispatcher only once HomeFragment2 exists; the
                // event object carries no data.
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

        // Index 5 is the subscription page; the title is cleared but left visible and the toolbar
        // forced visible.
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
        // Only the last page runs updateVipBadge; every other page hides commentButton. Example:
        // with the six pages from setupPages, only index 5 reaches updateVipBadge.
        if(fragmentList!=null && page == fragmentList.size() - 1){
            updateVipBadge();
        } else {
            commentButton.setVisibility(View.GONE);
        }
    }

    private void showHelpDialog() {
        // Called once from onCreate; the work is done by UIHelper.playSavedPlaylist.
        UIHelper.playSavedPlaylist(this);
    }

    /**
     * Chooses the layout routine for the page set readIntentExtras built: showPage2 for free users
     * (four pages), updatePageVisibility for the rest (six pages). Both the page-change listeners
     * and sa_aFs6 come through here.
     */
    private void showPage(int pageIndex) {
        if (isFreeUser()) {
            showPage2(pageIndex);
        } else {
            updatePageVisibility(pageIndex);
        }
    }

    /**
     * Set to true before the rv_aeG2 click opens the VIP page, and cleared on the next onResume.
     */
    private boolean autoPlay = false;

    /**
     * Fetches the Firebase messaging token into preferences, then subscribes to three topics built
     * from device data. Each subscription goes through subscribeToTopic2, which does nothing until
     * privacy is accepted and skips topics already recorded. When privacy is not yet accepted, a
     * source-count event is reported instead, with 1 for domestic users and 2 for others.
     */
    private void registerPushToken() {
        try {
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NotNullValue Task<String> task) {
                            // A failed token task leaves any token stored earlier untouched.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            String token = task.getResult();
                            PrefsUtils.putString(AppUiUtils.getAppContext(),
                                    AppConstants.KEY_PUSH_TOKEN, token);
                        }
                    });
        }catch (Exception e){

        }
        String language = Locale.getDefault().getLanguage();
        // getLocaleString is read twice; a null value gives an empty topic. Any '#' is stripped
        // because Firebase topic names only allow letters, digits and the characters - _ . ~ %.
        String locale = DeviceInfo3.getLocaleString() != null ?
                DeviceInfo3.getLocaleString().replace("#","") : "";
        subscribeToTopic2(locale, new StringCallback() {
            @Override
            public void onResult(String topic) {
                // After a successful subscription the topic is stored under KEY_TOPIC_PREFIX plus
                // its own name, with the topic as value.
                PrefsUtils.putStringNoContext(AppConstants.KEY_TOPIC_PREFIX+topic, topic);
            }
        });
        subscribeToTopic2(language, new StringCallback() {
            @Override
            public void onResult(String topic) {
                PrefsUtils.putStringNoContext(AppConstants.KEY_TOPIC_PREFIX+topic, topic);
            }
        });
        // getFirstInstallTime is multiplied by 1000, so it is treated as seconds and passed to the
        // formatter in milliseconds.
        String installDate = DateUtils.formatCompactDateGmt8(DeviceInfo3.getFirstInstallTime()*1000L);
        subscribeToTopic2(installDate, new StringCallback() {
            @Override
            public void onResult(String topic) {
                PrefsUtils.putStringNoContext(AppConstants.KEY_TOPIC_PREFIX+topic, topic);
            }
        });
        // Reported only while privacy is still unaccepted, which is also when all three
        // subscriptions above are skipped.
        if(!SongApi.isAgreedPrivacy()) {
            EventReporter.reportSourceCount(
                    "0",
                    isDomesticUser ? 1 : 2);
        }
    }

    /**
     * Registers HomeWatcherReceiver for system-dialog closing and pendingAction, and
     * ServiceStarterReceiver for screen and connectivity broadcasts. Both are unregistered in
     * onDestroy, so this must run at most once per instance.
     */
    private void registerHomeAndScreenReceivers() {
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter1.addAction(pendingAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The flags overload of registerReceiver exists from API 26; RECEIVER_EXPORTED lets
            // broadcasts from outside the app reach the receiver.
            registerReceiver(homeWatcher, intentFilter1, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeWatcher, intentFilter1);
        }
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter2.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Priority only affects the order among receivers of ordered broadcasts; normal broadcasts
        // ignore it.
        intentFilter2.setPriority(Integer.MAX_VALUE);
        screenReceiver = new ServiceStarterReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(screenReceiver, intentFilter2, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenReceiver, intentFilter2);
        }
    }

    private void resetPromoCounter() {
        PrefsUtils.getInt(
                App.getInstance().getApplicationContext(),
                AppConstants.KEY_PROMO_COUNT, -1);
    }

    /**
     * Registers NetworkReceiver for its own action. unregisterNetworkReceiver, called from
     * releaseBeforeDestroy, undoes this before super.onDestroy.
     */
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


    /**
     * Playback position from the launch intent (EXTRA_POSITION, default 0), used together with
     * currentBean by openSettingsTask.
     */
    int lastPosition;

    /**
     * Playlist from the launch intent. It stays null when the extra is missing or not a Playlist,
     * and openSettingsTask then does nothing.
     */
    Playlist currentBean;

    /**
     * Module number sent as a string ("47") in promo reports and to UIHelper.openPromoPage.
     */
    private int moduleId = 47;

    /**
     * Binds to the movieservice DownloadService without raising its priority
     * (BIND_NOT_FOREGROUND). playbackConnection stores the service and sets isServiceBound, which
     * releaseResources checks before unbinding.
     */
    private final void bindPlaybackService() {
        bindService(new Intent(this, DownloadService.class),
                this.playbackConnection,
                Context.BIND_NOT_FOREGROUND);
    }

    /**
     * Asks MediaChangeWatcher to call back and, on the UI thread, classifies App.resumedActivity
     * by simple class name: MainActivity 1, SearchActivity or EucrActivity 2,
     * DownloadManageActivity 3, PlaylistActivity or PlaylistDetailActivity 4, anything else 0.
     * Nothing is reported when no activity is resumed.
     */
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
                        .equals(SearchActivity.class.getSimpleName()) ||
                        App.resumedActivity.getClass().getSimpleName().equals(EucrActivity.class.getSimpleName())) {
                    mode = 2;
                } else if (App.resumedActivity.getClass().getSimpleName()
                        .equals(PlaylistActivity.class.getSimpleName()) ||
                        App.resumedActivity.getClass().getSimpleName().equals(PlaylistDetailActivity.class.getSimpleName())) {
                    mode = 4;
                } else if (App.resumedActivity.getClass().getSimpleName()
                        .equals(DownloadManageActivity.class.getSimpleName())) {
                    mode = 3;
                } else {
                    mode = 0;
                }
                EventReporter.sendCountEvent(mode);
            }
        }));
    }

    /**
     * Moves the bound DownloadService to the foreground at most once. It is skipped when the
     * service is not yet connected or already reports isForeground. Otherwise the
     * show-notification action goes through ContextCompat.startForegroundService and the service's
     * own startForegroundMode is called.
     */
    private final void startPlaybackService() {
        if (this.downloadService != null && !this.downloadService.isForeground()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction(DownloadService.ACTION_SHOW_NOTIFICATION);
            ContextCompat.startForegroundService(this, intent);
            this.downloadService.startForegroundMode();
        }
    }

    /**
     * Connection used by bindPlaybackService; its callbacks run on the main thread.
     */
    private final ServiceConnection playbackConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName name,
                                       @NotNull IBinder binder) {
            DownloadService.LocalBinder local = (DownloadService.LocalBinder) binder;
            // The service reference and bound flag are stored before refreshServiceState, because
            // startPlaybackService returns early while downloadService is null.
            MainActivity.setMovieService(MainActivity.this, local.getService());
            MainActivity.setRewardShown(MainActivity.this, true);
            MainActivity.refreshServiceState(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName name) {
            // Only the bound flag is cleared and the service reference is kept. releaseResources
            // then skips unbindService for this connection.
            MainActivity.setRewardShown(MainActivity.this, false);
        }
    };

    /**
     * Two preference values on a per-launch sequence. First run: the flag defaults to 1, so it
     * becomes 2 and the state becomes 2. Second run: the flag is 2 and the state 2 is lowered to
     * 1. From the third run on, neither branch changes anything.
     */
    private void migrateLegacyFlags() {
        if (PrefsUtils.getInt(this,
                AppConstants.KEY_LEGACY_FLAG, 1) == 1) {
            PrefsUtils.putInt(this, AppConstants.KEY_LEGACY_FLAG, 2);
            PrefsUtils.putInt(this, AppConstants.KEY_LEGACY_STATE, 2);
            return;
        }
        if ( PrefsUtils.getInt(this,
                AppConstants.KEY_LEGACY_STATE, 1) == 2) {
            PrefsUtils.putInt(this, AppConstants.KEY_LEGACY_STATE, 1);
        }
    }

    private void loadRecentItems() {
        // The window is stored in seconds with a default of 24 * 3600 = 86,400 s, i.e. 86,400,000
        // ms after the conversion below.
        long window = PrefsUtils.getLong(
                App.getAppContext(),
                AppConstants.KEY_RECENT_WINDOW_SECONDS, 24 * 3600);
        long windowMillis = window * 1000L;

        // The database query runs on a background thread. Only a non-empty result is handed to
        // BatchBannerTask on the UI thread, and any exception drops the whole batch.
        ThreadUtils.scheduleNow(() -> {
            try {
                List<BannerBean> items =
                        MtvDao.queryUnshownSince(windowMillis);
                if (items == null || items.isEmpty()) return;

                ThreadUtils.runOnUiThread(new BatchBannerTask(MainActivity.this, items));
            } catch (Exception ignored) {}
        });
    }

    /**
     * Must run after initViews, because titleView, bottomBar and castPanel are only assigned
     * there. It also sets the toolbar as the support action bar.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.sa_aEK7);
        this.toolbar7 = toolbar;
        setSupportActionBar(toolbar);
        titleView.setText(AppUiUtils.getStringById(R.string.app_name));
        titleView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        castPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes the listener registration done in setupCastAndAds. castContext stays null when Google
     * Play services are unavailable, so nothing runs then.
     */
    private void removeCastListeners() {
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    /**
     * Time of the first back press in the double-press-to-exit check in handleBackPress.
     */
    private long lastBackPressTime;

    Dialog castDialog;
    NetworkReceiver networkReceiver;

    private ServiceStarterReceiver screenReceiver;

    private CastSession castSession;
    /**
     * One listener instance is kept so removeCastListeners can detach the same object that was
     * added.
     */
    private final SessionManagerListener<CastSession> castSessionListener = new CastSessionListener();


    /**
     * Created inside setupCast only when Play services are available; it stays null otherwise.
     */
    private CastStateListener castStateListener;
    private DownloadService downloadService;
    /**
     * True between onServiceConnected and onServiceDisconnected. releaseResources unbinds only
     * while it is true.
     */
    private boolean isServiceBound;

    private HomeWatcherReceiver homeWatcher;

    /**
     * Created in onCreate and shown as a wait indicator while the invite request in onInviteClick
     * runs; both callbacks dismiss it.
     */
    MessageDialog popupWindow;

    /**
     * Update dialog from loadRemoteConfig, reached through getLoadingDialog and setLoadingDialog
     * so event handlers can update its status.
     */
    private UpdateDialog2 cloudDialog;

    ShareDialog2 promoDialog;

    /**
     * Facebook callback manager created in onCreate. onActivityResult forwards every result to it,
     * so it must exist before any result arrives.
     */
    private CallbackManager callbackManager;

    PromoBean promoBean = null;
    NoticeBean noticeBean = null;

    int labelIndex = 0;

    private String placementSpec = "15712*174";
    private String defaultLevel = "5";

    /**
     * Content id of the item opened from the resume card; sent in the resume report.
     */
    String lastSource;
    /**
     * Action of the last intent given to handleIntent; runPendingTask uses it as the key into
     * pendingTasks.
     */
    String lastTitle;
    String lastTitle2;
    String lastSubtitle;

    /**
     * Stores four player preferences, then opens Rsh1Activity with source 113 and from-type 1. The
     * preferences are written before startActivity so they are already set when the player starts.
     */
    Runnable openVideoPlayerTask = new Runnable() {
        @Override
        public void run() {
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_PLAYER_MODE, Rsh1Activity.mediaMode);
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_IS_VIDEO_PLAYER, true);
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_SHOW_VIDEO, true);
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_AUTO_PLAY, true);

            Intent intent1 = new Intent(MainActivity.this,
                    Rsh1Activity.class);
            intent1.putExtra(AppConstants.EXTRA_SOURCE, 113);
            intent1.putExtra(AppConstants.EXTRA_FROM_TYPE, 1);
            startActivity(intent1);
        }
    };

    /**
     * Registered in pendingTasks for ACTION_OPEN_PLAYER. It turns the video-player flag off and
     * opens Ieh7Activity with radio type 4, source 113 and from-type 1.
     */
    Runnable openPlayerTask = new Runnable() {
        @Override
        public void run() {
            PrefsStore.putPref(AppUiUtils.getAppContext(),
                    AppConstants.KEY_IS_VIDEO_PLAYER, false);
            Intent intent1 = new Intent(MainActivity.this,
                    Ieh7Activity.class);
            intent1.putExtra(AppConstants.EXTRA_RADIO_TYPE, 4);
            intent1.putExtra(AppConstants.EXTRA_SOURCE, 113);
            intent1.putExtra(AppConstants.EXTRA_FROM_TYPE, 1);
            startActivity(intent1);
        }
    };

    /**
     * Opens CypjActivity on the ABOUT content page.
     */
    Runnable openAboutTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(MainActivity.this, CypjActivity.class);
            intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.ABOUT.getValue());
            startActivity(intent);
        }
    };


    /**
     * Registered for ACTION_OPEN_SETTINGS. It plays currentBean from lastPosition through
     * UIHelper.playPlaylistWithAd, and does nothing when the intent carried no playlist.
     */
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

    /**
     * Selects the first HomeFragment2 in the page list without animation. It reads fragmentList
     * through getFragmentList, so on the free-user path, where that list is never filled, it does
     * nothing.
     */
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

    /**
     * Static and only compared against 0 and 1, which decide whether homeFragment's current title
     * is added to the search and invite reports.
     */
    public static int pageMode = 0;

    /**
     * True between onResume and onPause, like isResumed but static so other classes can read it.
     */
    public static boolean isActive = false;

    RelativeLayout bannerLayout;
    TextView bottomLabelA;
    TextView albumText;
    TextView bottomLabelB;
    IconImageView downloadButton;
    LinearLayout bottomPanelD;
    AboutDialog ratingDialog;
    View adView;
    IconImageView coverImage;
    TextView resumeButton;
    IconImageView ivToolbarIcon;
    IconImageView footerImage;
    View badgeView;
    IconImageView coverImage2;
    IconImageView ivTabSix;
    IconImageView ivMenu;
    IconImageView ivBanner;
    IconImageView bottomImage;
    String activationCode;
    IconImageView vipBadge;
    int savedPosition;
    IconImageView headerBar;
    IconImageView headerImage;
    IconImageView ivTabTwo;
    String extraTitle;
    IconImageView ivTabThree;
    TextView commentCountText;
    TextView artistText2;
    String extraValue;
    TextView genreText;
    TextView countText;
    TextView labelS;
    TextView labelL;
    TextView countdownText;
    TextView hintText2;
    SearchEditText adView2;

    /**
     * Delegates to UIHelper.showPendingPage with this activity.
     */
    Runnable showPageRunnable = new Runnable() {
        @Override
        public void run() {
            UIHelper.showPendingPage(MainActivity.this);
        }
    };

    ContentInfoBean contentBean = null;

    private boolean pendingRefresh = false;


    public void updateHintText() {
        // Cycles the search hint through AppPaths.pathList. Example: with three paths and
        // hintIndex 4, the hint shows entry 4 % 3 = 1. The counter advances even when the list is
        // empty, so the cycle continues once paths appear.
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
        // Returns the adShown field as it stands.
        return adShown;
    }

    /**
     * 打开搜索页，并按当前页（星球 / 卡片流 / 其他）与首页 Tab 状态上报来源。
     */
    public void reportTabLeave() {
        // Classifies the current pager page for the search page: 7 for MovieTabsFragment, 4 for
        // TrendingFragment, 5 for any other page. It stays 0 when the adapter is missing or not a
        // FragmentListPagerAdapter.
        int fragmentType = 0;
        SyncHelper.setClickSource(0);
        int currentItem = viewPager.getCurrentItem();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null && pagerAdapter instanceof FragmentListPagerAdapter) {
            Fragment currentFragment = ((FragmentListPagerAdapter) pagerAdapter).getItem(currentItem);
            if (currentFragment instanceof MovieTabsFragment) {
                fragmentType = 7;
            } else if (currentFragment instanceof TrendingFragment) {
                fragmentType = 4;
            } else {
                fragmentType = 5;
            }
        }

        // The current hint text is passed to the search page as its tag.
        UIHelper.openEucrPageWithTag(this, fragmentType, hintText2.getText().toString());

        // Report type 3 by default; it becomes 1 only when homeFragment exists and its inner page
        // index is not 0.
        int reportType = 3;
        if (pageMode == 0 || pageMode == 1) {
            if (homeFragment != null) {
                EventReporter.sendPairStrEvent(homeFragment.getCurrentTitle(), "1");
                if (homeFragment.getCurrentPageIndex() != 0) {
                    reportType = 1;
                }
            }
        }

        // Skipped for a launch that set pageIndex to 6. The reset below means only that first
        // search is skipped.
        if (pageIndex != 6) {
            EventReporter.reportAdClick(2, "", "", "", "", reportType);
        }
        pageIndex = 1;
    }

    /**
     * 切到第 0 个 Tab 并上报。
     */
    public void openPlaylistTab() {
        // Switches the pager to page 0 with animation (handleBackPressDummy only calls
        // setCurrentItem).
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
        // The source argument is not used. The jump needs homeFragment, which only the setupPages
        // path creates, and only when ads are available.
        if (homeFragment == null) {
            return;
        }
        viewPager.setCurrentItem(1);
    }

    /**
     * 显示分享弹框（已在显示时不重复弹出）。
     */
    public void showLoadingDialog() {
        // Does nothing while the previous ShareDialog2 is still showing; otherwise a new dialog
        // replaces the reference.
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
        // The check runs when the delay fires, because the banner may already have been hidden by
        // its own buttons in the meantime.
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
        // Reports, resumes playback with source 102 and type 1, then broadcasts
        // ACTION_REFRESH_LIST so the notification service refreshes its list.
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
        Intent intent = new Intent(this, CypjActivity.class);
        intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.FEEDBACK.getValue());
        startActivity(intent);
    }

    /**
     * openSearch.
     */
    public void openSearch() {
        // The marquee's current text becomes the search query; pageIndex travels as an extra so
        // the search page sees a 6-launch too.
        String query = marqueeText.getText();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.EXTRA_QUERY, query);
        intent.putExtra(ConfigHelper.decryptAes("", ""), pageIndex);
        startActivity(intent);
        // EventDispatcher listeners are told about the switch after the search activity has been
        // started.
        EventDispatcher.getInstance().send("SWITCH_TO_SEARCH");
        if (pageIndex != 6) {
            EventReporter.reportSingleValue("3");
        }
        pageIndex = 1;
    }

    public void showRatingDialog() {
        // A second call while the dialog is up returns early. Otherwise ABOUT_SHOWN_KEY is
        // cleared, adView hidden and a dialog with an empty confirm handler shown.
        if (ratingDialog != null && ratingDialog.isShowing()) {
            return;
        }
        PrefsUtils.putBoolean(this, AppConstants.ABOUT_SHOWN_KEY, false);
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
        // Looks for resumable downloads in both tables: any video or music row with type 3 whose
        // downStatus is not 8. Each loop stops at its first match. When one exists, the
        // movieservice DownloadService is started with ACTION_START_ALL and then bound. This runs
        // on the background thread started by initBackgroundServices.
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
            Intent serviceIntent = new Intent(this, com.music.youngradiopro.downservice.movieservice.DownloadService.class);
            serviceIntent.setAction(com.music.youngradiopro.downservice.movieservice.DownloadService.ACTION_START_ALL);
            serviceIntent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, com.music.youngradiopro.downservice.movieservice.DownloadService.ACTION_PAUSE_ALL);
            // On API 26+ a service started with startForegroundService must call startForeground
            // itself within the platform's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
            // Binding lets playbackConnection call startPlaybackService once the service is
            // connected.
            bindPlaybackService();
        }
    }

    /**
     * 启动 {@link com.music.youngradiopro.downservice.DownloadService}（API 26+ 以前台服务方式）。
     */
    public void startBackgroundService() {
        // Uses the downservice DownloadService, a different class from the imported movieservice
        // one. The extra key comes from the movieservice class while the value comes from this
        // one, so a change to either constant affects this intent.
        Intent downloadIntent = new Intent(this, com.music.youngradiopro.downservice.DownloadService.class);
        downloadIntent.setAction(com.music.youngradiopro.downservice.DownloadService.ACTION_RETRY);
        downloadIntent.putExtra(
                com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY,
                com.music.youngradiopro.downservice.DownloadService.ACTION_STOP_ALL
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService((downloadIntent));
        } else {
            startService(downloadIntent);
        }
    }

    /**
     * Resets the static icons and texts of the tab bar and panels. Icons are set by number through
     * setMyImageDrawable and texts come from ConfigHelper config values. It runs from initViews,
     * from applyThemeColors before each tab highlight and after a text refresh. All fields used
     * here must already be assigned by initViews.
     */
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
        // The user type defaults to 0. Only type 1 changes anything: hintText2 takes config value
        // 184 instead of 195, while bottomLabelA gets value 764 in both cases.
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
        // Volume keys go to Cast first while a session exists. getSharedInstance throws when Cast
        // cannot start, and the catch then falls back to normal key handling.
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

        // The stored value has the form "x##seconds". The badge shows while the seconds part is
        // later than now. Example: "a##1000" with the current epoch second at 900 shows it. A
        // value without "##" or with a non-numeric part throws and leaves the badge as it was.
        try {
            String expireValue = PrefsUtils.getString(App.getAppContext(), AppConstants.TOKEN_EXPIRE_KEY, "");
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
        // Only the invite entry (ll_aQL9) is handled; the click dispatcher routes only that id
        // here.
        int clickedId = view.getId();
        if (clickedId != R.id.ll_aQL9) {
            return;
        }

        // Tapping while the badge is visible hides it and stores TRUE under AD_DISABLED_KEY.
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
                InviteResponseBean response = JsonUtils.fromJson(body, InviteResponseBean.class);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // k1 == "1" with an invite pop2 opens InviteDialog. Any other k1 shares invite
                // text1 through the system chooser. A missing invite or empty text does nothing
                // beyond the report.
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
                                // The response can arrive after the user has left, so the chooser
                                // is only started while the activity is not finishing.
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
        // The promo close button only hides the promo layout.
        if (id == R.id.iv_aEx5) {
            hideAdBanner();
        } else if (id == R.id.rl_aFp7) {
            // Opens the promo page for moduleId and reports code 17; the other button below
            // reports 16.
            SyncHelper.clearUserSession(true);
                UIHelper.openPromoPage(this, "" + moduleId, "");
            EventReporter.reportErrorEvent("" + moduleId, 17, "1", "", "");

        } else if (id == R.id.sp_aLU7) {
            AdBrandBean brandBean = AdBrandManager.getInstance().getBrandBean();
            // If the target package is installed, only a share count is sent. Otherwise the brand
            // ad link is built from the current AdBrandBean and opened, after App.adReady is
            // cleared. With no brand bean, nothing opens but the report still goes out.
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
        // Free users use getTabIndex (four ids for four pages); others use resolveTabIndex, whose
        // mapping follows the privacy-dependent page order. An unknown view maps to 0.
        if (isFreeUser()) {
            tabIndex = mapViewToIndex(view, 0);
        } else {
            tabIndex = resolveTabIndex(view, 0);
        }

        // The page changes only when the index exists in the adapter. Example: index 5 with a
        // four-page adapter is ignored, but currentTab is still updated.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > tabIndex) {
            viewPager.setCurrentItem(tabIndex, false);
        }

        // When ClickThrottle.isFastClick() reports true and the index equals the previous tab,
        // TAB_SWITCH_EVENT is posted on EventBus for the fragments.
        if (ClickThrottle.isFastClick() && currentTab == tabIndex) {
            EventBus.getDefault().post(AppConstants.TAB_SWITCH_EVENT);
        }
        currentTab = tabIndex;



    }


    @Override
    public Resources getResources() {
        // While ads are not allowed, AutoSizeCompat re-applies its density to the global resources
        // on every call, because other code can reset the density between lookups.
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
                if (homeFragment2 != null) {
                    homeFragment2.onActivityResult(requestCode, resultCode, data);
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

        // Before privacy acceptance the double-press exit in handleBackPress applies instead of
        // the exit dialogs.
        if (!SongApi.isAgreedPrivacy()) {
            handleBackPress();
            return;
        }
        boolean isDefaultPage = viewPager.getCurrentItem() == 0;

        // On the first page, any pending TS, MP3 or MP4 download gives showExitDialog(true), which
        // skips the promo and brand-ad dialogs. Otherwise showExitDialog(false) may show them.
        // Other pages go back to page 0 instead of exiting.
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

        // Config is loaded first because applyDrawablesAndTexts and many views read ConfigHelper
        // values during the steps below.
        ConfigHelper.getInstance().loadConfig();
        ConfigHelper.getInstance().deleteOldCache();

        // requestFeature only works before the content view exists, so these window changes come
        // ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Lays content out under a transparent status bar; the flag to draw system bar backgrounds
        // is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupCast();

        // Static ad flags are reset on each creation, so a recreate also re-enables interstitials
        // and resets the rewarded-ad showing flag.
        App.currentActivity = this;
        RewardedAdManager.isShowing = false;
        InterstitialAdManager2.canShowAd = true;
        InterstitialAdManager.canShowAd = true;
        App.adsEnabled = true;
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.LAUNCH_MODE_KEY, 1);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.FIRST_LAUNCH_FLAG_KEY, Boolean.TRUE);
        // Shared-media extras are handled before the views exist; handleMediaIntent only writes
        // preferences and starts playback.
        handleIncomingIntent(getIntent());
        PrefsStore.putPref(this, AppConstants.DEVICE_REGISTERED_KEY, Boolean.TRUE);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.NOTICE_SEEN_KEY, Boolean.TRUE);

        // The last-active time is written only on the first start recorded in cacheStore; the flag
        // set just after makes later starts skip it.
        if (!App.cacheStore.getBoolean(AppConstants.STARTUP_FLAG_KEY, false)) {
            long currentTime = new Date().getTime();
            PrefsUtils.putLong(this, AppConstants.LAST_ACTIVE_TIME_KEY, currentTime);
        }

        App.cacheStore.putBoolean(AppConstants.STARTUP_FLAG_KEY, Boolean.TRUE);

        callbackManager = CallbackManager.Factory.create();

        popupWindow = new MessageDialog(this);
        // Order matters: initViews assigns every view field, initToolbar then uses them, and
        // readIntentExtras builds the pager pages on top of both.
        initViews();
        initToolbar();
        readIntentExtras();

        registerConnectivityReceiver();
        syncNotifyState();

        // Deep-link handling, receivers and background download loading run after the pages exist,
        // since some of their paths switch pages or show dialogs.
        initDeepLinks();
        registerHomeAndScreenReceivers();
        initBackgroundServices();

        // Both outcomes end in setupMarquee, so the marquee always gets at least its default text.
        requestHomeData();

        showHelpDialog();
        // Runs after the pages exist, because an activation code makes it post a jump to the last
        // page.
        handleIntent(getIntent());
        showResumeCard();
        showNoticeDialog();

        logSigningHashes(this);

        // Runs once here and again from each deep-link handler, after they store a link.
        handleSavedDeepLink();
        registerPushToken();
        requestNotificationPermission();

        logRetentionEvents();
        migrateLegacyFlags();
        logStoredValue();
        reportForegroundActivity();
        loadRecentItems();
    }
    public TextView castDeviceText;
    RelativeLayout castInfoLayout;
    RelativeLayout castControlLayout;
    MediaRouteButton castButton;
    View placeholderView;
    RelativeLayout adBannerLayout;
    TextView castHintText;
    LinearLayout bottomPanelB;
    FrameLayout adContainer;
    IconImageView drawerView;
    IconImageView headerIcon;
    TextView headerLabel;
    TextView labelF;
    TextView bufferingText;
    TextView hintText;
    LinearLayout bottomPanelF;
    LinearLayout bottomPanelG;
    LinearLayout bottomPanelH;
    RelativeLayout bottomBar2;
    RelativeLayout bottomPanel;
    RelativeLayout adPlaceholder;
    RelativeLayout adContainer3;
    Button actionButton;
    LinearLayout bottomPanelE;
    TextView counterLabel;

    TextView counterLabelB;
    TextView labelD;
    IconImageView actionIcon;
    RelativeLayout floatingPlayer;

    TextView headerText;

    TextView buttonLabel;
    TextView counterText;
    IconImageView bannerImage;

    /**
     * Value getStoredResolution returns; fetchResolutionConfig compares the server resolution
     * against it.
     */
    private String adSlotId = "";


    /**
     * Source category that getCurrentQuality returns; deep-link handling sets it to "5" and the
     * deferred app link to "3".
     */
    private String  categoryId   ="5";

    private boolean isFreeUser() {
        // Any user who is not VIP takes the free path with four pages, here and in needsSetup.
        return !SyncHelper.isVipUser();
    }

    static String getStoredResolution(MainActivity activity) {
        return activity.adSlotId;
    }

    static String getCurrentQuality(MainActivity activity) {
        return activity.categoryId;
    }



    /**
     * Assigns every view field by id, then attaches the click listener and applies icons and
     * texts. Those two calls read fields assigned above, so they must stay at the end.
     */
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
        headerLayout = findViewById(R.id.main_header_layout);
        tabLayout = findViewById(R.id.main_tab_layout);
        homeTabIcon = findViewById(R.id.main_home_tab_icon);
        fallbackTabIcon = findViewById(R.id.main_fallback_tab_icon);
        bottomLabelC = findViewById(R.id.main_bottom_label_c);
        ivTabFive = findViewById(R.id.main_tab_five);
        ivMenu = findViewById(R.id.main_menu_icon);
        vipBadge = findViewById(R.id.main_vip_badge);
        castIcon = findViewById(R.id.main_cast_icon);
        logoView = findViewById(R.id.main_logo);
        actionLayout = findViewById(R.id.main_action_layout);
        newBadge = findViewById(R.id.main_new_badge);
        newCountText = findViewById(R.id.main_new_count);
        messageBadge = findViewById(R.id.main_message_badge);
        promoLayout = findViewById(R.id.rl_aFp7);
        promoIcon = findViewById(R.id.sp_aLU7);
        promoTitleText = findViewById(R.id.main_promo_title);
        promoMessageText = findViewById(R.id.main_promo_message);
        promoConfirmText = findViewById(R.id.btn_acT5);
        promoCancelText = findViewById(R.id.iv_aEx5);

        // Listeners are attached before applyDrawablesAndTexts. Neither depends on the other, but
        // both need the findViewById calls above.
        bindClickListeners();
        applyDrawablesAndTexts();
    }

    /**
     * Attaches the Cast listeners (removeCastListeners detaches them) and picks up an already
     * running session. With no current ad, the placeholder appears once the watch count reaches
     * the threshold of 3 when the short threshold applies, else 10. Example: count 4 under the
     * short threshold shows it unless shouldHidePlaceholder. With a current ad, the cast banner
     * and button are hidden.
     */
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

        if (AdBrandManager.getInstance().getCurrentAd() == null) {
            int visitCount = AdBrandManager.getInstance().getWatchCount();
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
        // The windows are open intervals of seconds since install: 43,200–172,800 (12 h to 2
        // days), 172,800–259,200, 345,600–432,000 and 518,400–604,800. A flag is set only when a
        // launch falls inside its window. A launch at exactly 172,800 s matches none, and a missed
        // window is never logged later. A logging failure still sets the flag.
        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY1, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - DevicesUtils.getInstallTime();
            if (elapsed > 43200L && elapsed < 172800L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringDecoder.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY1, true);
            }
        }

        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY2, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - DevicesUtils.getInstallTime();
            if (elapsed > 172800L && elapsed < 259200L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringDecoder.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY2, true);
            }
        }

        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY4, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - DevicesUtils.getInstallTime();
            if (elapsed > 345600L && elapsed < 432000L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringDecoder.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY4, true);
            }
        }

        if (!PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY6, false)) {
            long elapsed = System.currentTimeMillis() / 1000L - DevicesUtils.getInstallTime();
            if (elapsed > 518400L && elapsed < 604800L) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode("", ""), null);
                    AppEventsLogger.newLogger(this).logEvent(StringDecoder.decode("", ""), new Bundle());
                } catch (Exception e) {
                }
                PrefsUtils.putBoolean(App.getAppContext(), Constants.KEY_RETENTION_DAY6, true);
            }
        }
    }

    /**
     * Stores and reports the server region tag, sending "0" when it is empty. Then it subscribes
     * to a topic made of a decoded prefix plus the tag with '-' replaced by '_'. Example: tag
     * "en-US" gives the suffix "en_US". A missing data object throws and is swallowed.
     */
    private void saveRegionTag(RemoteConfigBean result) {
        try {
            if (!TextUtils.isEmpty(result.getData().getRegion_tag())) {
                PrefsUtils.putString(AppUiUtils.getAppContext(), Constants.KEY_REGION_TAG, result.getData().getRegion_tag());
                EventReporter.reportRegion(result.getData().getRegion_tag(), isDomesticUser ? 1 : 2);
            } else {
                EventReporter.reportRegion("0", isDomesticUser ? 1 : 2);
            }
            String topic = StringDecoder.decode("", "")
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


    /**
     * VIP users skip this request. The request parameter comes from preferences with default "0".
     */
    private void fetchResolutionConfig() {
        if (SyncHelper.isVipUser()) return;
        ApiClient.fetchConfig(PrefsUtils.getString(this, Constants.KEY_CONFIG_PARAM, "0"),
                new ResponseCallback() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Indexed event codes: 2 failure, 3 empty or unparsable body, 1 success.
                        AdEventTracker.logIndexedEvent(2, message);
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(int requestCode, String json) {
                        ConfigResponseBean resp = JsonUtils.fromJson(json, ConfigResponseBean.class);
                        if (resp == null || resp.getData() == null) {
                            AdEventTracker.logIndexedEvent(3, "");
                            return;
                        }
                        boolean reloaded = false;
                        AdEventTracker.logIndexedEvent(1, "");
                        PrefsUtils.putString(MainActivity.this, Constants.KEY_CONFIG_MSG, resp.getMsg());
                        try {
                            // Wrapped on its own so a missing rs block does not stop the fields
                            // after it from being saved.
                            AdBrandManager.getInstance().setHls(resp.getData().getRs().getHLS());
                        } catch (Exception e) {
                        }
                        PrefsUtils.saveString(Constants.KEY_CONFIG_JSON, json);
                        ConfigData vdata = resp.getData();
                        AdBrandManager.getInstance().resolution = vdata.getResolution();
                        AdBrandManager.getInstance().sword = vdata.getSword();
                        // The resolution check runs until it succeeds once. A match marks the user
                        // unlocked, stores state "1" and recreates the activity at the end. A
                        // mismatch stores state "3" and reports, and leaves the checked flag
                        // false, so the next call checks again.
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
                        // VIP status is checked again at callback time; the api1 and dp values are
                        // only saved for VIP users.
                        if (SyncHelper.isVipUser()) {
                            if (!TextUtils.isEmpty(vdata.getApi1())) {
                                PrefsUtils.putString(App.getAppContext(), Constants.KEY_API1, vdata.getApi1());
                            }
                            if (!TextUtils.isEmpty(vdata.getDp())) {
                                PrefsUtils.putString(App.getAppContext(), Constants.KEY_DP, vdata.getDp());
                            }
                        }
                        // recreate comes last so every preference above is written before the
                        // activity restarts and reads them.
                        if (reloaded) {
                            recreate();
                        }
                    }
                });
    }

    private void runPendingTask() {
        // The intent action is the key. An action with no registered task, or no action at all,
        // runs nothing.
        Runnable task = pendingTasks.get(lastTitle);
        if (task != null) {
            task.run();
        }
    }

    private void setupMarquee() {
        // Shows one default text (language entry 105) in the marquee; showTrendingSearch replaces
        // it with keywords when they are available.
        String msg = LanguageManager.getInstance().getText(105);
        ArrayList<String> texts = new ArrayList<>();
        texts.add(msg);
        marqueeText.setList(texts);
        marqueeText.startScroll();
    }
    TextView eighthTabLabel;
    IconImageView secondTabIcon;
    TextView ninthTabLabel;
    IconImageView thirdTabIcon;
    IconImageView sixthTabIcon;
    TextView tenthTabLabel;
    IconImageView seventhTabIcon;
    IconImageView fourthTabIcon;
    IconImageView eighthTabIcon;
    TextView eleventhTabLabel;
    IconImageView ninthTabIcon;
    TextView twelfthTabLabel;
    IconImageView fifthTabIcon;
    ImageView twelfthTabIcon;
    TextView secondTabLabel;
    IconImageView settingsIcon;
    IconImageView eleventhTabIcon;
    IconImageView firstTabIcon;
    RelativeLayout footerLayout;
    TextView timeText;
    TextView statusText;
    TextView messageText;
    TextView seventhTabLabel;
    LinearLayout menuPanel;
    TextView thirdTabLabel;
    TextView fifthTabLabel;
    TextView fourthTabLabel;
    TextView sixthTabLabel;
    TextView firstTabLabel;
    View maskView;
    public TextView titleText;
    public TextView subtitleText;
    LinearLayout tabBar;
    IconImageView tenthTabIcon;
    private ArgFragment extraFragment;

    /**
     * Static accessors and setters like this one give anonymous classes, receivers and listeners
     * access to private instance state.
     */
    static UpdateDialog2 getLoadingDialog(MainActivity activity) {
        return activity.cloudDialog;
    }

    static CastSession getCastSession(MainActivity activity) {
        return activity.castSession;
    }

    /**
     * Returns adRetryCount: 1, or 2 after the sa_aFs6 click.
     */
    static int getPageIndex(MainActivity activity) {
        return activity.adRetryCount;
    }

    private void syncNotifyState() {
        // Pushes the stored sync flag to DataManager on the io scheduler. The subscriber ignores
        // the result and any error, so a failure is silent. It runs on create and after every
        // activity result.
        boolean enabled = App.cacheStore.getBoolean(AppConstants.SYNC_ENABLED, false);
        DataManager.getInstance().setSyncEnabled(enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean ok) {
                    }
                });
    }

    static HomeTabFragment getMainFragment(MainActivity activity) {
        return activity.homeFragment;
    }

    private void initAdSdks() {
        // Releases both interstitial managers and the banner, then marks
        // AdBrandManager.adsCleared.
        InterstitialAdManager2.getInstance().clearAd();

        BannerAdManager.getInstance().destroyBanner();

        InterstitialAdManager.getInstance().release();

        AdBrandManager.getInstance().adsCleared = true;
    }

    static HomeFragment2 getHomeFragment2(MainActivity activity) {
        return activity.homeFragment2;
    }

    /**
     * First-resume network setup, reached through loadData from onResume. Order: YouTube base URL,
     * ad config, billing (whose callbacks load remote config), playlist ad config, and the
     * feedback prompt subscription.
     */
    private void initOnce() {
        if (initialized) {
            return;
        }
        initialized = true;
        loadYoutubeBaseUrl();
        fetchAdConfig();
        setupBillingClient();
        PlaylistUtils.loadAdConfig(this);
        showFeedbackPrompt();
    }

    static List getFragmentList(MainActivity activity) {
        return activity.fragmentList;
    }

    private void requestNotificationPermission() {
        // Asks once for notification permission on API 33+, outside restricted mode, while not yet
        // granted. The result comes back to onRequestPermissionsResult with request code 101.
        boolean hasAsk = PrefsUtils.getBoolean(this, AppConstants.NOTIFICATION_PERMISSION_ASKED, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !LanguageManager.isRestrictedMode()
                && !hasAsk
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    static RadioFragment getRadioTabFragment(MainActivity activity) {
        return activity.radioTabFragment;
    }

    // Puts every tab icon back to its default image and every tab label back to the default colour
    private void resetTabStyles() {
        // These tab views use two loading routes: numbered icons through setMyImageDrawable and
        // drawable resources through ImageLoader or setImageResource. Every label gets the same
        // rv_aOt colour.
        firstTabIcon.setMyImageDrawable(469);
        ImageLoader.loadDrawable(this, secondTabIcon, com.music.youngradiopro.R.drawable.warethroughglss);
        thirdTabIcon.setImageResource(com.music.youngradiopro.R.drawable.wisepurchasewthn);
        fourthTabIcon.setMyImageDrawable(477);
        fifthTabIcon.setImageResource(com.music.youngradiopro.R.drawable.rootprintoutsbst);
        ImageLoader.loadDrawable(this, sixthTabIcon, com.music.youngradiopro.R.drawable.wisepurchasewthn);
        ImageLoader.loadDrawable(this, seventhTabIcon, com.music.youngradiopro.R.drawable.zerofourscoreprg);
        ImageLoader.loadDrawable(this, eighthTabIcon, com.music.youngradiopro.R.drawable.toneinstancesrch);
        ninthTabIcon.setMyImageDrawable(453);
        tenthTabIcon.setMyImageDrawable(79);
        eleventhTabIcon.setMyImageDrawable(310);
        firstTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        twelfthTabIcon.setImageResource(com.music.youngradiopro.R.drawable.toneinstancesrch);
        secondTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        thirdTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        fourthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        firstTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        fifthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        sixthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        seventhTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        eighthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        ninthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        tenthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        eleventhTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
        twelfthTabLabel.setTextColor(ContextCompat.getColor(this, com.music.youngradiopro.R.color.rv_aOt));
    }

    static String getCurrentId(MainActivity activity) {
        return activity.accessToken;
    }

    private void fetchAdConfig() {
        // Loads the ad configuration. On failure the interstitial interval is stored as 0. On
        // success the raw body is cached when non-empty and the parsed fields are copied into
        // AdBrandManager and preferences. Nothing past the cache step happens when the data block
        // is missing.
        ApiRequests.requestConfig(new ApiCallback2() {
            @Override
            public void onFailure(int code, String error) {
                PrefsStore.putInt(MainActivity.this, AppConstants.INTER_SCREEN_AD_SECS, 0);
            }

            @Override
            public void onSuccess(int code, String response) {

                if (!TextUtils.isEmpty(response)) {
                    PrefsUtils.saveString(AppConstants.AD_CONFIG_RESPONSE, response);
                }

                AdConfigBean config = JsonUtils.fromJson(response, AdConfigBean.class);

                AdConfigBean.DataBean data = config.data;

                if (null != data) {
                    // 缓存广告ECPM
                    String ecpm = !TextUtils.isEmpty(data.ecpm)
                            ? data.ecpm
                            : "0";

                    PrefsUtils.putString(App.getContext(), AppConstants.AD_ECPM, ecpm);

                    // Only brand_ad == 1 enables brand ads. For cmdbtn the test is reversed: only
                    // 0 disables the button and any other value enables it.
                    if (data.brand_ad == 1) {
                        AdBrandManager.getInstance().setBrandAd(true);
                    } else {
                        AdBrandManager.getInstance().setBrandAd(false);
                    }

                    if (data.cmdbtn == 0) {
                        AdBrandManager.getInstance().setCmdButton(false);
                    } else {
                        AdBrandManager.getInstance().setCmdButton(true);
                    }

                    // The fields below are copied as they arrive, so AdBrandManager holds the
                    // latest server values until the next response.
                    AdBrandManager.getInstance().xcdAvailable = data.xcd_availble;
                    AdBrandManager.getInstance().playlistReg = data.playlist_reg;
                    AdBrandManager.getInstance().bannerAdSecs = data.banner_ad_secs;
                    AdBrandManager.getInstance().mReward = data.mreward;
                    AdBrandManager.getInstance().mBannerSecs = data.mbanner_secs;
                    AdBrandManager.getInstance().myd = data.myd;
                    AdBrandManager.getInstance().adPlaySec = data.ad_play_sec;
                    AdBrandManager.getInstance().lineSwSec = data.line_sw_sec;
                    AdBrandManager.getInstance().playLockTlimit = data.play_lock_tlimit;
                    AdBrandManager.getInstance().c1 = data.c1;
                    AdBrandManager.getInstance().c11 = data.c11;

                    if (null != data.app1) {
                        AdBrandManager.getInstance().app1Link = data.app1.link;
                        AdBrandManager.getInstance().app1Title = data.app1.title;
                    }

                    AdBrandManager.getInstance().tel1 = data.tel1;
                    AdBrandManager.getInstance().tel2 = data.tel2;
                    AdBrandManager.getInstance().tel4 = data.tel4;
                    AdBrandManager.getInstance().k26 = data.k26;
                    AdBrandManager.getInstance().k5 = data.k5;
                    AdBrandManager.getInstance().k8 = data.k8;

                    AdBrandManager.getInstance().i2 = data.i2;
                    AdBrandManager.getInstance().c4 = data.c4;

                    AdBrandManager.getInstance().l2 = data.l2;
                    AdBrandManager.getInstance().l2 = data.l2;


                    // k12 == 1 hides the cast banner and button. The report sends "1" for that
                    // case and "2" otherwise.
                    if (data.k12 == 1L) {
                        adBannerLayout.setVisibility(View.GONE);
                        castButton.setVisibility(View.GONE);
                    }
                    EventReporter.reportTextPairTwo("1", data.k12 == 1L ? "1" : "2");

                    // A missing or bundle-less airplay config is stored as "" so a stale config
                    // from an earlier response is not kept.
                    if (null != data.airplay && !TextUtils.isEmpty(data.airplay.bundleid)) {
                        String airplayStr = JsonUtils.toJson(data.airplay);
                        PrefsUtils.putString(App.getContext(), AppConstants.AIRPLAY_CONFIG, airplayStr);
                    } else {
                        PrefsUtils.putString(App.getContext(), AppConstants.AIRPLAY_CONFIG, "");
                    }

                    // LevelPlay is initialised only when the `is` block carries an account, and
                    // only after its JSON is stored for later reads.
                    if (null != data.is && !TextUtils.isEmpty(data.is.getAccount())) {
                        String isStr = JsonUtils.toJson(data.is);
                        PrefsUtils.putString(App.getContext(), AppConstants.IS_CONFIG, isStr);
                        invokeInitLevelPlay(MainActivity.this);
                    }

                    if (null != data.ias1) {
                        AdBrandManager.getInstance().ias1 = data.ias1;
                    }

                    PrefsUtils.putString(App.getContext(), AppConstants.K17_VALUE, data.k17);

                    List<String> bb = data.s1;

                    // A non-empty s1 list is stored, then AppInfoHelper.verifySignature runs.
                    if (bb != null && bb.size() > 0) {
                        ListPrefStore.saveList(MainActivity.this, AppConstants.S1_LIST, data.s1);
                        AppInfoHelper.verifySignature(MainActivity.this);
                    }

                    if (null != data.whale_regular) {
                        AdBrandManager.getInstance().setWhaleRegular(data.whale_regular);
                    }

                    PrefsStore.putInt(MainActivity.this, AppConstants.INTER_SCREEN_AD_SECS, data.inter_screen_ad_secs);

                    AdConfigBean.HeadLinkBean head_link = data.head_link;

                    if (null != head_link) {
                        String link_3 = head_link.link_3;
                        if (null != link_3) {
                            // Only a non-null link_3 replaces the static currentSource, so an
                            // absent value keeps the previous one.
                            currentSource = link_3;
                        }
                    }


                    // The preload value goes into ExoMediaPlayer's static buffer setting before
                    // CONFIG_LOADED is posted. Listeners of that event see every field above it,
                    // but k24 is written after the post.
                    ExoMediaPlayer.bufferDurationsMs = data.preload;
                    EventDispatcher.getInstance().post(AppConstants.CONFIG_LOADED);

                    PrefsUtils.putValue(App.getContext(), AppConstants.K24_VALUE, data.k24);
                }

            }
        });
    }

    static String getCurrentTitle(MainActivity activity) {
        return activity.channelId;
    }

    private void ensureLoggedIn() {
        // When the user is not logged in, fetches the resolution config. runUpdateCheck reaches
        // this after billing finds a purchase.
        if (!SongApi.isLoggedIn()) {
            fetchResolutionConfig();
        }
    }

    static void setCategoryId(MainActivity activity, String c) {
        activity.categoryId = c;
    }

    private void requestHomeData() {
        // Status must be 200 in a successful HTTP response. Every outcome, including success
        // through showBean, ends in setupMarquee.
        SongApi.fetchHomeData(new ListenerCallback<HomeDataBean>() {
            @Override
            public void onFailure(Call<HomeDataBean> call, Throwable throwable) {
                super.onFailure(call, throwable);
                invokeUpdateTitles(MainActivity.this);
            }

            @Override
            public void onResponse(Call<HomeDataBean> call, Response<HomeDataBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    HomeDataBean bean = response.body();
                    if (bean == null || bean.status != 200) {
                        invokeUpdateTitles(MainActivity.this);
                        return;
                    }

                    showBean(MainActivity.this, bean);
                } else {
                    invokeUpdateTitles(MainActivity.this);
                }
            }
        });
    }

    // Shows the marker only while the flag is on and it has not been shown before
    private void showNewFeatureTip() {
        // The pending-tip flag defaults to true and is cleared on every call, whatever the feature
        // flag. The marker can therefore appear only on the very first call, and only if the
        // feature flag is 1 at that moment.
        int featureFlag = PrefsUtils.getInt(AppUiUtils.getAppContext(), AppConstants.NEW_FEATURE_FLAG, 0);
        Context context = AppUiUtils.getAppContext();
        String tipKey = AppConstants.NEW_FEATURE_TIP_PENDING;
        boolean showTip = PrefsUtils.getBoolean(context, tipKey, true);
        if (featureFlag == 1 && showTip) {
            labelL.setVisibility(View.VISIBLE);
        }
        PrefsUtils.putBoolean(AppUiUtils.getAppContext(), tipKey, false);
    }

    static void setLoadingDialog(MainActivity activity, UpdateDialog2 dialog) {
        activity.cloudDialog = dialog;
    }

    ImageView logoView;
    RecentPlayBean currentBook = null;
    HistoryBean currentChapter = null;

    /**
     * Applies one incoming link. It is ignored when links are disabled, the uri is null, or its
     * timestamp query value is more than 86,400 s old. Example: a link stamped 90,000 s ago is
     * dropped. A non-numeric timestamp throws and the catch drops the whole link.
     */
    private void handleDeepLink(Uri uri, String utmSource, String utmCampaign, String utmMedium) {
        try {
            if(!AdBrandManager.getInstance().isLinkEnabled()){
                return;
            }
            if (uri == null) {
                return;
            }

            // links older than one day are ignored
            String expire = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            if(!TextUtils.isEmpty(expire)){
                int expireTime=Integer.parseInt(expire);
                if(System.currentTimeMillis()/1000-expireTime>24 * 3600){
                    return;
                }
            }
            // The referral value is synced whether or not it is present.
            String referral = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            SyncHelper.syncUserByToken(referral);
            String bookType = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String type = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String bookId = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String bookName = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String chapterSeq = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            if(!TextUtils.isEmpty(type)){
                PrefsUtils.putString(this, AppConstants.KEY_LINK_TYPE, type);
            }
            // Only types containing one of four decoded markers continue. Without a content id, a
            // non-excluded type saves its category and shows PricePromptDialog, while an excluded
            // type saves the category only for type "2". With a content id, the same category rule
            // applies and the link flag is set once with its pending type. Then a player or
            // episode page opens, chosen by the name value.
            if(!TextUtils.isEmpty(bookType)){
                if(bookType.trim().contains(ConfigHelper.decryptAes("",""))||
                        bookType.trim().contains(ConfigHelper.decryptAes("",""))||
                        bookType.trim().contains(ConfigHelper.decryptAes("",""))||
                        bookType.trim().contains(ConfigHelper.decryptAes("",""))
                        ){
                    if(TextUtils.isEmpty(bookId)){
                        if(!bookType.contains(ConfigHelper.decryptAes("",""))&&!bookType.trim().contains(ConfigHelper.decryptAes("",""))){
                            PrefsUtils.putString(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                            new PricePromptDialog(this,CommonValues.getLinkDialogConfig(),type).show();
                        }else if (TextUtils.equals(type, "2")) {
                            PrefsUtils.putString(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                        }
                    }else{
                        if(!bookType.contains(ConfigHelper.decryptAes("",""))&&!bookType.trim().contains(ConfigHelper.decryptAes("",""))){
                            PrefsUtils.putString(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                            if (TextUtils.isEmpty(PrefsUtils.getString(App.getContext(), AppConstants.KEY_LINK_FLAG, ""))) {
                                PrefsUtils.putString(this, AppConstants.KEY_LINK_FLAG, "1");
                                PrefsUtils.putString(this, AppConstants.KEY_PENDING_LINK_TYPE, type);
                            }
                        }else if (TextUtils.equals(type, "2")) {
                            PrefsUtils.putString(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                        }
                        if (TextUtils.equals(bookName, ConfigHelper.decryptAes("",""))) {
                            MoviePlayerActivity.start(this, "", "", bookId);
                        } else {
                            SeriesEpisodesActivity.start(this, bookId, "", 2, "");
                        }
                    }
                }
            }
            // Marked handled even when no branch above matched.
            PrefsStore.putPref(this,AppConstants.KEY_DEEP_LINK_HANDLED,Boolean.TRUE);
            // Only the first link is kept; its utm medium, source and campaign are appended with
            // decoded separators, and RefreshEvent tells listeners a link is now stored.
            if(TextUtils.isEmpty(PrefsUtils.getString(this, AppConstants.KEY_DEEP_LINK,""))){
                String link = uri.toString();
                link+=ConfigHelper.decryptAes("","")+utmMedium+ConfigHelper.decryptAes("","")+utmSource+ConfigHelper.decryptAes("","")+utmCampaign;
                PrefsUtils.putString(this,AppConstants.KEY_DEEP_LINK,link);
                EventDispatcher.getInstance().post(new RefreshEvent());
            }
            // Category "5" marks a link handled here; the deferred app link path sets "3" instead.
            categoryId = "5";
            handleSavedDeepLink();
            EventReporter.reportTripleValue(type,bookType,TextUtils.isEmpty(referral)?"0":"1");

        } catch (Exception e) {
        }
    }
    /**
     * Shows the price prompt once, when the saved category has the marker, the user is logged in
     * and brand ads are off. It then initialises the Facebook SDK. Link lookup stops when a deep
     * link is already stored. Otherwise both the Firebase dynamic link and the Facebook deferred
     * app link are fetched, and either may store a link.
     */
    private void initDeepLinks() {
        String savedCategory = PrefsUtils.getString(this, AppConstants.KEY_LINK_CATEGORY, "");
        if(!TextUtils.isEmpty(savedCategory)&&savedCategory.contains(ConfigHelper.decryptAes("",""))&&SyncHelper.isLoggedIn()&&!AdBrandManager.getInstance().isBrandAdEnabled()){
            if(PrefsUtils.getBoolean(App.getContext(), AppConstants.KEY_SHOW_LINK_PROMPT,true)){
                PrefsUtils.putBoolean(App.getContext(), AppConstants.KEY_SHOW_LINK_PROMPT,false);
                new PricePromptDialog(this,CommonValues.getPromptDialogConfig(),"").show();
            }
        }
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        if(!TextUtils.isEmpty(PrefsUtils.getString(this, AppConstants.KEY_DEEP_LINK,""))){
            return;
        }

        try {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // With no pending link, handleDeepLink receives a null uri and returns
                            // at once.
                            Uri deepLink = null;
                            String utmSource="";
                            String utmMedium="";
                            String utmCampaign="";
                            if (pendingDynamicLinkData != null) {
                                utmSource=pendingDynamicLinkData.getUtmParameters().getString("utm_source");
                                utmCampaign=pendingDynamicLinkData.getUtmParameters().getString("utm_campaign");
                                utmMedium=pendingDynamicLinkData.getUtmParameters().getString("utm_medium");
                                deepLink = pendingDynamicLinkData.getLink();
                            }
                            handleDeepLink(deepLink, utmSource,utmCampaign,utmMedium);
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }catch (Exception e){

        }
        //刚安装
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if(null != appLinkData){
                            Uri deepLink=appLinkData.getTargetUri();
                            // The deferred link is stored only if the Firebase path has not stored
                            // one first; both checks read KEY_DEEP_LINK.
                            if (null != deepLink) {
                                if(TextUtils.isEmpty(PrefsUtils.getString(MainActivity.this, AppConstants.KEY_DEEP_LINK,""))){
                                    PrefsUtils.putString(MainActivity.this, AppConstants.KEY_DEEP_LINK,deepLink.toString());
                                    categoryId="3";
                                    handleSavedDeepLink();
                                    EventDispatcher.getInstance().post(new RefreshEvent());
                                }
                            }
                        }
                    }
                });

    }
    private void showPromoDialog(int mode){
        // Clears forceExit before the warning dialog; only the confirm button does anything,
        // sharing through PlaylistUtils.shareSong.
        forceExit=false;
        new WarningDialog(this, new WarningDialog.WarningListener() {
            @Override
            public void onConfirm() {
                PlaylistUtils.shareSong(MainActivity.this,ConfigHelper.decryptAes("",""),"",3,"");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    private void fetchAdConfig2() {
        // Free-path ad setup called from setupViewPager. A failure stores state 0. On success the
        // `is` config goes into AdBrandManager before LevelPlayInitHelper starts, and adLoaded
        // becomes true on its success callback.
        ApiRequests.postWithType69Z(new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                PrefsStore.putPref(MainActivity.this,AppConstants.KEY_AD_CONFIG_STATE,0);
            }

            @Override
            public void onSuccess(int code, String response) {
                AdConfigBean.DataBean payload = JsonUtils.fromJson(response, AdConfigBean.class).data;
                if (payload != null) {
                    AdBrandManager.getInstance().levelPlayConfig = payload.is;
                    LevelPlayInitHelper.getInstance().init(MainActivity.this, new SuccessListener() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess() {
                            adLoaded=true;
                        }
                    });
                }
            }
        });
    }

    private void logStoredValue() {
        // The stored referral int is turned into a string (default 0 gives "0") and synced on
        // every create.
        String referral=String.valueOf(PrefsUtils.getInt(this,AppConstants.KEY_REFERRAL_ID,0));
        SyncHelper.syncUserByToken(referral);
    }

    private void bindClickListeners() {
        // A single shared listener sends all these ids to onViewClicked through dispatchClick. Ids
        // missing from the layout are skipped by the null check.
        int[] viewIds = {R.id.btn_acT5, R.id.fl_aBF5, R.id.fl_aKn0, R.id.fl_abQ7, R.id.fl_ahz6, R.id.iv_add4, R.id.iv_ahY5, R.id.iv_alq9, R.id.ll_ahz2, R.id.ll_anE6, R.id.rl_aFW2, R.id.rl_aFh8, R.id.rl_afM0, R.id.sa_aJS0, R.id.sp_ahZ2, R.id.sp_ajW5, R.id.iv_aDz8, R.id.iv_aEx5, R.id.iv_aJH9, R.id.rl_aFp7, R.id.sp_aLU7, R.id.iv_aFJ6, R.id.iv_apx5, R.id.ll_aLy4, R.id.ll_aQL9, R.id.rl_ajc0, R.id.rv_aJo2, R.id.rv_aKY7, R.id.rv_aeG2, R.id.rv_ajn8, R.id.sa_aFs6, R.id.sp_adZ0, R.id.sp_aph7};
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.dispatchClick(MainActivity.this, view);
            }
        };
        // 33 is the length of viewIds; adding an id means raising this bound as well.
        for (int i = 0; i < 33; i++) {
            View view = findViewById(viewIds[i]);
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    // maps a tab view to its position, or returns the given default
    private int getTabIndex(View view, int defaultIndex) {
        // Used only on the free-user path through mapViewToIndex, where these four ids match the
        // four pages setupViewPager builds.
        switch (view.getId()) {
            case com.music.youngradiopro.R.id.fl_ahz6:
                return 2;
            case com.music.youngradiopro.R.id.iv_ahY5:
                return 3;
            case com.music.youngradiopro.R.id.ll_ahz2:
                return 1;
            case com.music.youngradiopro.R.id.sp_ahZ2:
                return 0;
            default:
                return defaultIndex;
        }
    }

    /**
     * Plays a PlayableMediaBean shared into the app. Audio stores media type 0 and video 1, then a
     * one-song list is built from the bean and streamed with source 106. A missing extra returns;
     * a wrong extra type throws and is swallowed.
     */
    private void handleMediaIntent(Intent intent) {
        try {
            if (intent == null) return;
            PlayableMediaBean playableMedia = (PlayableMediaBean) intent.getSerializableExtra(AppConstants.EXTRA_SHARED_MEDIA);
            if (playableMedia == null) return;
            if (playableMedia.isAudio) {
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_TYPE, 0);
            } else {
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_TYPE, 1);
            }
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_OPENED_FROM_SHARE, Boolean.TRUE);
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_SHARED_MEDIA, Boolean.TRUE);
            List<LocalSong> arrayList = new ArrayList<>();
            LocalSong song = new LocalSong();
            song.setFileName(playableMedia.getFileName());
            song.setAbsPath(playableMedia.getAddress());
            song.setMusicId(playableMedia.getYoutubeId());
            song.setnId(playableMedia.getId());
            arrayList.add(song);
            UIHelper.playStreamWithAds(this, playableMedia.getAddress(), 3, playableMedia.getId(), 0, 106, 3, arrayList);
        } catch (Exception e) {
        }
    }

    private void showTrendingSearch(HotSearchBean mHotBean) {
        if (mHotBean != null) {
            List<TrendingSearchListBean.TrendingSearchBean> beanList = mHotBean.getTrending_search();
            // Needs at least three keywords and shows at most ten. Example: 7 entries show all 7;
            // 15 show the first 10; 2 leave the marquee unchanged.
            if (beanList != null && beanList.size() >= 3) {
                ArrayList<String> list = new ArrayList<>();
                if (beanList.size() >= 10) {
                    for (int n = 0; n < 10; n++) {
                        list.add(beanList.get(n).getKey_word());
                    }

                } else {
                    for (int n = 0; n < beanList.size(); n++) {
                        list.add(beanList.get(n).getKey_word());

                    }
                }
                marqueeText.setList(list);
                marqueeText.startScroll();
            }
        }
    }


    private void loadPushNotifications() { //加载推送
        try {
            // moves the cached push entries over once
            if (PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_MIGRATE_PUSH_CACHE, true)) {
                DataManager.getInstance().getCachedPushes().map(new Func1<List<NoticeBean.DataBean>, List<MessageBean.DataBean>>() {
                    @Override
                    public List<MessageBean.DataBean> call(List<NoticeBean.DataBean> cachedList) {
                        List<MessageBean.DataBean> pushList = new ArrayList<>();
                        if (cachedList != null) {
                            if (cachedList.size() >= 31) {
                                pushList.addAll(BeanConvertUtils.toDataBeanList(cachedList.subList(0, 30)));
                            } else {
                                pushList.addAll(BeanConvertUtils.toDataBeanList(cachedList));
                            }
                        }
                        return pushList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Action1<List<MessageBean.DataBean>>() {
                            @Override
                            public void call(List<MessageBean.DataBean> datas) {
                                if (datas.size() > 0) {
                                    DataManager.getInstance().savePushes(datas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe();
                                }
                                LiteOrmHolder.getInstance().deleteAll(NoticeBean.DataBean.class);
                                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_MIGRATE_PUSH_CACHE, false);
                            }

                        }
                );
            }
            // Within one hour of the stored timestamp, the first check only clears its flag and
            // skips the server request. Example: 10 minutes after it, the first call returns early
            // and the next call fetches.
            long timeStamp = DeviceInfo3.getLongSetting();
            long timeDiff = System.currentTimeMillis() - timeStamp;
            if (timeDiff < 3600000 && PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_FIRST_PUSH_CHECK, true)) {
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_FIRST_PUSH_CHECK, false);
                return;
            }
            long lastPushTime = PrefsUtils.getLong(this, AppConstants.KEY_LAST_PUSH_TIME, 0l);
            // The request sends the timestamp in seconds and the last push time. On success the
            // first item's push_time becomes the new last push time. Entries with either of two
            // encoded flags are dropped before saving.
            ApiRequests.postWithUserId(DeviceInfo3.getLongSetting() / 1000 + "", lastPushTime + "", new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onSuccess(int code, String response) {
                    PushBean mBean = JsonUtils.fromJson(response, PushBean.class);
                    if (mBean != null && mBean.getData() != null) {
                        List<MessageBean.DataBean> beanList = mBean.getData().getPush();
                        if (beanList != null && beanList.size() > 0) {
                            PrefsUtils.putLong(MainActivity.this.getApplicationContext(), AppConstants.KEY_LAST_PUSH_TIME, beanList.get(0).getPush_time());
                            List<MessageBean.DataBean> arrayList = new ArrayList<>();
                            for (MessageBean.DataBean response1 : beanList) {
                                if (!TextUtils.equals(response1.getFlag(), EncodedStrings.encodedString27) && !TextUtils.equals(response1.getFlag(), EncodedStrings.encodedString29)) {
                                    arrayList.add(response1);
                                }
                            }
                            if (arrayList.size() > 0) {
                                DataManager.getInstance().savePushes(arrayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                                // The count goes out as ProgressEvent; createSubscription uses it
                                // as the badge number on HomeFragment2.
                                EventDispatcher.getInstance().post(new ProgressEvent(arrayList.size()));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public static boolean isStarted;
    public static boolean isOpened = false;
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
    RelativeLayout actionLayout;
    TextView artistText1;
    private HomeFragment2 secondaryFragment;
    private TrendingFragment discoverFragment;

    private void handleBackPress() {
        // A press more than 2000 ms after the last one only shows the toast and restarts the
        // timer. Example: presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the second press
        // toasts again.
        PrefsStore.putPref(App.getInstance(), AppConstants.KEY_BACK_PRESSED, Boolean.FALSE);

        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000L) { // 两秒内再按一次退出
            ToastUtil.show(this, getString(R.string.double_click_exit));
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        // When nothing is playing, the radio service is told to close before the activity
        // finishes.
        if (!BasePlayerController.isPlaying) {
            sendBroadcast(new Intent(RadioPlayerService.ACTION_CLOSE));
        }
        super.onBackPressed();
    }

    public boolean isPlaying() {
        return BasePlayerController.isPlaying;
    }

    private boolean isPrivacyAccepted() {
        return SongApi.isAgreedPrivacy();
    }

    static void callHidePromoLayout(MainActivity activity) {
        activity.hidePromoLayout();
    }

    private void onViewClicked(View view) {
        // Central click handler for every id bound in bindClickListeners. type 2 only feeds the
        // downloads report, where free users send 1 instead.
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
            // These ids are tab buttons; onPrimaryGroupClick passes them to onTabClick.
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
            // These ids belong to the promo layout; onSecondaryGroupClick passes them to
            // onPromoClick.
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
                // Logged-in users go to V3wpActivity with -1; others are reported and sent to the
                // VIP page.
                if (isLogined()) {
                    V3wpActivity.start(this, -1);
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
                // Opening downloads also clears both new-item markers.
                EventReporter.reportClick(!SyncHelper.isVipUser() ? 1 : type, 21);
                UIHelper.openDownloads(this);
                newBadge.setVisibility(View.GONE);
                newCountText.setVisibility(View.GONE);
                return;
            case R.id.rv_aKY7:
                openRecent();
                return;
            case R.id.rv_aeG2:
                if (SyncHelper.isVipUser()) {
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
                    com.music.youngradiopro.mvc.activity.PageListActivity.start(this, fragment.getPageData());
                }
                break;
            }
            // Sets adRetryCount to 2, re-runs the layout for page 0 through showPage and hides the
            // button itself.
            case R.id.sa_aFs6: {
                adRetryCount = 2;
                updateViewState(0);
                actionButton.setVisibility(View.GONE);
                return;
            }
            case R.id.sp_adZ0:
                openFavorites();
                return;
            case R.id.sp_aph7: {
                // Pages 0 and 1 report with code 1 plus the home fragment's tag; page 3 reports
                // code 2; other pages send no report. The search page opens in every case.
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
                UIHelper.openEucrPage(this, 1);
                return;
            }
            default:
                break;
        }
    }

    private void showNoticeDialog() {
        // Only creates the NoticeDialog for logged-in users whose SHOW_NOTICE flag is false; this
        // method does not show it.
        if (isLogined() && !PrefsUtils.getBoolean(this, "SHOW_NOTICE", false)) {
            if (this.loadingDialog8 == null) {
                this.loadingDialog8 = new NoticeDialog(this);
            }
            if (PrefsUtils.getBoolean(this, "SHOW_NOTICE", false)) {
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
        // Opens a file passed as intent data. A uri containing the decoded marker only sets the
        // opened-from-link flag. Otherwise the path is resolved, with a second lookup when the
        // first result is neither audio nor video. Audio plays as a one-item local list, video
        // opens NxksActivity, and anything else is ignored.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                if (data.toString().contains(StringDecoder.decode("", ""))) {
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
                        // The local path is stored Uri-encoded, so spaces and other reserved
                        // characters survive in the player.
                        music.setLocalPath(Uri.encode(path));
                        list.add(music);
                        UIHelper.playLocalList(this, list, 0, 118, 3);
                        return;
                    }
                    if (UriUtils.isVideo(path)) {
                        EventReporter.reportOpenFile(2, 118, path);
                        NxksActivity.launch(this, UriUtils.getFileName(path), path);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void showPromoLayout() {
        // promoShowing tells onRefreshTextEvent to refresh the promo texts again after a language
        // change.
        promoLayout.setVisibility(View.VISIBLE);
        AdBrandManager.getInstance().promoShowing = true;
        promoTitleText.setText(LanguageManager.getInstance().getText(2081));
        promoMessageText.setText(LanguageManager.getInstance().getText(2087));
        promoConfirmText.setText(LanguageManager.getInstance().getText(2059));
        promoCancelText.setText(LanguageManager.getInstance().getText(2078));
        promoIcon.setMyImageDrawable(666);
        EventReporter.reportPromoShown("" + moduleId, "1");
    }

    static void callRefreshViews(MainActivity activity) {
        activity.refreshViews();
    }

    private void hidePromoLayout() {
        // Null-safe so it can run from events that arrive before initViews has assigned
        // promoLayout.
        View view = promoLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        AdBrandManager.getInstance().promoShowing = false;
    }

    private void loadCoverBanner(BannerBean banner) {
        // The cover image is preloaded only to warm the cache. The banner is shown and marked
        // shown in MtvDao whether the load succeeds or fails, and immediately when there is no
        // cover.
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
        // AdInitializer runs even for ad-free users; only LevelPlay is skipped for them. On init
        // success both interstitial managers and the rewarded manager load ads, then adLoaded is
        // set. An init failure is ignored.
        AdInitializer.init(this);

        if (AdBrandManager.getInstance().isAdFree()) {
            return;
        }

        LevelPlay.init(this,
                new LevelPlayInitRequest.Builder(LevelPlayInitHelper.getInstance().getAccountId()).build(),
                new LevelPlayInitListener() {
                    @Override
                    public void onInitSuccess(@NonNull LevelPlayConfiguration configuration) {
                        InterstitialAdManager.getInstance().prepareInterstitial(MainActivity.this);
                        InterstitialAdManager2.getInstance().load(MainActivity.this);
                        RewardedAdManager.getInstance().setAdListener(null, MainActivity.this);
                        RewardedAdManager.getInstance().loadAd(MainActivity.this);

                        MainActivity.setAdLoaded(MainActivity.this, true);
                    }

                    @Override
                    public void onInitFailed(@NonNull LevelPlayInitError error) {

                    }
                }
        );
    }

    private void subscribeToTopic2(String topic, StringCallback callback) {
        // Subscribes only after privacy acceptance and when nothing is stored under
        // TOPIC_SUBSCRIBED_PREFIX plus the topic. A failed task reports the exception message; the
        // callback runs only on success.
        try {
            if (SongApi.isAgreedPrivacy()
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
        // Runs off the main thread. Each manager loads its saved tasks before starting pending
        // ones, and the service start comes last so it sees the loaded state. Nothing runs before
        // privacy acceptance.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                if (SongApi.isAgreedPrivacy()) {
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
        // Showing grows the panel horizontally from its centre over 200 ms; hiding shrinks it on
        // both axes. The visibility checks make repeated calls with the same argument do nothing.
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
                FileIntentHelper.updatePlayingIndicator(logoView);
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
        // Cast setup runs only when Google Play services report SUCCESS. Otherwise castContext and
        // castStateListener stay null and later Cast calls skip themselves.
        try {
            GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
            int resultCode = availability.isGooglePlayServicesAvailable(this);
            if (resultCode == ConnectionResult.SUCCESS) {

                CastButtonFactory.setUpMediaRouteButton(this, castButton);
                castContext = CastContext.getSharedInstance(this);
                // With no current ad, any state except NO_DEVICES_AVAILABLE shows the cast banner
                // and button once privacy is accepted; otherwise the banner is hidden and the
                // button left as it is.
                castStateListener = newState -> {
                    if (AdBrandManager.getInstance().getCurrentAd() == null) {
                        // 有可用设备时显示连接按钮
                        if (newState != CastState.NO_DEVICES_AVAILABLE && SongApi.isAgreedPrivacy()) {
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
                            // Reports the home fragment's tag with code 17, then opens
                            // V3wpActivity with 22.
                            if (getMainFragment(MainActivity.this) != null) {
                                EventReporter.sendPairStrEvent(getMainFragment(MainActivity.this).getPageTag(), "17");
                            }
                            V3wpActivity.start(MainActivity.this, 22);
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
        // Guests are sent to login instead of switching pages.
        if (isLogined()) {
            openTabLoggedIn(position);
            return;
        }
        openTabGuest(position);
    }

    static void callLoadData(MainActivity activity) {
        activity.loadData();
    }

    /**
     * Free-user page setup: VideoListFragment, LocalMusicFragment, SearchFragment (added only when
     * not yet created) and SubscriptionFragment3. The listener below sends page changes to
     * selectTab and showPage2, both through the isFreeUser test.
     */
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

        fragments.add(videoListFragment = new VideoListFragment());

        if (localMusicTabFragment == null) {
            localMusicTabFragment = new LocalMusicFragment();
        }
        fragments.add(localMusicTabFragment);

        if (searchTabFragment == null) {
            fragments.add(searchTabFragment = SearchFragment.newInstance());
        }

        if (subscriptionFragment3 == null) {
            subscriptionFragment3 = new SubscriptionFragment3();
        }
        fragments.add(subscriptionFragment3);

        // Fragments restored by the manager after recreate or process death are removed, so the
        // adapter starts from the new instances. The commit is asynchronous but queued before the
        // adapter's own transactions.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> mFragments = getSupportFragmentManager().getFragments();
        if (null != mFragments) {
            for (Fragment mFragment : mFragments) {
                ft.remove(mFragment);
            }
            ft.commit();
        }

        // The offscreen limit equals the page count, so every page stays created while the user
        // switches tabs.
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

                // currentPage is updated before the handlers that read it run.
                MainActivity.currentPage = position;
                MainActivity.notifyPageChanged(MainActivity.this, position);
                MainActivity.callShowPage(MainActivity.this, position);

                // Page 0 hides the toolbar; every other page shows it.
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

        // When the current and default tab names match, the pager opens on index 2, the
        // SearchFragment in this list.
        if (TextUtils.equals(AdBrandManager.getInstance().currentTab, AdBrandManager.getInstance().defaultTab)
                && fragments.size() > 1) {
            viewPager.setCurrentItem(2);
        }
    }

    private void unregisterNetworkReceiver() {
        // Null when registration never ran; otherwise this undoes registerConnectivityReceiver.
        NetworkReceiver receiver = this.networkReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    static void callCheckUpdate(MainActivity activity) {
        activity.checkUpdate();
    }
    private static boolean hasStarted = false;
    IconImageView ivPlayAll;
    View castSpacerView;
    IconImageView ivPlay;

    private void selectTab(int index) {
        // Free-path tab highlight. applyThemeColors first resets every icon and label, then one
        // icon gets its selected image and one label the rl_aIE colour. An index above 3 leaves
        // everything reset.
        switch (index) {
            case 0:
                applyThemeColors();
                ImageLoader.loadImage(this, headerImage, R.drawable.fontnsf);
                durationText.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            case 1:
                applyThemeColors();
                ImageLoader.loadImage(this, coverImage2, R.drawable.fulldynamichndl);
                counterLabel.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            case 2:
                applyThemeColors();
                ImageLoader.loadImage(this, ivBannerIcon, R.drawable.readgraphicbrnch);
                counterLabelB.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            case 3:
                applyThemeColors();
                ImageLoader.loadImage(this, ivToolbarIcon, R.drawable.pagesentinelntr);
                labelD.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.rl_aIE));
                break;
            default:

                break;
        }
    }

    private void mergeSkuLists() {
        // Rebuilds AppPaths.pathList from pathList2 plus the saved and added lists, then removes
        // repeats while keeping the first occurrence. Example: [a, b] + [b, c] + [a, d] gives [a,
        // b, c, d]. updateHintText cycles through this list.
        AppPaths.pathList.clear();
        AppPaths.pathList.addAll(AppPaths.pathList2);
        List<String> stringListEr1 = ListPrefStore.getList(this, AppConstants.KEY_SAVED_PATHS);
        List<String> stringListEr2 = ListPrefStore.getList(this, AppConstants.KEY_ADDED_PATHS);
        if (stringListEr1.size() > 0) {
            AppPaths.pathList.addAll(stringListEr1);
        }
        if (stringListEr2.size() > 0) {
            AppPaths.pathList.addAll(stringListEr2);
        }
        // Drop duplicates while keeping the original order
        LinkedHashSet<String> skuSet = new LinkedHashSet<>(AppPaths.pathList);
        AppPaths.pathList.clear();
        AppPaths.pathList.addAll(skuSet);

    }

    static void invokeUpdateUi(MainActivity activity) {
        activity.updateUi();
    }

    /**
     * Free-path layout: hides the cast panel, bottom bars and background, then titles the toolbar
     * by page: 0 Trailer (also reloading recommendFragment), 1 audio, 2 search, 3 premium.
     */
    private void showPage2(int position) {
        backIcon.setImageResource(R.drawable.pagesentinelntr);
        counterLabel.setText(AppUiUtils.getString(R.string.text_audio));
        if (recommendFragment != null) {
            recommendFragment.onPageChanged(position);
        }
        counterLabelB.setText(AppUiUtils.getString(R.string.MSearch));
        labelD.setText(AppUiUtils.getString(R.string.Premium));

        if (searchTabFragment == null) {
            searchTabFragment = SearchFragment.newInstance();
            fragmentList.add(searchTabFragment);
        }
        toggleSearchPanel(false);
        titleView.setVisibility(View.VISIBLE);
        castPanel.setVisibility(View.GONE);
        avatarImage.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        ivMenu.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        bottomPanelJ.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        FileIntentHelper.clearImage(backgroundImage);
        backIcon.setVisibility(View.GONE);
        if (position == 0) {
            titleView.setText(AppUiUtils.getString(R.string.Trailer));
            if (recommendFragment != null) {
                recommendFragment.resetAndReload();
            }
        } else if (position == 1) {
            titleView.setText(AppUiUtils.getString(R.string.text_audio));
        } else if (position == 2) {
            titleView.setText(AppUiUtils.getString(R.string.MSearch));
        } else if (position == 3) {
            titleView.setText(AppUiUtils.getString(R.string.Premium));
        }
    }


    /**
     * Connects to Play Billing. On OK it shows in-app messages and queries yearly and monthly
     * subscription details, storing the yearly price in AppPaths.currentId. Then it queries owned
     * subscriptions and loads remote config. A disconnect also loads remote config. A setup result
     * other than OK ends the chain without either.
     */
    private void setupBillingClient() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }

        };
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.showInAppMessages(
                            MainActivity.this,
                            InAppMessageParams.newBuilder()
                                    .addAllInAppMessageCategoriesToShow()
                                    .build(),
                            new InAppMessageResponseListener() {
                                @Override
                                public void onInAppMessageResponse(@NonNull InAppMessageResult inAppMessageResult) {
                                }
                            }
                    );
                    List<String> skuList = new ArrayList<>();
                    skuList.add(EventCodes.SKU_YEARLY);
                    skuList.add(EventCodes.SKU_MONTHLY);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(
                                        BillingResult billingResult,
                                        List<SkuDetails> skuDetailsList) {
                                    System.out.println();
                                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                        for (int i = 0; i < skuDetailsList.size(); i++) {
                                            SkuDetails skuDetails = skuDetailsList.get(i);
                                            if (skuDetails != null && TextUtils.equals(skuDetails.getSku(), EventCodes.SKU_YEARLY)) {
                                                AppPaths.currentId = skuDetails.getPrice();
                                            }
                                        }
                                    }
                                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                            // The purchases callback is moved to the UI thread,
                                            // because the code below touches singletons that UI
                                            // code reads and starts dialogs.
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SubscriptionManager.savePurchases(purchases);
                                                    SubscriptionManager2.getInstance().fetchGuideData(MainActivity.this, purchases.size() >
                                                            0, true);
                                                    // Any purchase makes the user VIP and triggers
                                                    // runUpdateCheck. Each purchase's first SKU maps to
                                                    // a subType code: monthly 1, quarterly 2, yearly 3,
                                                    // weekly 4, half-yearly 5, lifetime 6. With several
                                                    // purchases the last one wins.
                                                    if (purchases.size() > 0) {
                                                        AdBrandManager.getInstance().setVip(true);
                                                        runUpdateCheck(MainActivity.this);
                                                        for (int i = 0; i < purchases.size(); i++) {
                                                            String sku = purchases.get(i).getSkus().get(0);
                                                            if (TextUtils.equals(sku, EventCodes.SKU_MONTHLY)) {
                                                                AdBrandManager.getInstance().subType = "1";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_YEARLY)) {
                                                                AdBrandManager.getInstance().subType = "3";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_QUARTERLY)) {
                                                                AdBrandManager.getInstance().subType = "2";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_WEEKLY)) {
                                                                AdBrandManager.getInstance().subType = "4";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_HALF_YEARLY)) {
                                                                AdBrandManager.getInstance().subType = "5";
                                                            } else if (TextUtils.equals(sku, EventCodes.SKU_LIFETIME)) {
                                                                AdBrandManager.getInstance().subType = "6";
                                                            }
                                                        }
                                                    } else {
                                                        AdBrandManager.getInstance().setVip(false);
                                                    }
                                                    runRemoteConfigLoad(MainActivity.this);
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                runRemoteConfigLoad(MainActivity.this);
            }
        });
    }

    static void invokeRefreshData(MainActivity activity) {
        activity.refreshData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String pageTypeKey = AppConstants.EXTRA_PAGE_TYPE;
        // The page type defaults to 1; type 7 reports a launch event.
        int pageType = intent.getIntExtra(pageTypeKey, 1);
        if (pageType == 7) {
            EventReporter.reportLaunch(2, 5);
        }
        getIntent().getIntExtra(AppConstants.EXTRA_TAB_INDEX, 0);
        String landscapeKey = AppConstants.KEY_LANDSCAPE;
        boolean isLandscape = (Boolean) PrefsStore.get(this, landscapeKey, Boolean.TRUE);
        BaseBundle bundle = new Bundle();
        bundle.putInt(pageTypeKey, pageType);
        bundle.putBoolean(landscapeKey, isLandscape);
        // needsSetup uses the same isFreeUser test as showPage and routePlayerPage, so the page
        // set built here matches the handlers used later.
        if (needsSetup()) {
            startSetup();
        } else {
            startNormally();
        }
        // File uris in the launch intent are handled after the pages exist.
        handleLaunchIntent(getIntent());
    }

    static void invokeReloadPages(MainActivity activity) {
        activity.reloadPages();
    }

    private void handleIntent(Intent intent) {
        // Nothing in the intent is handled before privacy acceptance.
        if (!SongApi.isAgreedPrivacy()) {
            return;
        }

        activationCode = intent.getStringExtra(ConfigHelper.decryptAes("", ""));

        String base642 = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
        if (!TextUtils.isEmpty(base642)) {
            // Decoded with the platform default charset and stored as a string.
            byte[] decodeOne = Base64.decode(base642, Base64.DEFAULT);
            String decodedStr = new String(decodeOne);
            PrefsUtils.putString(App.getInstance(), AppConstants.KEY_DECODED_CONFIG, decodedStr);
        }

        // An activation code enables subscription mode and verifies the purchase. If the user is
        // still logged out after verification, the login page opens. The pager then moves to the
        // last page.
        if (!TextUtils.isEmpty(activationCode)) {
            App.useSubscription = true;
            SubscriptionManager.getInstance().syncVerifiedPurchase("1", new SubscriptionManager.VerifyCallback() {
                @Override
                public void onSuccess() {
                    if (!SyncHelper.isLoggedIn()) {
                        UIHelper.showLogin(MainActivity.this, "37", 3, 0);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            View view = viewPager;
            if (view != null) {
                // Posting waits until the current layout pass has finished, after the pager has
                // its adapter.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(getFragmentList(MainActivity.this).size() - 1);
                    }
                });
            }
        }


        lastTitle = intent.getAction();
        try {
            currentBean = (Playlist) intent.getSerializableExtra(AppConstants.EXTRA_PLAYLIST);
        } catch (Exception e) {
        }
        lastPosition = intent.getIntExtra(AppConstants.EXTRA_POSITION, 0);
        // The tasks are registered again on every intent, then the one keyed by this intent's
        // action runs.
        pendingTasks.put(AppConstants.ACTION_OPEN_PLAYER, openPlayerTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_DOWNLOADS, openDownloadsTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_SETTINGS, openSettingsTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_HELP, openHelpTask);
        pendingTasks.put(AppConstants.ACTION_OPEN_PREMIUM, openPremiumTask);
        runPendingTask();

        // Only the first matching branch runs, in this order: open type 1007, launch type 1001,
        // launch type 1002, push types 1005, 1004 and 1001. Any other intent with extras goes to
        // the generic notification parser.
        int receiverFlag = intent.getIntExtra(Constants.EXTRA_OPEN_TYPE, -1);
        if (receiverFlag == 1007) {
            try {
                BannerBean animRandom = (BannerBean) intent.getSerializableExtra(Constants.EXTRA_PUSH_BEAN);
                // The notification is cancelled by its numeric fb id; a missing bean or
                // non-numeric id throws and is swallowed.
                NotificationHelper.getInstance(App.getAppContext()).cancelNotificationById(Integer.parseInt(animRandom.getFb_Id()));
                IntentFlagRouter.handleReceiverFlagSimple(MainActivity.this, animRandom);
            } catch (Exception e) {
            }
        } else if (intent.getIntExtra(AppConstants.EXTRA_LAUNCH_TYPE, -1) == 1001) {
            // Page index 6 makes reportTabLeave skip its click report, and the search page opens
            // only when ads are enabled.
            pageIndex = 6;
            boolean b = (Boolean) PrefsStore.get(this, AppConstants.KEY_AD_ENABLED, Boolean.FALSE);
            AdBrandManager.getInstance().setAdEnabled(b);
            if (AdBrandManager.getInstance().isAdEnabled()) {
                reportTabLeave();
            }
        } else if (intent.getIntExtra(AppConstants.EXTRA_LAUNCH_TYPE, -1) == 1002) {
            UIHelper.openNotificationTarget(this);
        } else if (intent.getIntExtra(AppConstants.EXTRA_PUSH_TYPE, -1) == 1005) {
            EventReporter.reportPushClick("1", "");
        } else if (intent.getIntExtra(AppConstants.EXTRA_PUSH_TYPE, -1) == 1004) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Push 1004 opens a movie or TV detail page depending on m_type; other types are
                // reported only.
                SearchMovieBean.SearchMovieDetailBean2 searchMovieDetailBeanJ = (SearchMovieBean.SearchMovieDetailBean2) bundle.getSerializable(ConfigHelper.decryptAes("", ""));
                if (searchMovieDetailBeanJ != null) {
                    EventReporter.reportPushClick("3", searchMovieDetailBeanJ.id);
                    if (TextUtils.equals(searchMovieDetailBeanJ.m_type, ConfigHelper.decryptAes("", ""))) {
                        UIHelper.openMovieDetail(this, searchMovieDetailBeanJ.id, searchMovieDetailBeanJ.title, 1, 19, "", "", false);
                    } else if (TextUtils.equals(searchMovieDetailBeanJ.m_type, ConfigHelper.decryptAes("", ""))) {
                        UIHelper.openTvDetail(this, searchMovieDetailBeanJ.id, "", "", 19, 2, searchMovieDetailBeanJ.title, 3, "", "", false);
                    }
                }
            }
        } else if (intent.getIntExtra(AppConstants.EXTRA_PUSH_TYPE, -1) == 1001) {
            UIHelper.openPage(this, 14, "");
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                IntentFlagRouter.handleReceiverFlagWithReport(MainActivity.this, NotificationHelper.getInstance(App.getAppContext()).parseBundleToBean(bundle));
            }
        }

    }

    static void invokeResumeTasks(MainActivity activity) {
        activity.resumeTasks();
    }
    public static String pendingTag;
    private static int moviesMode = 0;
    private UpdateDialog2 loadingDialog;
    IconImageView fallbackTabIcon;
    IconImageView toolbarIcon;
    ImageView ivTabFive;
    IconImageView statusIcon;
    TextView bottomLabelC;
    String productTag;
    private RadioFragment menuFragment;
    IconImageView castIcon;
    RelativeLayout topLayout;
    RelativeLayout contentLayout;
    private LocalMusicFragment localMusicFragment;
    private SearchFragment searchFragment;

    @Override
    public void onPlaybackError(ExoPlaybackException exception) {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Non-free page setup with six pages: two leading pages from addLeadingFragments, then
     * HomeFragment2, ArgFragment, MovieTabsFragment and SubscriptionFragment2. Push messages and
     * invite config load first. Every page change then goes through notifyPageChanged for the
     * icons and showPage for the layout.
     */
    private void setupPages() {
        if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.KEY_SHOW_BADGE, false)) {
            adLabelText.setVisibility(View.VISIBLE);
        }
        bottomPanelD.setVisibility(View.VISIBLE);
        bottomPanelE.setVisibility(View.GONE);

        loadPushNotifications();
        loadInviteConfig();

        fragmentList = new ArrayList<>();
        addLeadingFragments();


        if (homeFragment2 == null) {
            homeFragment2 = new HomeFragment2();
        }
        fragmentList.add(homeFragment2);

        if (argFragment == null) {
            argFragment = ArgFragment.newInstance(
                    false
            );
        }
        fragmentList.add(argFragment);

        if (movieTabsFragment == null) {
            movieTabsFragment = MovieTabsFragment.newInstance(moviesMode != 0,"0");
        }
        fragmentList.add(movieTabsFragment);

        if (subscriptionFragment == null) {
            subscriptionFragment = SubscriptionFragment2.newInstance(false, 7,  "");
        }
        fragmentList.add(subscriptionFragment);


        // Restored fragments are removed so the adapter starts fresh, except the Cast
        // MiniControllerFragment, which the layout keeps attached.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));

        castDividerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The cast divider only acts on page 3, where it opens SearchMusicRadioActivity
                // and reports.
                if (viewPager.getCurrentItem()==3){
                    Intent intent = new Intent(MainActivity.this, SearchMusicRadioActivity.class);
                    startActivity(intent);
                    EventReporter.reportIntWithThreeTexts(2,"","","");
                }
            }
        });

        bottomPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRadioTabFragment(MainActivity.this) != null) {
                    getRadioTabFragment(MainActivity.this).showSourcePicker();
                }
            }
        });

        titleView.setVisibility(View.VISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                castDividerView.setVisibility(View.GONE);
                castIcon.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                overlayView.setVisibility(View.VISIBLE);
                bottomPanelC.setVisibility(View.GONE);
                bottomMenuLayout.setVisibility(View.GONE);



                currentPage = position;
                notifyPageChanged(MainActivity.this,currentPage);
                invokeUpdateForPage(MainActivity.this,position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showPage(0);

        // When the primary and fallback ad ids match, the pager returns to page 0 after layout.
        if (TextUtils.equals(AdBrandManager.getInstance().primaryAdId, AdBrandManager.getInstance().fallbackAdId)) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(0);
                }
            });
        }


        // An activation code jumps to the last page after layout, matching the jump in
        // handleIntent.
        if (!TextUtils.isEmpty(activationCode)) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(getFragmentList(MainActivity.this).size() - 1);
                }
            });
        }
    }

    // Adds the first two pages; their order depends on whether the privacy terms were accepted.
    private void addLeadingFragments() {
        // Ad availability comes from the KEY_AD_OPEN preference and decides between
        // HomeTabFragment and TrendingFragment. After privacy acceptance the order is [that page,
        // RecommendFragment]; before it the two swap. HomeTabFragment's flag records which order
        // was used.
        if (isPrivacyAccepted()) {
            bannerContainer.setVisibility(View.VISIBLE);

            boolean isOpen = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_AD_OPEN,false);
            AdBrandManager.getInstance().setAdEnabled(isOpen);
            if (AdBrandManager.getInstance().isAdAvailable()) {
                bottomPanelJ.setVisibility(View.VISIBLE);
                castInfoLayout.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.GONE);
                if (homeFragment == null) {
                    homeFragment = HomeTabFragment.newInstance(true);
                }
                fragmentList.add(homeFragment);
            }else {
                bannerContainer.setVisibility(View.GONE);
                bottomPanelJ.setVisibility(View.GONE);
                castInfoLayout.setVisibility(View.GONE);
                adPlaceholder.setVisibility(View.VISIBLE);
                if (trendingFragment == null) {
                    trendingFragment = new TrendingFragment();
                }
                fragmentList.add(trendingFragment);
            }

            bottomPanelG.setVisibility(View.VISIBLE);
            bottomPanelH.setVisibility(View.GONE);
            if (recommendFragment == null) {
                recommendFragment = new RecommendFragment();
            }
            fragmentList.add(recommendFragment);

        } else {
            bannerContainer.setVisibility(View.GONE);
            fallbackTabIcon.setMyImageDrawable(453);
            bottomImage.setMyImageDrawable(79);
            bottomLabelA.setTextColor(AppUiUtils.getColorById(R.color.rv_aOt));

            bottomPanelG.setVisibility(View.GONE);
            bottomPanelH.setVisibility(View.VISIBLE);
            if (recommendFragment == null) {
                recommendFragment = new RecommendFragment();
            }
            fragmentList.add(recommendFragment);
            boolean isOpen = (Boolean) PrefsStore.getPref(this, AppConstants.KEY_AD_OPEN,false);
            AdBrandManager.getInstance().setAdEnabled(isOpen);
            if (AdBrandManager.getInstance().isAdAvailable()) {
                bottomPanelJ.setVisibility(View.VISIBLE);
                castInfoLayout.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.GONE);
                if (homeFragment == null) {
                    homeFragment = HomeTabFragment.newInstance(false);
                }
                fragmentList.add(homeFragment);
            }else {
                bottomPanelJ.setVisibility(View.GONE);
                castInfoLayout.setVisibility(View.GONE);
                adPlaceholder.setVisibility(View.VISIBLE);
                if (trendingFragment == null) {
                    trendingFragment = new TrendingFragment();
                }
                fragmentList.add(trendingFragment);
            }
        }
    }

    static void notifyPageChanged(MainActivity activity, int currentPage) {

        // Routes to selectTab for free users or updateTabIcons otherwise.
        activity.routePlayerPage(currentPage);
    }

    // Highlights the icon and label of the selected tab.
    private void updateTabIcons(int activePosition) {
        // Positions 0 and 1 check privacy because the two leading pages swap. Example: privacy
        // accepted and ads available, page 0 is HomeTabFragment, so bottomImage and bottomLabelA
        // are highlighted. Without privacy the same page is at index 1.
        switch (activePosition) {
            case 0:

                if (isPrivacyAccepted()) {
                    applyThemeColors();
                    if (AdBrandManager.getInstance().isAdAvailable()){
                        bottomImage.setMyImageDrawable(387);
                        bottomLabelA.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }else {
                        fallbackTabIcon.setMyImageDrawable(365);
                        bottomLabelC.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }
                } else {
                    applyThemeColors();
                    homeTabIcon.setMyImageDrawable(341);
                    countText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                }
                break;

            case 1:
                if (isPrivacyAccepted()) {
                    applyThemeColors();
                    coverImage.setMyImageDrawable(341);
                    genreText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                } else {
                    applyThemeColors();
                    if (AdBrandManager.getInstance().isAdAvailable()){
                        bottomImage.setMyImageDrawable(387);
                        bottomLabelA.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }else {
                        fallbackTabIcon.setMyImageDrawable(365);
                        bottomLabelC.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                    }
                }
                break;

            case 2:
                applyThemeColors();
                closeIcon.setImageResource(R.drawable.sizeorganisestll);
                labelS.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;

            case 3:
                applyThemeColors();
                ivBanner.setMyImageDrawable(445);
                countdownText.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;

            case 4:
                applyThemeColors();
                ivTabSix.setMyImageDrawable(375);
                artistText2.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;

            case 5:
                applyThemeColors();
                ivTabFive.setImageResource(R.drawable.pagesentinelntr);
                headerLabel.setTextColor(ContextCompat.getColor(this, R.color.rl_aIE));
                break;
        }
    }

    @Override
    protected Subscription createSubscription() {
        // Handles app-wide events on the main thread. Branches are tested in order and the first
        // match handles the event. event.equals on a non-String uses the event's own equals.
        return com.shapps.mintubeapp.utils.EventBus.getInstance().asObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof ThumbnailEvent) {
                    if (getHomeFragment2(MainActivity.this) != null) {
                        getHomeFragment2(MainActivity.this).updateLoginState();
                    }
                    return;
                } else if (event instanceof ProgressEvent) {
                    // ProgressEvent 0 shows the badges only where the preferences allow it; a
                    // positive count always shows the label and puts the count on HomeFragment2.
                    // Example: 3 gives showBadge("3").
                    int progress = ((ProgressEvent) event).progress;
                    if (progress == 0) {
                        if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.KEY_SHOW_BADGE, true)) {
                            adLabelText.setVisibility(View.VISIBLE);
                        }
                        if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.KEY_SHOW_FRAGMENT_BADGE, true)) {
                            if (getHomeFragment2(MainActivity.this) != null) {
                                getHomeFragment2(MainActivity.this).showBadge("");
                            }
                        }
                    } else {
                        adLabelText.setVisibility(View.VISIBLE);

                        if (getHomeFragment2(MainActivity.this) != null) {
                            getHomeFragment2(MainActivity.this).showBadge(progress + "");
                        }
                    }
                    return;
                } else if (event.equals(AppConstants.EVENT_SHOW_ARTIST_TEXT)) {
                    artistText.setVisibility(View.VISIBLE);
                    return;
                } else if (event.equals(ConfigHelper.decryptAes("", ""))) {

                    return;
                } else if (event instanceof PlayRequestEvent) {
                    return;
                } else if (event.equals("RX_RED_POINT") || event.equals("HOME_RED_POINT")) {
                    // Red-point events reload push messages through refreshData.
                    invokeRefreshLists(MainActivity.this);
                    return;
                } else if (event.equals("REFRESH_SCAN")) {
                    invokeRefreshUi(MainActivity.this);
                    return;
                } else if (event.equals("TIME_SLEEP_TIME_START")) {
                    return;
                } else if (event.equals(AppConstants.EVENT_RED_POINT)) {
                    // The red-point label hides while page 2 is showing and shows on any other
                    // page.
                    if (viewPager != null && viewPager.getCurrentItem() ==2){
                        adLabelText.setVisibility(View.GONE);
                    }else {
                        adLabelText.setVisibility(View.VISIBLE);
                    }

                    return;
                } else if (event.equals(AppConstants.EVENT_SHOW_ARTIST_TEXT)) {
                    artistText.setVisibility(View.VISIBLE);

                    return;
                } else if (event.equals(ConfigHelper.decryptAes("", ""))) {
                    finish();
                    return;
                } else if (event instanceof RedPointBean) {
                    if (((RedPointBean) event).isHasPoint()) {
                        if (viewPager != null && viewPager.getCurrentItem() ==3){
                            adLabelText.setVisibility(View.GONE);
                        }else {
                            adLabelText.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                } else if (event instanceof ResumeEvent) {
                    updateHintText();
                    return;
                }else if (event instanceof RefreshEvent) {
                    invokeRefreshTabs(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.SUB_CHECK)) {
                    // The guide is shown only while guideShown is false; CodeEvent clears the flag
                    // before showing it.
                    if (!SubscriptionManager2.getInstance().guideShown) {
                        showSubscriptionGuide(MainActivity.this);
                    }
                    return;
                } else if (event instanceof CodeEvent) {
                    SubscriptionManager2.getInstance().guideShown = false;
                    showSubscriptionGuide(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.SUB_INTRO)|| (event instanceof String && TextUtils.equals((String) event, AppConstants.EVENT_SCROLL_TO_LAST))) {
                    if (viewPager != null) {
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(getFragmentList(MainActivity.this).size()-1);
                            }
                        });
                    }
                } else if (event instanceof ShuffleEvent) {
                        // Shuffle events open the login query only for logged-out users with ads
                        // enabled.
                        if (!SyncHelper.isLoggedIn()&& AdBrandManager.getInstance().isAdEnabled()) {
                            UIHelper.startQueryWithExtrasForResult(MainActivity.this, "37", 3, 0);
                    }
                    return;
                } else if (event instanceof StopEvent) {
                    // Stop shows the ad container, and adView too unless its preference is off.
                    // The rating dialog appears once, on the first stop ever.
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        if (PrefsUtils.getBoolean(MainActivity.this, AppConstants.KEY_SHOW_AD_VIEW, true)) {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (PrefsUtils.getBoolean(MainActivity.this, AppConstants.KEY_FIRST_STOP_DIALOG, true)) {
                        PrefsUtils.putBoolean(MainActivity.this, AppConstants.KEY_FIRST_STOP_DIALOG, false);

                        if (ratingDialog != null && ratingDialog.isShowing()) {
                            return;
                        }
                        ratingDialog = new AboutDialog(MainActivity.this, new AboutDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                        ratingDialog.show();
                    }
                    return;
                } else if (event.equals(EventCodes.GUIDE_A)) {
                    if (getLoadingDialog(MainActivity.this) != null) {
                        getLoadingDialog(MainActivity.this).updateStatus("2", SyncHelper.getUserInfo().pn);
                    }
                    return;
                } else if (event.equals(EventCodes.GUIDE_B)) {
                    if (getLoadingDialog(MainActivity.this) != null) {
                        getLoadingDialog(MainActivity.this).updateStatus("2", SyncHelper.getUserInfo().pn);
                    }

                } else if (event.equals(AppConstants.EVENT_CONFIG_CHANGED)) {
                    MainActivity.handleConfigChanged(MainActivity.this);
                } else if (event instanceof PositionEvent) {
                    // Position 1 stores the first purchase's first product as productTag, then
                    // updates the dialog status with accessToken.
                    if (getLoadingDialog(MainActivity.this) != null) {
                        int position = ((PositionEvent) event).position;
                        if (position == 1) {
                            Purchase purchase = SubscriptionManager.getInstance().getFirstPurchase();
                            if (purchase != null) {
                                setSourceTag(MainActivity.this, purchase.getProducts().get(0));
                            }
                            getLoadingDialog(MainActivity.this).updateStatus("2", MainActivity.getCurrentId(MainActivity.this));
                        }
                    }
                    return;
                } else if (event.equals("dl_editall")) {
                    // Bulk-edit mode shows the bottom bar only on page 1; "dl_editall_no" hides it
                    // on any page.
                    if (currentPage == 1) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                } else if (event.equals("dl_editall_no")) {
                    bottomBar.setVisibility(View.GONE);
                }else if (event instanceof RedPointBean) {
                    if (((RedPointBean) event).isHasPoint()) {
                        if (viewPager != null && viewPager.getCurrentItem() ==2){
                            adLabelText.setVisibility(View.GONE);
                        }else {
                            adLabelText.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                } else if (event instanceof ResumeEvent) {
                    updateHintText();
                } else if (event instanceof RefreshEvent) {
                    invokeRefreshTabs(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.SUB_CHECK)) {
                    showSubscriptionGuide(MainActivity.this);
                    return;
                } else if (event.equals(EventCodes.VIP_PROMPT) && isLocked) {
                    new AutoDismissToastDialog(MainActivity.this).show();
                    return;
                } else if (event instanceof UriEvent) {
                    // Shared uris go through the deep-link path with empty utm values.
                    openSharedUri(MainActivity.this, ((UriEvent) event).uri, "", "", "");
                    return;
                } else if (event instanceof String && TextUtils.equals((String) event, AppConstants.EVENT_LOGIN_STATE)) {
                    // Logged-in users who should not see ads get the promo layout; others have it
                    // hidden.
                    if (SyncHelper.isLoggedIn()) {
                        if (!AdBrandManager.getInstance().shouldShowAd()) {
                            handleLoginWithoutAd(MainActivity.this);
                        }else {
                            invokeHideAdBanner(MainActivity.this);
                        }
                    }
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
    }
    private int tabIndex = 0;

    @Override
    protected void onDestroy() {
        // Cast listeners and the network receiver are released before super.onDestroy; the rest is
        // released after it.
        releaseBeforeDestroy();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releaseResources();
        ServiceStarterReceiver starterReceiver = screenReceiver;
        if (starterReceiver != null) {
            unregisterReceiver(starterReceiver);
        }
        HomeWatcherReceiver watcher = homeWatcher;
        if (watcher != null) {
            unregisterReceiver(watcher);
        }
        MediaChangeWatcher presenter = this.adPresenter;
        if (presenter != null) {
            presenter.stopWatching();
            this.adPresenter = null;
        }
        com.music.youngradiopro.util.TransientCache.clearAll();
        // The downservice DownloadService keeps running unless the keep flag has been set to false
        // (it defaults to TRUE).
        if (!(Boolean) PrefsStore.get(App.getAppContext(), Constants.KEY_KEEP_DOWNLOAD_SERVICE, Boolean.TRUE)) {
            stopService(new Intent(this, com.music.youngradiopro.downservice.DownloadService.class));
        }
        PrefsUtils.putBoolean(this, Constants.KEY_MAIN_RUNNING, false);
        PushBannerManager.getInstance().clearAll();
    }

    @Subscribe
    public void onEvent(String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.equals("NOTIFY_NEW_TRENDS")) {
                    View view = MainActivity.this.hintText;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                if (event.equals("NOTIFY_REMOVE_NEW_TRENDS")) {
                    View view = MainActivity.this.hintText;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the new intent.
        parseIntent(intent);
        if (intent != null) {
            // A page index extra switches pages only when it is non-zero and below the pager's
            // child view count, which is not the adapter's page count.
            int pageIndex = intent.getIntExtra(Constants.EXTRA_PAGE_INDEX, 0);
            if (pageIndex < viewPager.getChildCount() && pageIndex != 0) {
                viewPager.setCurrentItem(pageIndex, false);
            }
        }
        handleIntent(intent);
        handleIntentExtras(intent);
    }

    @Override
    protected void onPause() {
        onPauseTasks();
        isLocked = false;
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String event) {
        if (TextUtils.equals(event, Constants.EVENT_REFRESH_TEXT)) {
            try {
                MainActivity activity = this;
                bottomLabelA.post(() -> {
                    EventBus eventBus = EventBus.getDefault();
                    String refreshed = Constants.EVENT_TEXT_REFRESHED;
                    eventBus.post(refreshed);
                    com.shapps.mintubeapp.utils.PageTracker.getInstance().report(refreshed);
                    activity.applyDrawablesAndTexts();
                    if (com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().promoShowing
                            && !com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isSubscribed()) {
                        // Promo texts are refreshed only while the promo is showing to a
                        // non-subscriber.
                        activity.headerText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2081));
                        activity.errorText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2087));
                        activity.buttonLabel.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2059));
                        activity.counterText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getText(2078));
                    }
                });
                return;
            } catch (Exception e) {
                System.out.println();
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int[] denied = {-1};
        // Remember that the single permission asked with request code 101 was denied
        if (requestCode == 101 && Arrays.equals(grantResults, denied)) {
            PrefsUtils.putBoolean(this, Constants.KEY_PERMISSION_DENIED, true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Resume flags are set before super.onResume, so fragments resuming with the activity
        // already see isResumed and isActive as true.
        onResumeTasks();
        isLocked = true;
        super.onResume();
        if (autoPlay) {
            autoPlay = false;
        }
        FileIntentHelper.updatePlayingIndicator(backgroundImage);
        ViewPager pager = viewPager;
        // Only page 0 is reported to PageTracker on resume.
        if (pager != null && pager.getCurrentItem() == 0) {
            com.shapps.mintubeapp.utils.PageTracker.getInstance()
                    .report(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
        }
        refreshViews();
        // refreshContent runs initOnce, so the network setup starts on the first resume, not in
        // onCreate.
        refreshContent();
        // After a receiver-triggered recreate, switches to the saved page and clears the static
        // flags.
        if (forceExit) {
            switchToPage(launchCount);
        }
        checkPendingTasks();
        updateHintText();
        AppPromoUtils.showIfNeeded();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return com.music.youngradiopro.R.layout.hardhistoryrng;
    }

    @Override
    public void onStatusChanged(int first, int second, int third, String message) {}

    @Override
    public void onStatusCleared() {}

    /**
     * Keeps castSession in step with the framework. Start and resume store the session; end clears
     * it only when it is the stored one. Each of these three callbacks calls
     * invalidateOptionsMenu.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            if (session == MainActivity.getCastSession(MainActivity.this)) {
                MainActivity.setCastSession(MainActivity.this, null);
            }
            MainActivity.this.invalidateOptionsMenu();
            com.music.youngradiopro.util.chromecast.PromoPopupHelper.showPromoPopup(MainActivity.this);
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            MainActivity.setCastSession(MainActivity.this, session);
            MainActivity.this.invalidateOptionsMenu();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            com.music.youngradiopro.util.EventReporter.reportPlaybackEvent("1", "", "", "2", "2", "1", "", "1", "", "", "");
            MainActivity.setCastSession(MainActivity.this, session);
            MainActivity.this.invalidateOptionsMenu();
            // A started session reports a playback event before the trial popup.
            com.music.youngradiopro.util.chromecast.PromoPopupHelper.showTrialPopup(MainActivity.this, 1);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int error) {
        }
    }

    /**
     * Watches system dialog closing and recreates the activity when the pending action arrives.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {

        /**
         * Both strings are decoded once for each receiver instance.
         */
        private final String reasonKey = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");
        private final String reasonValue = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                TextUtils.equals(reasonValue, reason);
                return;
            }
            // Acts only while launchCount is 0, so repeated broadcasts cannot recreate again
            // before switchToPage resets it. Example: an extra of 3 stores launchCount 3 and
            // recreates; the new instance's onResume opens page 3 and resets both statics.
            if (TextUtils.equals(MainActivity.pendingAction, action) && MainActivity.getPageState() == 0) {
                MainActivity.setPageState(intent.getIntExtra(com.music.youngradiopro.util.ConfigHelper.decryptAes("",
                        ""), 0));
                MainActivity.setForceExit(true);
                MainActivity.this.recreate();
            }
        }
    }
    TextView playLabel;
    ImageView playImage;
    private List<Fragment> fragments;
    int lastPlayType = 0;

    static void invokeStartPlaybackService(MainActivity activity) {
        activity.startPlaybackService();
    }

    /**
     * Non-free tab mapping. Privacy accepted: rl_aFh8 and sp_ajW5 go to 0, rl_afM0 and sa_aJS0 to
     * 1, ll_anE6 2, iv_add4 3, iv_alq9 4 (also hiding the red-point label), rl_aFW2 5. Before
     * acceptance the ids for 0 and 1 swap and rl_aFW2 falls to the default.
     */
    private int resolveTabIndex(View v, int i) {

        if (isPrivacyAccepted()) {
            int id = v.getId();
           if (id == R.id.iv_add4) {
               return 3;
            } else if (id == R.id.iv_alq9) {
               adLabelText.setVisibility(View.GONE);
               return 4;
            } else if (id == R.id.ll_anE6) {
                return 2;
            } else if (id == R.id.rl_aFW2) {
               return 5;
            } else if (id == R.id.rl_aFh8) {
                return 0;
            } else if (id == R.id.rl_afM0 || id == R.id.sa_aJS0) {
                return 1;
            } else if (id == R.id.sp_ajW5) {
               return 0;
            }
        } else {
            int id = v.getId();
           if (id == R.id.iv_add4) {
               return 3;
            } else if (id == R.id.iv_alq9) {
               return 4;
            } else if (id == R.id.ll_anE6) {
               return 2;
            } else if (id == R.id.rl_aFh8) {
                return 1;
            } else if (id == R.id.rl_afM0 || id == R.id.sa_aJS0) {
               return 0;
            } else if (id == R.id.sp_ajW5) {
               return 1;
            }
        }
        return i;
    }

    private void handleSavedDeepLink() {
        // Opens a saved share link once privacy is accepted and the handled flag is unset. Links
        // older than 86,400 s are ignored. The image url comes from the query or, failing that,
        // the second '&' piece of the raw link. Example: "x?a=1&img" gives "img". Then the image
        // is fetched and the user check opens. This method does not set the handled flag.
        if (!SongApi.isAgreedPrivacy()) {
            return;
        }
        if (!PrefsUtils.getBoolean(this, AppConstants.SAVED_LINK_HANDLED, false)) {

            String savedLink = PrefsUtils.getString(this, AppConstants.SAVED_LINK, "");
            if (TextUtils.isEmpty(savedLink)) {
                return;
            }

            Uri uri = Uri.parse(savedLink);
            String toJid = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            if (!TextUtils.isEmpty(toJid)) {
                int timestamp = Integer.parseInt(toJid);
                // links older than one day are ignored
                if (System.currentTimeMillis() / 1000 - timestamp > 24 * 60 * 60) {
                    return;
                }
            }

            String url = uri.getQueryParameter("");
            if (TextUtils.isEmpty(url)) {
                String[] parts = savedLink.split("&");

                if (parts.length > 1) {
                    url = parts[1];
                }
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String toJid2 = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String checkId = uri.getQueryParameter(ConfigHelper.decryptAes("",""));

            ImageLoader.fetchBitmap(this, url, new ShareImageCallback(toJid2, checkId));
        }
    }

    /**
     * Carries the two query values into the image callback. Both outcomes open the user check,
     * with a null bitmap on failure.
     */
    private class ShareImageCallback implements ImageLoader.BitmapLoadCallback {

        private final String toJid2;
        private final String checkId;

        private ShareImageCallback(String toJid2, String checkId) {
            this.toJid2 = toJid2;
            this.checkId = checkId;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            UIHelper.startCheckUserInfo(MainActivity.this, toJid2, checkId, "", "", bitmap);
        }

        @Override
        public void onFail() {
            UIHelper.startCheckUserInfo(MainActivity.this, toJid2, checkId, "", "", null);
        }
    }

    static void applyConfigBean(MainActivity activity, RemoteConfigBean bean) {
        activity.saveRegionTag(bean);
    }

    /**
     * Needs privacy acceptance and purchase info with at least three entries. The first two
     * entries become channelId and accessToken. On success: the load2 image is stored and
     * preloaded into a temporary view, and gd_nstll values are copied into d1. Update dialogs are
     * then chosen, followed by region, c and l values.
     */
    private void loadRemoteConfig() {

        if (!SongApi.isAgreedPrivacy()) {
            return;
        }
        String[] pc = AppPromoUtils.getPurchaseInfo();
        if (pc == null || pc.length < 3) {
            return;
        }
        channelId = pc[0];
        accessToken = pc[1];
        ApiRequests.requestRemoteConfig(
                pc[1], pc[0], pc[2], pc[3], new ApiCallback2() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println();

                    }

                    @Override
                    public void onSuccess(int i, String json) {

                        RemoteConfigBean bean = JsonUtils.fromJson(json, RemoteConfigBean.class);
                        if (bean.getData() != null) {
                            if (!TextUtils.isEmpty(bean.getData().getLoad2())) {
                                PrefsUtils.putString(MainActivity.this, AppConstants.LOAD2_URL, bean.getData().getLoad2());
                                ImageView imageView = new ImageView(MainActivity.this);
                                ImageLoader.loadUrlWithPlaceholderAsBitmap(MainActivity.this, imageView, bean.getData().getLoad2());
                            }
                            PrefsUtils.putInt(MainActivity.this, AppConstants.LOAD1_VALUE, bean.getData().getLoad1());
                            RemoteConfigBean.DataBean.GdNstllBean gd_nstll = bean.getData().getGd_nstll();
                            RemoteConfigBean.DataBean.D1Bean d1 = bean.getData().getD1();
                            if (d1 != null) {
                                if (gd_nstll != null) {
                                    d1.setUpdate(gd_nstll.getUpdate());
                                    d1.setCancel(gd_nstll.getCancel());
                                    d1.setL1(gd_nstll.getL1());
                                    d1.setA1(gd_nstll.getA1());
                                    d1.setTitle(gd_nstll.getTitle());
                                }
                                UpdateDialog3.setPendingD1(d1);

                            }
                            if (gd_nstll != null) {
                                UpdateNoticeDialog.setCurrentBean(gd_nstll);
                            }
                            RemoteConfigBean.DataBean.D2Bean d22 = bean.getData().getD2();
                            // && binds tighter than ||, so either block with a non-zero status
                            // enters the update branch.
                            if (gd_nstll != null && gd_nstll.getStatus() != 0 || d22 != null && d22.getStatus() != 0) {
                                UpdateDialog3.setPendingUpdate(gd_nstll);
                                if(!AdBrandManager.getInstance().isUpgradePromptDisabled()){
                                    // Status 2 with the decoded k1 marker shows the dialog once,
                                    // keyed separately for each block; other cases show it every
                                    // time, unless upgrade prompts are disabled.
                                    if (gd_nstll != null && TextUtils.equals(gd_nstll.getK1(), ConfigHelper.decryptAes("",""))&&gd_nstll.getStatus()==2) {
                                        // shown only once
                                        if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.INSTALL_DIALOG_SHOWN, ""))) {
                                            AppPaths.flag = true;
                                            setLoadingDialog(MainActivity.this, new UpdateDialog2(MainActivity.this, getCurrentTitle(MainActivity.this), getCurrentId(MainActivity.this), "1", gd_nstll, d22));
                                            getLoadingDialog(MainActivity.this).show();
                                            PrefsUtils.putString(MainActivity.this, AppConstants.INSTALL_DIALOG_SHOWN, "1");
                                        }
                                    } else if (d22 != null && TextUtils.equals(d22.getK1(), ConfigHelper.decryptAes("",""))&&d22.getStatus()==2) {
                                        // shown only once
                                        if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.D2_DIALOG_SHOWN, ""))) {
                                            AppPaths.flag = true;
                                            setLoadingDialog(MainActivity.this, new UpdateDialog2(MainActivity.this, getCurrentTitle(MainActivity.this), getCurrentId(MainActivity.this), "1", gd_nstll, d22));
                                            getLoadingDialog(MainActivity.this).show();
                                            PrefsUtils.putString(MainActivity.this, AppConstants.D2_DIALOG_SHOWN, "1");
                                        }
                                    }else{
                                        AppPaths.flag = true;
                                        setLoadingDialog(MainActivity.this, new UpdateDialog2(MainActivity.this, getCurrentTitle(MainActivity.this), getCurrentId(MainActivity.this), "1", gd_nstll, d22));
                                        getLoadingDialog(MainActivity.this).show();
                                    }
                                }

                            } else {
                                // Without any active update block, the upgrade block alone can
                                // still show UpdateDialog.
                                RemoteConfigBean.DataBean.GdNstllBean b = bean.getData().getUpgrade();
                                if (b != null && b.getStatus() != 0 && !AdBrandManager.getInstance().isUpgradePromptDisabled()) {
                                    UpdateDialog dialog = new UpdateDialog(MainActivity.this, b, 2);
                                    dialog.show();
                                }
                            }

                            applyConfigBean(MainActivity.this, bean);
                            PrefsStore.putPref(MainActivity.this, AppConstants.CONFIG_C1, bean.getData().getC1());
                            PrefsStore.putPref(MainActivity.this, AppConstants.CONFIG_L1, bean.getData().getL1());
                            PrefsStore.putPref(MainActivity.this, AppConstants.CONFIG_C2, bean.getData().getC2());

                            ListPrefStore.putList(MainActivity.this, AppConstants.CONFIG_C3, bean.getData().getC3());
                            ListPrefStore.putList(MainActivity.this, AppConstants.CONFIG_L3, bean.getData().getL3());

                        }
                    }
                }
        );
    }

    private void showExitDialog(boolean finishOnly) {
        // finishOnly is true when downloads are pending; it skips both ad dialogs and goes
        // straight to ExitDialog. The promo dialog needs a configured app with a link that is not
        // installed. MainActivity.super.onBackPressed skips this class's override, so exiting does
        // not reopen a dialog.
        if (AdBrandManager.getInstance().getPromoApp() != null && !finishOnly&&!TextUtils.isEmpty(AdBrandManager.getInstance().getPromoApp().getKlink())  && !ShareHelper.isPackageInstalled(this, AdBrandManager.getInstance().getPromoApp().getApk())) {
            new AdPromoDialog(this,new AdPromoDialog.AdDialogListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void close() {
                    MainActivity.super.onBackPressed();
                }
            }).show();
        } else if(!finishOnly&&AdBrandManager.getInstance().getCurrentAd() != null){
            new BrandAdDialog(this,"5",true,()->{
                MainActivity.super.onBackPressed();
            }).show();
        }else{
            ExitDialog dialog = new ExitDialog(this, finishOnly);

            dialog.setListener(new ExitDialog.SoundSettingListener() {
                @Override public void onPositive() {
                     // no-op
                }
                @Override
                public void onNegative() {
                    // Declining in the exit dialog clears APP_ACTIVE before finishing.
                    PrefsStore.putPref(App.getInstance(), AppConstants.APP_ACTIVE, false);
                    MainActivity.super.onBackPressed();
                }
            });

            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }

    static void runUpdateCheck(MainActivity activity) {
        activity.ensureLoggedIn();
    }

    private void loadInviteConfig() {

        ApiRequests.requestInviteConfig(new ApiCallback2() {
            @Override
            public void onFailure(int i, String s) {
            }

            @Override
            public void onSuccess(int i, String json) {

                InviteConfigBean bean = JsonUtils.fromJson(json, InviteConfigBean.class);

                // The invite config is stored; the badge shows when k1 is "1" and it has not been
                // seen. A non-empty k1 becomes inviteMode, and listeners are notified.
                if (bean.getData() != null) {
                    InviteConfigBean.DataBean dataBean = bean.getData();
                    if (dataBean.getInvite() != null) {
                        AdBrandManager.getInstance().inviteConfig = dataBean.getInvite();

                        if (!(Boolean) PrefsStore.getPref(App.getInstance(), AppConstants.INVITE_BADGE_SEEN, false)) {
                            if (TextUtils.equals("1", dataBean.getK1())) {
                                badgeView.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                    if (!TextUtils.isEmpty(dataBean.getK1())) {
                        AdBrandManager.getInstance().inviteMode = dataBean.getK1();
                        EventBus.getDefault().post(AppConstants.INVITE_UPDATED_EVENT);
                    }
                }
            }
        });
    }

    private void showFeedbackPrompt() {
        // Feedback replies open a WelcomeDialog on the UI thread only for logged-out users;
        // confirm opens the feedback details page with the reply's id and update time.
        FeedbackSyncManager.getInstance().subscribe(new FeedbackSyncManager.OnFeedbackListener() {
            @Override
            public void onFeedback(Pp48Bean bean) {
                if (isUserLoggedIn(MainActivity.this)) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WelcomeDialog dialog = new WelcomeDialog(MainActivity.this, bean.content, new WelcomeDialog.WelcomeListener() {

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(MainActivity.this, V3g8Activity.class);
                                intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_DETAILS.getValue());
                                intent.putExtra(FeedbackReplyFragment.EXTRA_ID, bean.feedbackId);
                                intent.putExtra(FeedbackReplyFragment.EXTRA_HAS_UPDATE_TIME, true);
                                intent.putExtra(FeedbackReplyFragment.EXTRA_UPDATE_TIME, bean.update_time);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    static void invokeHandleDeepLink(MainActivity activity, Uri uri, String first, String second, String third) {
        activity.handleDeepLink(uri, first, second, third);
    }

    private void loadYoutubeBaseUrl() {
        ApiRequests.requestYoutubeBaseUrl(new ApiCallback2() {
            @Override
            public void onFailure(int i, String s) {
                System.out.println();
            }

            @Override
            public void onSuccess(int i, String json) {
                YoutubeBaseUrlBean bean = JsonUtils.fromJson(json, YoutubeBaseUrlBean.class);

                if (bean != null) {

                    // Only a non-empty ymainpage replaces the static import start url.
                    if (bean.data != null && !TextUtils.isEmpty(bean.data.ymainpage)) {
                        PlaylistImportFragment.startUrl = bean.data.ymainpage;
                    }
                }
            }
        });
    }

    // Shows a card that resumes the most recently watched item.
    private void showResumeCard() {
        // Needs history enabled and config text 703, used as the template. The first entry of each
        // sorted list is kept, and when both exist the later savedate wins. Example: a movie saved
        // before the chapter gives lastPlayType 2, showing and resuming the chapter. Any exception
        // leaves the card hidden.
        if (AdBrandManager.getInstance().isHistoryEnabled()) {
            String l3 = ConfigHelper.getInstance().getConfigValue(703);
            if (!TextUtils.isEmpty(l3)) {

                try {
                    ArrayList<RecentPlayBean> books = MovieDownloadManager2.getInstance().getRecentItems();
                    BeanConvertUtils.sortPlayRecordsBySaveDate(books);
                    ArrayList<HistoryBean> chapters = MovieDownloadManager.getInstance().getAllHistory();
                    BeanConvertUtils.sortHistoryRecordsBySaveDate(chapters);
                    if (books.size() > 0 || chapters.size() > 0) {
                        if (books.size() > 0) {
                            currentBook = books.get(0);
                        }
                        if (chapters.size() > 0) {
                            currentChapter = chapters.get(0);
                        }

                        if (currentBook == null) {
                            lastPlayType = 2;
                            durationText.setText(FormatUtils.formatText(l3, currentChapter.title, DateUtils.formatSecondsDuration(currentChapter.playProgress)));
                        } else if (currentChapter == null) {
                            lastPlayType = 1;
                            durationText.setText(FormatUtils.formatText(l3, currentBook.title, DateUtils.formatSecondsDuration(currentBook.playProgress)));
                        } else {
                            if (currentBook.savedate.before( currentChapter.savedate)) {
                                lastPlayType = 2;
                                durationText.setText(FormatUtils.formatText(l3, currentChapter.title, DateUtils.formatSecondsDuration(currentChapter.playProgress)));
                            } else {
                                lastPlayType = 1;
                                durationText.setText(FormatUtils.formatText(l3, currentBook.title, DateUtils.formatSecondsDuration(currentBook.playProgress)));
                            }
                        }

                        // Type 1 resumes the movie record through openVideoWithAds and type 2 the
                        // chapter through openVideoAndFinish; both hide the card.
                        resumeButton.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View view) {

                                EventReporter.reportIntPair2(19, 3);

                                if (lastPlayType == 1) {
                                    lastSource = currentBook.movieId;
                                    lastTitle2 = currentBook.title;
                                    UIHelper.openVideoWithAds(MainActivity.this, currentBook.movieId, currentBook.title, 1, 5, "", "", false);
                                } else if (lastPlayType == 2) {
                                    lastSource = currentChapter.movieId;
                                    lastTitle2 = currentChapter.title;
                                    UIHelper.openVideoAndFinish(MainActivity.this, currentChapter.movieId, "", "", 5, currentChapter.videofrom, currentChapter.title, 4, "", "", false);
                                }
                                HomeTabFragment homeFragment1 = getMainFragment(MainActivity.this);
                                if (homeFragment1 != null) {
                                    String title = homeFragment1.getCurrentTitle();
                                    EventReporter.sendFullInfoEvent(title, "9", lastSource, lastTitle2, "", "", "", "");
                                }
                                bannerLayout.setVisibility(View.GONE);
                            }
                        });
                        bottomPanelB.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                HomeTabFragment homeFragment1 = getMainFragment(MainActivity.this);

                                if (homeFragment1 != null) {
                                    EventReporter.sendPairStrEvent(homeFragment1.getCurrentTitle(), "10");
                                }
                                EventReporter.reportIntPair2(20, 3);
                                bannerLayout.setVisibility(View.GONE);
                            }
                        });
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    static void runRemoteConfigLoad(MainActivity activity) {
        activity.loadRemoteConfig();
    }

    public static void logSigningHashes(Activity activity) {

        // Runs off the main thread. Each signing certificate's SHA-1 digest ("SHA" is the Java
        // alias) is Base64-encoded and written to the error log under a decoded tag.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(AppUiUtils.getPackageName2(), PackageManager.GET_SIGNATURES);
                    for (Signature signature : packageInfo.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                        Log.e(ConfigHelper.decryptAes("", ""), hash);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPendingAd() {
        // Shows a pending interstitial only while resumed. A successful show reports and clears
        // the pending flag; a failed one keeps it for the next resume.
        if (isResumed && InterstitialAdManager.getInstance().showInterstitial(this, null)) {
            EventReporter.sendIntEvent(1);
            AdBrandManager.getInstance().pendingInterstitial =false;
        }
    }

    static void invokeViewClicked(MainActivity activity, View view) {
        activity.onViewClicked(view);
    }

    /**
     * Initialised after pendingAction in text order, so it holds the same string.
     */
    public static String Refresh_UI = pendingAction;

    public static String baseUrlConfig;

    /**
     * Registered for ACTION_OPEN_DOWNLOADS in handleIntent.
     */
    Runnable openDownloadsTask = new Runnable() {
        @Override
        public void run() {
            UIHelper.openDownloads(MainActivity.this);
        }
    };

    /**
     * Registered for ACTION_OPEN_PREMIUM in handleIntent.
     */
    Runnable openPremiumTask = new Runnable() {
        @Override
        public void run() {
            UIHelper.openVip(MainActivity.this);
        }
    };

    static void setAdLoaded(MainActivity activity, boolean loaded) {
        // The activity argument is not used; adLoaded is a static shared by every instance.
        adLoaded = loaded;
    }

    static void setCastSession(MainActivity activity, CastSession session) {
        activity.castSession = session;
    }

    static void setMovieService(MainActivity activity, DownloadService service) {
        activity.downloadService = service;
    }

    static void setRewardShown(MainActivity activity, boolean bound) {
        // Sets isServiceBound, the flag releaseResources checks before unbinding.
        activity.isServiceBound = bound;
    }

    static void refreshServiceState(MainActivity activity) {
        activity.startPlaybackService();
    }

    static void setSourceTag(MainActivity activity, String tag) {
        activity.productTag = tag;
    }

    static void invokeInitLevelPlay(MainActivity activity) {
        activity.initLevelPlay();
    }

    static void invokeHideAdBanner(MainActivity activity) {
        activity.hideAdBanner();
    }

    static void handleLoginWithoutAd(MainActivity activity) {
        activity.showPromoLayout();
    }

    static void invokeRefreshLists(MainActivity activity) {
        activity.refreshData();
    }

    static void invokeRefreshUi(MainActivity activity) {
        activity.updateUi();
    }

    static void invokeRefreshTabs(MainActivity activity) {
        activity.reloadPages();
    }

    static void invokeUpdateTitles(MainActivity activity) {
        activity.setupMarquee();
    }

    static void showBean(MainActivity activity, HomeDataBean bean) {
        // The bean is not used; the marquee gets its default text.
        activity.setupMarquee();
    }

    static void invokeUpdateForPage(MainActivity activity, int position) {
        activity.showPage(position);
    }

    static void dispatchClick(MainActivity activity, View view) {
        activity.onViewClicked(view);
    }

    static boolean isUserLoggedIn(MainActivity activity) {
        return activity.isLogined();
    }

    static void showSubscriptionGuide(MainActivity activity) {
        // The guide is fetched with whether a first purchase exists.
        SubscriptionManager2.getInstance().fetchGuideData(activity,
                SubscriptionManager.getInstance().getFirstPurchase() != null, true);
    }

    static void handleConfigChanged(MainActivity activity) {
        activity.recreate();
    }

    static void openSharedUri(MainActivity activity, Uri uri, String utmSource, String utmCampaign, String utmMedium) {
        activity.handleDeepLink(uri, utmSource, utmCampaign, utmMedium);
    }

    // Puts the tab icons and labels that updateTabIcons and selectTab highlight back to their defaults
    public void applyThemeColors() {
        // applyDrawablesAndTexts resets the icons first; then the two special icons and every
        // highlightable label go back to the rv_aOt colour.
        applyDrawablesAndTexts();
        fallbackTabIcon.setMyImageDrawable(453);
        ivTabFive.setImageResource(R.drawable.rootprintoutsbst);
        int color = ContextCompat.getColor(this, R.color.rv_aOt);
        for (TextView label : new TextView[]{durationText, counterLabel, counterLabelB, labelD, bottomLabelA,
                bottomLabelC, countText, genreText, labelS, countdownText, artistText2, headerLabel}) {
            label.setTextColor(color);
        }
    }

    private void routePlayerPage(int position) {
        // Same isFreeUser test as showPage, so icon highlighting matches the page set.
        if (isFreeUser()) {
            selectTab(position);
        } else {
            updateTabIcons(position);
        }
    }

    private void handleIncomingIntent(Intent intent) {
        handleMediaIntent(intent);
    }

    private void handleLaunchIntent(Intent intent) {
        handleOpenIntent(intent);
    }

    private void handleIntentExtras(Intent intent) {
        handleIncomingIntent(intent);
        handleLaunchIntent(intent);
    }

    private void parseIntent(Intent intent) {
        // Replaces the activity's intent so getIntent returns the newest one.
        setIntent(intent);
    }

    public boolean isLogined() {
        return SyncHelper.isLoggedIn();
    }

    public void loadData() {
        initOnce();
    }

    public void checkUpdate() {
        loadRemoteConfig();
    }

    private void refreshViews() {
        updateVipBadge();
    }

    private void refreshContent() {
        loadData();
    }

    private void updateState() {
        updateVipBadge();
    }

    private void switchToPage(int page) {
        // The statics are cleared before the jump, so a broadcast arriving meanwhile can schedule
        // a new one. The jump has no animation.
        forceExit = false;
        launchCount = 0;
        viewPager.setCurrentItem(page, false);
    }

    private void checkPendingTasks() {
        showPendingAd();
    }

    private void resumeTasks() {
        isResumed = true;
        isActive = true;
    }

    private void onResumeTasks() {
        resumeTasks();
    }

    private void onPauseTasks() {
        isResumed = false;
        isActive = false;
    }

    private void releaseBeforeDestroy() {
        removeCastListeners();
        unregisterNetworkReceiver();
    }

    private void releaseResources() {
        // Unbinds only while the connection reports bound; unbinding an unbound connection would
        // throw.
        if (isServiceBound) {
            unbindService(playbackConnection);
        }
    }

    private boolean needsSetup() {
        return isFreeUser();
    }

    private void startSetup() {
        setupViewPager();
    }

    private void startNormally() {
        setupPages();
    }

    private int mapViewToIndex(View view, int defaultIndex) {
        return getTabIndex(view, defaultIndex);
    }

    private void handleBackPressDummy(int page) {
        // Animated page switch.
        viewPager.setCurrentItem(page);
    }

    private void hideAdBanner() {
        hidePromoLayout();
    }

    private void updateViewState(int page) {
        showPage(page);
    }

    private void updateUi() {
        if (homeFragment2 != null) {
            homeFragment2.updateDiskUsage();
        }
    }

    private void refreshData() {
        loadPushNotifications();
    }

    private void reloadPages() {
        if (recommendFragment != null) {
            recommendFragment.resetAndReload();
        }
    }

    private void onConfirmClick() {
        hidePromoLayout();
        UIHelper.openPromoPage(this, "" + moduleId, "");
    }

    private void onPrimaryGroupClick(View view) {
        onTabClick(view);
    }

    private void onSecondaryGroupClick(View view) {
        onPromoClick(view);
    }

    private void onListClick(View view) {
        onInviteClick(view);
    }

    private void openMenu() {
        if (getRadioTabFragment(this) != null) {
            getRadioTabFragment(this).showSourcePicker();
        }
    }

    private void openFavorites() {
        startActivity(new Intent(this, FavoritesActivity.class));
    }

    private void openMessagesPage() {
        startActivity(new Intent(this, MessageListActivity.class));
    }

    private void openLibrary() {
        startActivity(new Intent(this, SavedSongsActivity.class));
    }

    private void openRecent() {
        startActivity(new Intent(this, HistoryListActivity.class));
    }

    private void openSettings() {
        Intent intent = new Intent(this, CypjActivity.class);
        intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
        startActivity(intent);
    }

    private void openTabLoggedIn(int position) {
        viewPager.setCurrentItem(position);
    }

    private void openTabGuest(int position) {
        UIHelper.showLogin(this, "37", 3, 0);
    }

    // Views and click handlers that MainActivity_ViewBinding binds
    TextView title;
    public TextView toolbar_title2;
    View ly_toolbar_title2;
    LinearLayout mTvGoSearch;
    RelativeLayout mLlSetting;
    RelativeLayout mRlTv;
    RelativeLayout fl_record;
    TextView tv_record_txt;
    TextView tv_record_go;
    ToggleScrollViewPager mViewPager;
    ImageView home;
    FrameLayout fl_notice;
    ImageView homeNew;
    ImageView action_home_search;
    ImageView me;
    ImageView action_remove;
    TextView tv_remove;
    ImageView action_setting;
    ImageView action_tv;
    ImageView mIvIconPlay;
    LinearLayout mIvIconTask;
    ImageView iv_icon_adtime;
    TextView mTvMsgBox;
    TextView tv_message_size;
    TextView tv_home_search;
    TextView tv_search_hint;
    LinearLayout mLlSearch;
    LinearLayout mLlHome;
    LinearLayout mLlHomeNew;
    RelativeLayout mRlRight;
    ImageView ivFeedback;
    TextView tv_home;
    TextView tv_home_new;
    TextView tv_mine;
    TextView tv_tv;
    TextView tv_setting;
    TextView tv_main_search;
    View view_down_dot;
    View view_line;
    SearchEditText mEtSearch;
    ImageView ivMine;
    ImageView iv_icon_setting;
    RelativeLayout rl_no_ads;
    RelativeLayout ll_me;
    RelativeLayout rl_radio_screen;
    MarqueeTextView sc_scrolltextview;
    RelativeLayout rl_home_search;
    RelativeLayout rl_home_movie;
    ImageView action_home_movie;
    LinearLayout iv_movie_screen;
    TextView tv_home_movie;
    TextView tv_filter;
    LinearLayout tv_movie_gosearch;
    Button btn_retry;
    LinearLayout ll_normal;
    LinearLayout ll_examine;
    LinearLayout ll_home_examine1;
    ImageView action_home_examine1;
    TextView tv_home_examine1;
    LinearLayout ll_home_examine2;
    ImageView action_home_examine2;
    ImageView iv_movie_tv_history;
    TextView tv_home_examine2;
    LinearLayout ll_home_examine3;
    ImageView action_home_examine3;
    TextView tv_home_examine3;
    TextView tvMeDownedNew;

    void goSearch() {
        openSearch();
    }

    void onAction(View view) {
        onTabClick(view);
    }

    /**
     * This overload without arguments opens the player page; onViewClicked(View) is the central
     * click switch.
     */
    void onViewClicked() {
        openPlayerPage();
    }

    void onViewAdTime() {
        UIHelper.openVip(this);
    }

    void onfeedBackClickd() {
        openFeedback();
    }

    void onClickListener(View view) {
        onViewClicked(view);
    }

    void onMainClick(View view) {
        UIHelper.openVip(this);
    }

    void onViewTask() {
        UIHelper.openDownloads(this);
    }

    void onViewSearch() {
        openSearch();
    }

    void goSearchMovie() {
        // Opens the search page through reportTabLeave, reporting the current tab.
        reportTabLeave();
    }
}
