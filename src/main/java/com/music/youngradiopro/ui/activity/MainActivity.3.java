package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.HomeDataBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.ui.dialogs.UpdateDialog2;
import com.music.youngradiopro.ui.fragment.ExtraFragment;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.MenuFragment;
import com.music.youngradiopro.ui.widget.ControlButton;
import com.music.youngradiopro.ui.widget.CustomViewPager;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MediaChangeWatcher;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import analytics.JsonUtils;
import callback.ActivityCallback;
import com.android.player.impl.ExoMediaPlayer;
import com.shapps.mintubeapp.utils.EventDispatcher;
import prefs.ListPrefStore;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements ActivityCallback {
    private String accessToken = "";
    /**
     * Defaults to "0"; getCurrentTitle returns this field.
     */
    private String channelId = "0";
    /**
     * Defaults to "5"; can be replaced through setCategoryId.
     */
    private String categoryId = "5";

    /**
     * Static; written from head_link.link_3 in fetchAdConfig.
     */
    public static String currentSource;

    RelativeLayout adBannerLayout;
    RelativeLayout headerLayout;
    TextView eighthTabLabel;
    ControlButton secondTabIcon;
    public CustomViewPager viewPager;
    TextView ninthTabLabel;
    ControlButton thirdTabIcon;
    ControlButton sixthTabIcon;
    TextView tenthTabLabel;
    ControlButton seventhTabIcon;
    ControlButton fourthTabIcon;
    ControlButton eighthTabIcon;
    ControlButton headerIcon;
    TextView eleventhTabLabel;
    ControlButton ninthTabIcon;
    TextView twelfthTabLabel;
    ControlButton fifthTabIcon;
    ControlButton menuIcon;
    ImageView twelfthTabIcon;
    ControlButton searchIcon;
    TextView secondTabLabel;
    ControlButton settingsIcon;
    ControlButton eleventhTabIcon;
    ControlButton shareIcon;
    ControlButton firstTabIcon;
    ControlButton moreIcon;
    TextView hintText;
    RelativeLayout footerLayout;
    TextView countText;
    TextView badgeText;
    TextView timeText;
    TextView statusText;
    TextView labelL;
    TextView messageText;
    TextView seventhTabLabel;
    ControlButton closeIcon;
    LinearLayout menuPanel;
    TextView thirdTabLabel;
    TextView fifthTabLabel;
    TextView fourthTabLabel;
    TextView sixthTabLabel;
    TextView firstTabLabel;
    View maskView;
    public TextView titleText;
    public TextView subtitleText;
    public View dividerView;
    LinearLayout tabBar;
    RelativeLayout toolbarLayout;
    View statusBarView;
    ControlButton tenthTabIcon;

    private HomeTabFragment homeFragment;
    private MenuFragment fragmentC;
    private HomeFragment2 activityBean;
    private ExtraFragment extraFragment;

    private List<Fragment> fragmentList;

    private UpdateDialog2 cloudDialog;
    private CastContext castContext;
    private CastSession castSession;

    /**
     * Static, so the value is shared by every MainActivity instance and outlives a single one.
     */
    public static int currentPage = 0;

    MediaRouteButton castButton;

    private DownloadService downloadService;

    NetworkReceiver networkReceiver;

    // Guards the one-time startup work in initOnce()
    boolean initialized;

    private MediaChangeWatcher adPresenter;
    /**
     * Starts at 1; getPageIndex returns this value.
     */
    private int adRetryCount = 1;

    Runnable openAboutTask = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(MainActivity.this, AboutActivity.class));
        }
    };
    Runnable openSettingsTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing while currentBean is null.
            if (currentBean != null) {
                UIHelper.openPlaylistDetail(MainActivity.this, currentBean, lastPosition, -2, false, 114, 1, null);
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
     * These static accessors let code outside the class read and write private fields of a given
     * instance.
     */
    static UpdateDialog2 getLoadingDialog(MainActivity activity) {
        return activity.cloudDialog;
    }

    static CastSession getCastSession(MainActivity activity) {
        return activity.castSession;
    }

    static int getPageIndex(MainActivity activity) {
        return activity.adRetryCount;
    }

    /**
     * Pushes the stored SYNC_ENABLED flag (false by default) to DataManager. The call runs on an
     * io thread and is observed on the main thread. The subscriber ignores the result and any
     * error.
     */
    private void syncNotifyState() {
        boolean enabled = App.cacheStore.getBoolean(AppConstants.SYNC_ENABLED, false);
        DataManager.getInstance().setSyncEnabled(enabled)
                .M4(Schedulers.io())
                .Y2(AndroidSchedulers.c())
                .H4(new Subscriber<Boolean>() {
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

    /**
     * Clears the second interstitial, destroys the banner and releases the first interstitial.
     * adsCleared is set last, so it is true only after all three calls return.
     */
    private void initAdSdks() {
        InterstitialAdManager2.getInstance().clearAd();

        BannerAdManager.getInstance().destroyBanner();

        InterstitialAdManager.getInstance().release();

        AdBrandManager.getInstance().adsCleared = true;
    }

    static HomeFragment2 getRecommendFragment(MainActivity activity) {
        return activity.activityBean;
    }

    private void initOnce() {
        // The flag is set before any work, so a second call returns at once even if a step below
        // throws part-way.
        if (initialized) {
            return;
        }
        initialized = true;
        // Runs in this order on the first call only: base URL, ad config, billing, local ad
        // config, feedback prompt. Both ad-config steps start from here.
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
        boolean hasAsk = PrefsUtils.getBoolean(this, AppConstants.NOTIFICATION_PERMISSION_ASKED, false);
        // Asks only on API 33 and above, when not restricted, not asked before, and currently
        // denied. The result arrives in onRequestPermissionsResult with request code 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !NetworkUtil.isRestricted(this)
                && !hasAsk
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    static MenuFragment getMenuFragment(MainActivity activity) {
        return activity.fragmentC;
    }

    // Puts every tab icon back to its default image and every tab label back to the default colour
    private void resetTabStyles() {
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

    /**
     * Returns accessToken, which starts as an empty string.
     */
    static String getCurrentId(MainActivity activity) {
        return activity.accessToken;
    }

    /**
     * Fetches the remote ad config and spreads it over prefs, AdBrandManager and a few statics. On
     * failure only INTER_SCREEN_AD_SECS is reset to 0. On success with a null data block nothing
     * is written, so earlier values stay.
     */
    private void fetchAdConfig() {
        ApiRequests.requestConfig(new ApiCallback2() {
            @Override
            public void onFailure(int code, String error) {
                PrefsStore.putInt(MainActivity.this, AppConstants.INTER_SCREEN_AD_SECS, 0);
            }

            @Override
            public void onSuccess(int code, String response) {

                if (!TextUtils.isEmpty(response)) {
                    // An empty response is not cached, so the last non-empty copy survives.
                    // Parsing below still runs on the empty response.
                    PrefsUtils.saveString(AppConstants.AD_CONFIG_RESPONSE, response);
                }

                AdConfigBean config = JsonUtils.fromJson2(response, AdConfigBean.class);

                AdConfigBean.DataBean data = config.data;

                if (null != data) {
                    // 缓存广告ECPM
                    String ecpm = !TextUtils.isEmpty(data.ecpm)
                            ? data.ecpm
                            : "0";

                    PrefsUtils.putString(App.getContext(), AppConstants.AD_ECPM, ecpm);

                    // Only exactly 1 turns brand ads on; any other value, including 2, turns them
                    // off.
                    if (data.brand_ad == 1) {
                        AdBrandManager.getInstance().setBrandAd(true);
                    } else {
                        AdBrandManager.getInstance().setBrandAd(false);
                    }

                    // Unlike brand_ad, any non-zero value here turns the button on.
                    if (data.cmdbtn == 0) {
                        AdBrandManager.getInstance().setCmdButton(false);
                    } else {
                        AdBrandManager.getInstance().setCmdButton(true);
                    }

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


                    // Only exactly 1L hides both the banner container and the cast button. Other
                    // values leave their visibility unchanged rather than showing them.
                    if (data.k12 == 1L) {
                        adBannerLayout.setVisibility(View.GONE);
                        castButton.setVisibility(View.GONE);
                    }
                    // Reports "1" when k12 is 1L and "2" for every other value.
                    EventReporter.reportTextPairTwo("1", data.k12 == 1L ? "1" : "2");

                    // A missing airplay block or empty bundleid overwrites the stored config with
                    // "", so an earlier config does not stay in effect.
                    if (null != data.airplay && !TextUtils.isEmpty(data.airplay.bundleid)) {
                        String airplayStr = JsonUtils.toJson2(data.airplay);
                        PrefsUtils.putString(App.getContext(), AppConstants.AIRPLAY_CONFIG, airplayStr);
                    } else {
                        PrefsUtils.putString(App.getContext(), AppConstants.AIRPLAY_CONFIG, "");
                    }

                    // Unlike airplay, the stored IS_CONFIG is not cleared when this block is
                    // missing. LevelPlay is started only after the config is saved, and only when
                    // the account is non-empty.
                    if (null != data.is && !TextUtils.isEmpty(data.is.getAccount())) {
                        String isStr = JsonUtils.toJson2(data.is);
                        PrefsUtils.putString(App.getContext(), AppConstants.IS_CONFIG, isStr);
                        invokeInitLevelPlay(MainActivity.this);
                    }

                    // A null ias1 keeps the previous value instead of clearing it.
                    if (null != data.ias1) {
                        AdBrandManager.getInstance().ias1 = data.ias1;
                    }

                    PrefsUtils.putString(App.getContext(), AppConstants.K17_VALUE, data.k17);

                    List<String> bb = data.s1;

                    // The list is saved, and the signature check runs, only for a non-empty list.
                    // A null or empty list keeps the stored one.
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
                        // currentSource is only overwritten by a non-null link, so it keeps its
                        // last value otherwise.
                        if (null != link_3) {
                            currentSource = link_3;
                        }
                    }


                    // Buffer durations are set before CONFIG_LOADED is posted, so listeners
                    // reacting to the event see the new values. K24 is stored after the post.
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
        // fetchResolutionConfig runs only when SongApi reports no login.
        if (!SongApi.isLoggedIn()) {
            fetchResolutionConfig();
        }
    }

    static void setCategoryId(MainActivity activity, String c) {
        activity.categoryId = c;
    }

    private void requestHomeData() {
        // Every outcome except a 2xx response with a non-null body and status 200 falls back to
        // invokeUpdateTitles. Only that case reaches showBean.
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
        int featureFlag = PrefsUtils.getInt(AppUiUtils.getAppContext(), AppConstants.NEW_FEATURE_FLAG, 0);
        Context context = AppUiUtils.getAppContext();
        String tipKey = AppConstants.NEW_FEATURE_TIP_PENDING;
        // The pending key defaults to true and is set to false on every call, whether or not the
        // marker was shown. So the marker can appear only on a call where the flag is already 1
        // and no earlier call has run.
        boolean showTip = PrefsUtils.getBoolean(context, tipKey, true);
        if (featureFlag == 1 && showTip) {
            labelL.setVisibility(View.VISIBLE);
        }
        PrefsUtils.putBoolean(AppUiUtils.getAppContext(), tipKey, false);
    }

    static void setLoadingDialog(MainActivity activity, UpdateDialog2 dialog) {
        activity.cloudDialog = dialog;
    }
}
