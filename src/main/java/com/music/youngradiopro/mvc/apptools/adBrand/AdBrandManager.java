/*
 * Keeps one shared object that holds ad, unlock and subscription state, with most of it read from
 * and written to two preference stores (PrefsHelper and PrefsStore) rather than kept in memory.
 * Unlock flags, the subscribed flag and the stored ad mode string feed hasAnyAdFlag, isAdFree and
 * the isType checks, and many other boolean getters just forward to these. Per-group counters live
 * in preferences and are offset by pending day records from MovieDownloadManager2. Each increment
 * first tries to consume a matching record, and each remaining count subtracts the records still
 * pending. Unlocks come either from a local token match or from a server reply whose resolution
 * matches a locally derived key, after which flags are persisted. Callers reach it only through
 * getInstance, since the constructor is private.
 */
package com.music.youngradiopro.mvc.apptools.adBrand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ListDataBean;
import com.music.youngradiopro.data.bean.PromoAppBean;
import com.music.youngradiopro.data.bean.ToolConfigBean;
import com.music.youngradiopro.data.bean.StoredConfigBean;
import com.music.youngradiopro.data.bean.RegexConfigBean;
import com.music.youngradiopro.data.bean.FeatureInfoBean;
import com.music.youngradiopro.data.bean.GeneralConfigBean;
import com.music.youngradiopro.data.bean.SettingsResponseBean;
import com.music.youngradiopro.data.bean.SettingsDataBean;
import com.music.youngradiopro.data.bean.DayRecordBean;
import com.music.youngradiopro.data.bean.EigBean;
import com.music.youngradiopro.data.bean.InviteConfigBean;
import com.music.youngradiopro.data.bean.LjffBean;
import com.music.youngradiopro.data.bean.StoredSettingsBean;
import com.music.youngradiopro.data.bean.ResolutionResponseBean;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.ExtraConfigBean;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.data.bean.AppPackBean;
import com.music.youngradiopro.data.bean.BrandAdBean;
import com.music.youngradiopro.data.bean.BrandConfigBean;
import com.music.youngradiopro.data.bean.PriceBean;
import com.music.youngradiopro.data.bean.PromoAdBean;
import com.music.youngradiopro.data.bean.SkuPriceBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.ActivityStack;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventTracker;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告管理器
 *
 * 模块功能：
 *   - 管理广告次数等计数器逻辑
 */
public class AdBrandManager {
    public GeneralConfigBean config;
    /**
     * This field is static, so one value is shared across the process. setShownFlag,
     * clearShownFlag, markShown and markAdShown all write it, and isShownFlag reads it.
     */
    public static boolean shownFlag = false;
    public String source;
    public AdConfigBean adConfig;
public boolean displayed = false;
public List<ListDataBean.DataBean2> dataList2;
/**
 * The mode strings "0", "1", "2", "3" and "100" are compared with the string stored under
 * KEY_AD_MODE by the isType methods. getAdMode falls back to "1" when nothing is stored, so
 * isTypeFirst holds on a fresh install until a mode is written.
 */
public String typeThird = "3";
/**
 * This key is derived once per instance through ConfigHelper.decryptAes. tryShowAdSecondary
 * unlocks only when primaryToken equals it.
 */
public String secondaryKey = ConfigHelper.decryptAes("", "");
public List<String> stringList;
public String typeFirst = "1";
public String typeFull = "100";
/**
 * This token is compared with secondaryKey in tryShowAdSecondary. The class never sets it, so it
 * stays null until a caller assigns it.
 */
public String primaryToken;
/**
 * requestAdCheck compares the server's resolution with this value and, on a match, stores it under
 * KEY_RESOLUTION.
 */
public  String resolutionKey = ConfigHelper.decryptAes("", "");
/**
 * tryShowAdFor unlocks locally only when secondaryToken equals this value.
 */
public  String primaryKey = ConfigHelper.decryptAes("", "");
public boolean loaded = false;
public ListDataBean.DataBean3 dataBean3;
public ExtraConfigBean extraConfigBean;
public int pendingCount;
public List<ToolConfigBean.Data.ToolItemBean> toolItems;
public List<String> optionList;
public List<String> tagList;
public FeatureInfoBean featureInfoBean;
public LjffBean.DataBean.InviteBean inviteConfig;
public StoredConfigBean storedConfigBean;
public RegexConfigBean regexConfig;
public ToolConfigBean.Data.ToolGuideData9 toolGuideData;


    public static String cachedText = "";
    public static String eventTrail = "";
    public static String adRecord = "";
    public static String trackLog = "";
    public static String eventLog = "";
public String subtitle;
public String[] stringArray;
public boolean canShow = true;
public String extraText;
public List<Map<String, String>> mapList;
public String typeSecond = "2";
public String[] labels;
public int retryCount = 3;
public int showMode;
public int retryLimit = 3;
public String typeZero = "0";
public boolean firstLaunch = true;
public boolean autoShow = true;
public String name;


    private boolean pendingCheck = false;
    private boolean adPaused = false;
    public long elapsedTime;
    /**
     * This holds the wall-clock milliseconds from System.currentTimeMillis, set by setResumeTime
     * when a non-null activity is passed.
     */
    private long resumeTime;
    /**
     * This flag lives only in memory, so it starts false in every new process even when the unlock
     * flags in preferences are true. Each unlock path sets it, and isInterstitialReady,
     * isAdAvailable, isRewardReady and isAdReady return it.
     */
    private boolean adInterstitialReady = false;
    private int pageCountB = 0;
    /**
     * This is the single instance handed out by getInstance and created on the first call.
     */
    private static AdBrandManager instance;
    private String simpleName = this.getClass().getSimpleName();
    public String defaultState = "0";
public long timeoutSeconds = 900L;
/**
 * tryShowAdFor compares this token with primaryKey. Like primaryToken, it is only ever assigned
 * from outside the class.
 */
public String secondaryToken;
    public boolean closed = false;
public long retryDelay = 180L;
public List<List<String>> groupedList;
/**
 * This holds the milliseconds set by setStartTime, through onActivityStart or resetPageCountA.
 */
private long startTime;
public boolean requested = false;
public int maxItems = 10;
    private int pageCountA = 0;
/**
 * Both local unlock paths require the caller's placement id to equal this field exactly. While it
 * is null, only a null argument matches.
 */
public String adPlacementId;
public int initialValue = 0;
    public AdConfigBean levelPlayConfig;
public long duration;
public int rank;
    private boolean adWaiting = false;
public String label;
private boolean hasPendingAd = false;
public int stepSize = 1;
public int maxAge = 360;
public String labelText;
public boolean clicked = false;
public boolean loading = false;
    public String pendingTag;
public int adType;
public int maxCount = 10;
    public boolean firstShow = true;
public Set<String> keywordSet = new HashSet<>();
public int count;
    public PromoAdBean promoAd;
    public List<String> linkUrls;
    public List<String> links;
    public String subType;
    public String googlePlanId;
    public String brandPlanId;
    public String brandSku;
    public String codeTag;
    public String[] blockedSkus;
    public List<ToolConfigBean.Data.ToolItemBean> brandItems;
    public SkuPriceBean.Data.ToolGuideData9 guideData;
    public boolean primaryBrand;
    public boolean trialEligible;
    public boolean updateEnabled;
    public boolean headerHidden;
    public boolean ribbonHidden;
    public boolean rewardAdHidden;
    public String inviteKey;
    public String webUrl;
    public String brandId;
    public boolean adEnabled;
    public int parseMode;
    public int playlistTabMode;
    public int freeLimit;
    public int adIntervalSeconds = 6 * 60;
    public com.music.youngradiopro.data.bean.IntValuesBean rewardConfig;
    public long adStartSeconds = 6 * 60;
    public long guideIntervalSeconds;
    public String guideP9;
    public String guideW1;
    public String guideH1;
    public String v7;
    public String v30;
    // values of the server config
    public String xcdAvailable;
    public String playlistReg;
    public String bannerAdSecs;
    public String mReward;
    public String mBannerSecs;
    public String adPlaySec;
    public String lineSwSec;
    public String playLockTlimit;
    public String c1;
    public String c11;
    public String app1Link;
    public String app1Title;
    public String tel1;
    public String tel2;
    public String tel4;
    public String k26;
    public String k5;
    public String k8;
    public String i2;
    public String c4;
    public String l2;
    public String ias1;
    public List<String> myd;
    public String mig;
    public EigBean eig;
    public EigBean eigType2;
    public String urlPattern;
    public String ironSourceState;
    public String resolution;
    private PromoAppBean promoApp;
    public String hls;
    public int vipSwitch;
    public String sword;
    public String inviteMode;
    public String currentTab;
    public String defaultTab;
    public String primaryAdId;
    public String fallbackAdId;
    public boolean adsAllowed = true;
    public boolean adsCleared;
    public boolean pendingInterstitial;
    private boolean brandAdEnabled;
    private boolean cmdButton;
    private boolean resolutionMatched;
    private String whaleRegular;
    public List<String> brandUrls;
    public List<String> promoLinks;
    public List<String> completedIds = new ArrayList<>();
    public String infoUrl;
    public String linkUrl;
    public String linkName;
    public String purchaseKey;
    public String purchaseSource;
    public String adBrandId;
    public int adMode;
    public boolean guideEnabled;
    public boolean dialogShowing;
    public boolean promoShowing;
    public boolean interstitialEnabled = true;
    public boolean interstitialBlocked;
    public boolean interstitialLocked;
    public boolean interstitialPaused;
    public int maxShowCount = 3;
    private boolean adFree;
    private boolean hasPurchases;
    private boolean purchasePending;
    private boolean brandEnabled;
    private boolean brandShowing;
    private boolean videoCompleted;
    private int watchCount;
    /**
     * This map counts shows per slot in memory only. A slot that has never been recorded reads as
     * zero, and the counts reset when the process restarts.
     */
    private final Map<Integer, Integer> showCounts = new HashMap<>();
    public int status;
    private BrandConfigBean brandConfig;


    /**
     * The constructor is private, so getInstance is the only way to get an object.
     */
    private AdBrandManager() {
    }

    // Marks the first pending record of the day group as consumed
    private boolean consumeRecord(int dayGroup) {
        List<DayRecordBean> list = MovieDownloadManager2.getInstance().getRecentDayRecords();
        // Only records whose type is 1 count as pending. The loop returns at the first match, so
        // at most one record is consumed per call. Setting type to 0 and saving the record keeps
        // countRecords from counting it again. When the group has nothing pending, the method
        // returns false and the increment methods go on to bump their stored count instead.
        for (DayRecordBean item : list) {
            if (item.type == 1) {
                if (dayGroup == 1 && item.day == 1) {
                    item.type = 0;
                    MovieDownloadManager2.getInstance().saveDailyRecord(item);
                    return true;
                } else if (dayGroup == 2 && (item.day == 3 || item.day == 5)) {
                    item.type = 0;
                    MovieDownloadManager2.getInstance().saveDailyRecord(item);
                    return true;
                } else if (dayGroup == 3 && (item.day == 2 || item.day == 4 || item.day == 6)) {
                    item.type = 0;
                    MovieDownloadManager2.getInstance().saveDailyRecord(item);
                    return true;
                }
            }
        }
        return false;
    }

    private void setStartTime(Activity activity) {
        // A null activity leaves the earlier timestamp in place rather than resetting it.
        if (activity == null) return;
        startTime = System.currentTimeMillis();
    }

    private void setResumeTime(Activity activity) {
        if (activity == null) return;
        resumeTime = System.currentTimeMillis();
    }

    /**
     * The instance is created lazily. The second null check inside the lock stops two threads that
     * both passed the first check from creating two objects.
     */
    public static AdBrandManager getInstance() {
        if (instance == null) {
            synchronized (AdBrandManager.class) {
                if (instance == null) {
                    instance = new AdBrandManager();
                }
            }
        }
        return instance;
    }

    private void requestAdCheck(String adId, Activity activity, int action) {
        // The placement id is posted to the server, and the unlock happens only when the reply's
        // resolution equals resolutionKey. A failed call, an unparsable reply, missing data or a
        // different resolution leaves every flag unchanged.
        ApiRequests.postString(adId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(int code, String data) {
                ResolutionResponseBean response = JsonUtils.fromJson(data, ResolutionResponseBean.class);
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.resolution)) {
                    if (TextUtils.equals(response.data.resolution, resolutionKey)) {
                        // On a match, the resolution, the unlock source "4", both unlocked flags
                        // and the in-memory ready state are written before the broadcast is sent.
                        PrefsHelper.putString(App.getAppContext(), Constants.KEY_RESOLUTION, resolutionKey);
                        PrefsHelper.putString(activity, Constants.KEY_UNLOCK_SOURCE, "4");
                        PrefsHelper.putBoolean(AppUiUtils.getAppContext(), Constants.KEY_UNLOCKED, true);
                        AdBrandManager.getInstance().setAdInterstitialReady(true);
                        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_UNLOCK_STATE, true);
                        // The intent's action comes from MainActivity.pendingAction, and it
                        // carries the integer 2 under a decrypted extra key. After sending it,
                        // ActivityStack finishes every activity it tracks.
                        Intent intent = new Intent();
                        String action2 = MainActivity.pendingAction;
                        intent.setAction(action2);
                        intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                        activity.sendBroadcast(intent);
                        ActivityStack.getInstance().finishAll();
                    }
                }
            }
        });
    }

    private String getAdMode() {
        // The stored value is cast to String and defaults to "1" when nothing is stored. Every
        // isType check goes through this read, so a new mode takes effect on the next call without
        // any cache to clear.
        return (String) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_AD_MODE, "1");
    }

    // Counts pending records of the day group: 1 = day 1, 2 = days 3/5, 3 = days 2/4/6
    private int countRecords(int dayGroup) {
        int matchCount = 0;
        List<DayRecordBean> recordList = MovieDownloadManager2.getInstance().getRecentDayRecords();
        for (DayRecordBean record : recordList) {
            if (record.type == 1) {
                if (dayGroup == 1 && record.day == 1) {
                    matchCount++;
                } else if (dayGroup == 2 && (record.day == 3 || record.day == 5)) {
                    matchCount++;
                } else if (dayGroup == 3 && (record.day == 2 || record.day == 4 || record.day == 6)) {
                    matchCount++;
                }
            }
        }
        return matchCount;
    }

    public void onActivityStart(Activity activity) {
        if (activity == null) return;
        setStartTime(activity);
    }

    public boolean isTypeFull() {
        // The comparison is an exact string match through TextUtils.equals. Only a stored "100"
        // counts; for example, "0100" would not.
        return TextUtils.equals(getAdMode(), typeFull);
    }

    public boolean isPendingAd() {
        return hasPendingAd;
    }

    public boolean isTypeFirst() {
        return TextUtils.equals(getAdMode(), typeFirst);
    }

    public boolean isAdWaiting() {
        return adWaiting;
    }

    public boolean isPrimaryUnlocked() {
        // This reads the same KEY_PRIMARY_UNLOCK flag that setPrimaryUnlock writes, defaulting to
        // false.
        return (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_PRIMARY_UNLOCK, false);
    }

    public boolean isStateEnabled() {
        // The stored value is read as an Integer with default 0. Only exactly 1 enables the state.
        return (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_STATE, 0) == 1;
    }

    public boolean isTypeZero() {
        return TextUtils.equals(getAdMode(), typeZero);
    }

    public boolean tryShowAd(String adPlacementId, Activity activity) {
        // This is the same as tryShowAdFor with action 1.
        return tryShowAdFor(adPlacementId, activity, 1);
    }

    public boolean tryShowAdFor(String adPlacementId, Activity activity, int action) {
        // The server check starts whenever an activity is given, before the local test and
        // independent of it. A local mismatch that returns false can therefore still unlock later
        // when the reply arrives.
        if (activity != null) requestAdCheck(adPlacementId, activity, action);
        // The local path needs two exact matches: secondaryToken must equal primaryKey, and the
        // stored placement id must equal the argument. On success it records unlock source "2" and
        // returns true immediately.
        if (TextUtils.equals(secondaryToken, primaryKey) && TextUtils.equals(this.adPlacementId, adPlacementId)) {
            PrefsHelper.putBoolean(AppUiUtils.getAppContext(), Constants.KEY_UNLOCKED, true);
            AdBrandManager.getInstance().setAdInterstitialReady(true);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_UNLOCK_STATE, true);
            PrefsHelper.putString(activity, Constants.KEY_UNLOCK_SOURCE, "2");
            return true;
        }
        return false;
    }

    public boolean tryShowAdSecondary(String adPlacementId) {
        // Unlike tryShowAdFor, this path makes no network call, writes no unlock source and leaves
        // KEY_UNLOCKED untouched. It sets only the in-memory ready flag and KEY_UNLOCK_STATE.
        if (TextUtils.equals(primaryToken, secondaryKey) && TextUtils.equals(this.adPlacementId, adPlacementId)) {
            AdBrandManager.getInstance().setAdInterstitialReady(true);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_UNLOCK_STATE, true);
            return true;
        }
        return false;
    }

    public boolean hasPurchasedPrice() {
        // Both conditions must hold: the flag must be exactly "1", and the price JSON must parse.
        // An empty or unparsable price entry returns false even when the flag is "1".
        String priceFlag = PrefsHelper.getString(AppUiUtils.getAppContext(), Constants.KEY_PRICE_FLAG, "");
        ToolConfigBean.PriceData2 priceData = AdBrandManager.getInstance().getPriceData();
        return TextUtils.equals(priceFlag, "1") && priceData != null;
    }

    public boolean isTypeThird() {
        return TextUtils.equals(getAdMode(), typeThird);
    }

    public boolean isAdPaused() {
        return adPaused;
    }

    public boolean isTypeSecond() {
        return TextUtils.equals(getAdMode(), typeSecond);
    }

    public boolean shouldShowAd() {
        // The result is false only when no unlock or subscription flag is set and the ad mode is
        // "0". For example, mode "2" with no flags returns true.
        if (AdBrandManager.getInstance().hasAnyAdFlag()) {
            return true;
        }
        if (!isTypeZero()) {
            return true;
        }
        return false;
    }

    public boolean hasAnyAdFlag() {
        // The primary, secondary and extra unlock flags come from PrefsStore, while the subscribed
        // flag comes from PrefsHelper.
        boolean dataChanged = (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_PRIMARY_UNLOCK, false);
        boolean skipEnabled = (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_SECONDARY_UNLOCK, false);
        boolean clickEnabled = (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_EXTRA_UNLOCK, false);
        boolean subscribed = PrefsHelper.getBoolean(AppUiUtils.getAppContext(), Constants.KEY_SUBSCRIBED, false);
        boolean loggedIn = SyncHelper.isLoggedIn();
        // Logged-in users count all four flags, but logged-out users count only the primary unlock
        // and the subscription. For example, with only the secondary unlock set, this returns
        // false while logged out and true once SyncHelper reports a login.
        if (loggedIn) {
            return dataChanged || skipEnabled || clickEnabled || subscribed;
        }
        return dataChanged || subscribed;
    }

    public boolean isDateExpired() {
        // When the override flag is set, the result is true no matter what date is stored.
        if (PrefsHelper.getBoolean(null, Constants.KEY_DATE_OVERRIDE, false)) {
            return true;
        }
        // The emptiness check and the compared date are read through two different PrefsHelper
        // accessors under the same key. No marked date gives false.
        String adDate = PrefsHelper.getStringNoContext(Constants.KEY_MARKED_DATE, "");
        if (TextUtils.isEmpty(adDate)) return false;
        String storedDate = PrefsHelper.getString(null, Constants.KEY_MARKED_DATE, "");
        // Because isDateStringNotToday is negated, the result is true exactly when the stored date
        // string is today.
        return !DateUtils.isDateStringNotToday(storedDate);
    }

    public void resetPageCountA(Activity activity) {
        // Resetting the counter also stamps startTime. A null activity resets the counter but
        // keeps the old time.
        pageCountA = 0;
        setStartTime(activity);
    }

    public void resetPageCountB(Activity activity) {
        // This is the resume-time counterpart of resetPageCountA, with the same behavior for a
        // null activity.
        pageCountB = 0;
        setResumeTime(activity);
    }

    public void setShownFlag(boolean flag) {
        AdBrandManager.shownFlag = flag;
    }

    public void setPendingAd(boolean pending) {
        this.hasPendingAd = pending;
    }

    public void saveDeviceKey(String key) {
        PrefsHelper.putString(App.getAppContext(), Constants.KEY_DEVICE, key);
    }

    public void resetCounters() {
        // The group one, group two, group two extra and extra counts are each set to 3, and the
        // group three count is left as it is. Every call that turns an unlock on calls this, while
        // turning one off does not restore the earlier counts.
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_ONE_COUNT, 3);
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_COUNT, 3);
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_EXTRA_COUNT, 3);
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_EXTRA_COUNT, 3);
    }

    public void setSubscribed(boolean subscribed) {
        // Both true and false are stored, but only true resets the counters.
        PrefsHelper.putBoolean(AppUiUtils.getAppContext(), Constants.KEY_SUBSCRIBED, subscribed);
        if (subscribed) {
            resetCounters();
        }
    }

    public void clearShownFlag() {
        shownFlag = false;
    }

    public void updateAdEnabled(boolean enabled) {
        // The secondary unlock flag is written first, so the hasAnyAdFlag checks below already see
        // the new value.
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_SECONDARY_UNLOCK, enabled);
        boolean logFired = (Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_EVENT_LOGGED, false);
        // logSessionEventF fires at most once while KEY_EVENT_LOGGED stays true. It fires the
        // first time any flag becomes set, and then the marker is stored.
        if (AdBrandManager.getInstance().hasAnyAdFlag() && !logFired) {
            EventTracker.logSessionEventF();
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_EVENT_LOGGED, true);
        }
        // This branch runs only when the marker was already false and no flag is set. It rewrites
        // false, so it never clears a marker that is true.
        if (!AdBrandManager.getInstance().hasAnyAdFlag() && !logFired) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_EVENT_LOGGED, false);
        }
        if (enabled) {
            resetCounters();
        }
    }

    public StoredSettingsBean getStoredSettings() {
        // This returns null when nothing is stored or when parsing throws. The exception is
        // printed rather than rethrown.
        String data = PrefsHelper.getString(App.getAppContext(), Constants.KEY_STORED_SETTINGS, "");
        if (TextUtils.isEmpty(data)) return null;
        try {
            StoredSettingsBean config = JsonUtils.fromJson(data, StoredSettingsBean.class);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setRetryStage(int stage) {
        // The stage is saved before anything else. Stage 1 also clears a non-empty pending value,
        // and other stages leave that value as it is.
        PrefsHelper.putInt(App.getAppContext(), Constants.KEY_RETRY_STAGE, stage);
        if (stage == 1) {
            String uuid = PrefsHelper.getString(App.getAppContext(), Constants.KEY_PENDING_VALUE, "");
            if (!TextUtils.isEmpty(uuid)) {
                PrefsHelper.putString(App.getAppContext(), Constants.KEY_PENDING_VALUE, "");
            }
        }
    }

    public String getDeviceKey() {
        return PrefsHelper.getString(App.getAppContext(), Constants.KEY_DEVICE, "");
    }

    public void setAdWaiting(boolean waiting) {
        adWaiting = waiting;
    }

    public boolean isSubscribedFlag() {
        return PrefsHelper.getBoolean(AppUiUtils.getAppContext(), Constants.KEY_SUBSCRIBED, false);
    }

    public void setAdPaused(boolean paused) {
        adPaused = paused;
    }

    public int getRetryStage() {
        return PrefsHelper.getInt(App.getAppContext(), Constants.KEY_RETRY_STAGE, 0);
    }

    public void setAdInterstitialReady(boolean ready) {
        adInterstitialReady = ready;
    }

    public boolean isEnabled() {
        // This always returns true, and isRevenueTrackingEnabled relies on it.
        return true;
    }

    public void setPendingCheck(boolean pending) {
        this.pendingCheck = pending;
    }

    public StoredConfigBean getStoredConfig() {
        // This follows the same empty-or-exception-gives-null pattern as getStoredSettings.
        String json = PrefsHelper.getString(App.getAppContext(), Constants.KEY_STORED_CONFIG, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            StoredConfigBean config = JsonUtils.fromJson(json, StoredConfigBean.class);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExtraUnlock(boolean enabled) {
        // Setting the extra unlock to true resets the counters. The extra unlock affects
        // hasAnyAdFlag only for logged-in users.
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_EXTRA_UNLOCK, enabled);
        if (enabled) {
            resetCounters();
        }
    }

    public void setSubscriptionType(String type) {
        // The string is stored as given under the same key getAdMode reads, so it directly picks
        // which isType check holds.
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_AD_MODE, type);
    }

    public void updateAdMode(int mode) {
        // The int is stored as its decimal string. For example, mode 100 becomes "100", which
        // makes isTypeFull true.
        setSubscriptionType(String.valueOf(mode));
    }

    public ToolConfigBean.PriceData2 getPriceData() {
        // This returns null on an empty string or a parse exception. hasPurchasedPrice depends on
        // a non-null result.
        String json = PrefsHelper.getString(App.getAppContext(), Constants.KEY_PRICE_DATA, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            ToolConfigBean.PriceData2 pricebean = JsonUtils.fromJson(json, ToolConfigBean.PriceData2.class);
            return pricebean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setPrimaryUnlock(boolean enabled) {
        // Setting the primary unlock to true resets the counters. This flag counts in hasAnyAdFlag
        // whether or not the user is logged in.
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_PRIMARY_UNLOCK, enabled);
        if (enabled) {
            resetCounters();
        }
    }

    public boolean isInterstitialReady() {
        return adInterstitialReady;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isShownFlag() {
        return shownFlag;
    }

    public void setAdTypeSwitch(String value) {
        // Only the exact string "1" stores true. Null, "0" or "true" all store false.
        PrefsHelper.putBoolean(App.getAppContext(), Constants.KEY_AD_TYPE_SWITCH, TextUtils.equals(value, "1"));
    }

    public void setFeatureSwitch(String value) {
        // This uses the same "1"-only rule as setAdTypeSwitch, and isFeatureSwitchOn reads the
        // result back.
        PrefsHelper.putBoolean(App.getAppContext(), Constants.KEY_FEATURE_SWITCH, TextUtils.equals(value, "1"));
    }

    public void setFeatureValue(String value) {
        PrefsHelper.putString(App.getAppContext(), Constants.KEY_FEATURE_VALUE, value);
    }

    public SettingsDataBean getSettingsData() {
        // The JSON is read without a context and parsed on every call. A missing response or
        // missing data gives null.
        SettingsResponseBean response = JsonUtils.fromJson(PrefsHelper.getStringNoContext(Constants.KEY_SETTINGS_RESPONSE, ""), SettingsResponseBean.class);
        if (response == null || response.getData() == null) return null;
        return response.getData();
    }

    public void setGroupedList(List<List<String>> list) {
        this.groupedList = list;
    }

    public String getSource() {
        return source;
    }

    public boolean isNeverEnabled() {
        return false;
    }

    public void logFirstLaunch(boolean force) {
        try {
            // firstLaunch is cleared before the events are sent, so a launch whose logging throws
            // is not retried unless force is passed.
            if (firstLaunch || force) {
                firstLaunch = false;
                AppEventsLogger fb = AppEventsLogger.newLogger(App.getAppContext());
                Bundle b = new Bundle();
                fb.logEvent(ConfigHelper.decryptAes("", ""), b);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.getAppContext());
                mFirebaseAnalytics.logEvent(ConfigHelper.decryptAes("", ""), null);
            }
        } catch (Exception e) {
            // Silently ignore analytics errors
        }
    }

    public boolean isAdTypeOneEnabled() {
        // This reads adType from the shared instance, which is this same object. Both adType 1 and
        // a true switch are required.
        int adType = AdBrandManager.getInstance().adType;
        boolean adFlag = PrefsHelper.getBoolean(App.getAppContext(), Constants.KEY_AD_TYPE_SWITCH, false);
        return adType == 1 && adFlag;
    }

    public void incrementGroupTwoCount(int key) {
        // A pending day 3 or day 5 record is consumed first. In that case the stored count is left
        // alone, which still raises getRemainingGroupTwo by one because one fewer record is
        // subtracted.
        if (consumeRecord(2)) return;
        int count = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_COUNT, 0);
        count++;
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_COUNT, count);
    }

    public boolean isFeatureSwitchOn() {
        return PrefsHelper.getBoolean(App.getAppContext(), Constants.KEY_FEATURE_SWITCH, false);
    }

    public void incrementExtraCount(int key) {
        // Unlike the group methods, this never touches day records. It reads 0 when unset, so the
        // first increment stores 1.
        int count = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_EXTRA_COUNT, 0);
        count++;
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_EXTRA_COUNT, count);
    }

    public String getFeatureValue() {
        return PrefsHelper.getString(App.getAppContext(), Constants.KEY_FEATURE_VALUE, "0");
    }

    public void incrementGroupTwoExtraCount(int key) {
        // This shares the day 3 and day 5 records with the group two counter. A record consumed
        // here is no longer subtracted by either getRemainingGroupTwo or
        // getRemainingGroupTwoExtra.
        if (consumeRecord(2)) return;
        int count = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_EXTRA_COUNT, 0);
        count++;
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_EXTRA_COUNT, count);
    }

    public List<List<String>> getGroupedList() {
        return groupedList;
    }

    public void incrementGroupOneCount() {
        if (consumeRecord(1)) return;
        int count = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_ONE_COUNT, 0);
        count++;
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_ONE_COUNT, count);
    }

    public int getRemainingGroupTwo() {
        // The result is the stored total minus the day 3 and day 5 records still pending. For
        // example, a total of 3 with two pending gives 1. After incrementGroupTwoCount consumes
        // one record, the total stays 3 and one is pending, giving 2. A total below the pending
        // count gives a negative number.
        int usedCount = countRecords(2);
        int total = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_COUNT, 0);
        return total - usedCount;
    }

    public void incrementGroupThreeCount() {
        if (consumeRecord(3)) return;
        int count = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_THREE_COUNT, 0);
        count++;
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_THREE_COUNT, count);
    }

    public int getExtraCount(int key) {
        // This returns the raw stored count with no subtraction of records, defaulting to 0.
        return (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_EXTRA_COUNT, 0);
    }

    public int getRemainingGroupTwoExtra(int key) {
        // This subtracts the same day 3 and day 5 records as getRemainingGroupTwo, but from the
        // group two extra total.
        int usedCount = countRecords(2);
        int total = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_TWO_EXTRA_COUNT, 0);
        return total - usedCount;
    }

    public int getRemainingGroupOne() {
        // This subtracts pending day 1 records from the group one total.
        int usedCount = countRecords(1);
        int total = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_ONE_COUNT, 0);
        return total - usedCount;
    }

    public int getRemainingGroupThree() {
        // This subtracts pending day 2, 4 and 6 records from the group three total. resetCounters
        // does not set this total.
        int usedCount = countRecords(3);
        int total = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.KEY_GROUP_THREE_COUNT, 0);
        return total - usedCount;
    }

    public AdConfigBean getAdConfig() {
        return adConfig;
    }

    public boolean isPremium() {
        // isPremium and isVip read only the subscribed flag, so an unlock alone can make isAdFree
        // true while these stay false.
        return isSubscribedFlag();
    }

    public boolean isVip() {
        return isSubscribedFlag();
    }

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    public boolean isAdFree() {
        // The result is true when either the in-memory adFree field or any persisted flag in
        // hasAnyAdFlag is set. isNoAdsUser, isAdDisabled and isAdsDisabled return it; isAdEnabled,
        // shouldShowAds and isBannerEnabled negate it.
        return adFree || hasAnyAdFlag();
    }

    public boolean isNoAdsUser() {
        return isAdFree();
    }

    public boolean isAdDisabled() {
        return isAdFree();
    }

    public boolean isAdEnabled() {
        return !isAdFree();
    }

    public boolean shouldShowAds() {
        return !isAdFree();
    }

    public void setHasPurchases(boolean hasPurchases) {
        this.hasPurchases = hasPurchases;
    }

    public boolean hasActiveBrand() {
        // hasActiveBrand and isBrandUser both return the in-memory value set by setHasPurchases,
        // which defaults to false.
        return hasPurchases;
    }

    public boolean isBrandUser() {
        return hasPurchases;
    }

    public boolean isBrandUnlocked() {
        return isPrimaryUnlocked();
    }

    public void setPurchasePending(boolean pending) {
        this.purchasePending = pending;
    }

    public boolean isBlocked() {
        // The result is the value last passed to setPurchasePending, false by default.
        return purchasePending;
    }

    public boolean isAdAvailable() {
        return adInterstitialReady;
    }

    public boolean isRewardReady() {
        return adInterstitialReady;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public PromoAppBean getPromoApp() {
        return promoApp;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void recordWatch() {
        watchCount++;
    }

    public int getShowCount(int slot) {
        // The stored Integer is unboxed, and an absent slot returns 0 instead of null.
        Integer shown = showCounts.get(slot);
        return shown == null ? 0 : shown;
    }

    public void recordShow(int slot) {
        // Each call adds one to the slot's count. For example, two calls for slot 5 make
        // getShowCount(5) return 2.
        showCounts.put(slot, getShowCount(slot) + 1);
    }

    public void setBrandEnabled(boolean enabled) {
        brandEnabled = enabled;
    }

    public boolean isGuideEnabled() {
        // Both the in-memory brand switch and the public guideEnabled field must be true.
        return brandEnabled && guideEnabled;
    }

    public void setBrandShowing(boolean showing) {
        brandShowing = showing;
    }

    public void setVideoCompleted(boolean completed) {
        videoCompleted = completed;
    }

    public boolean shouldSkipVideo() {
        // A completed video or an ad-free state skips the video, so either one alone is enough.
        return videoCompleted || isAdFree();
    }

    public boolean isLinkEnabled() {
        return !TextUtils.isEmpty(linkUrl);
    }

    public boolean isPrimaryUrlSet() {
        return brandUrls != null && !brandUrls.isEmpty();
    }

    public boolean usePrimaryLinks() {
        return isTypeFirst();
    }

    public boolean isAltTextEnabled() {
        return isTypeSecond();
    }

    public int getAdLevel() {
        // This maps the ad-free state to 3 and any other state to 0.
        return isAdFree() ? 3 : 0;
    }

    public AdBrandBean getBrandBean() {
        return null;
    }

    public AdBrandBean getCurrentBean() {
        return null;
    }

    public BrandAdBean getCurrentAd() {
        // This returns null when no brand config has been set, and otherwise the config's cldata.
        return brandConfig == null ? null : brandConfig.getCldata();
    }

    public AppPackBean getAppPack() {
        return null;
    }

    public PriceBean.PriceData2 getPriceInfo() {
        return null;
    }

    public boolean isBrandEnabled() {
        return brandEnabled;
    }

    public String getBrandSku() {
        return brandSku;
    }

    public boolean hasBrandItems() {
        // The result is true when brandItems holds at least one entry.
        return !brandItems.isEmpty();
    }

    public boolean isPrimaryBrand() {
        return primaryBrand;
    }

    public boolean isTrialEligible() {
        return trialEligible;
    }

    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public boolean isRibbonHidden() {
        return ribbonHidden;
    }

    public boolean isRewardAdHidden() {
        return rewardAdHidden;
    }

    public boolean isSubscribed() {
        return isSubscribedFlag();
    }

    public boolean hasSubscription() {
        return isSubscribedFlag();
    }

    public boolean isAdsDisabled() {
        return isAdFree();
    }

    public boolean isAdReady() {
        return adInterstitialReady;
    }

    public void markShown() {
        shownFlag = true;
    }

    public void markAdShown() {
        shownFlag = true;
    }

    public boolean isUpgradePromptDisabled() {
        return false;
    }

    public boolean isHistoryEnabled() {
        return false;
    }

    public boolean isBannerEnabled() {
        return !isAdFree();
    }

    public boolean isTestDevice() {
        return false;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public boolean isPromoHidden() {
        // Promos are hidden only for subscribers, not for users who are only unlocked.
        return isSubscribed();
    }

    public boolean useShortThreshold() {
        return false;
    }

    public boolean shouldHidePlaceholder() {
        return false;
    }

    public void setV7(String v7) {
        this.v7 = v7;
    }

    public void setV30(String v30) {
        this.v30 = v30;
    }

    public boolean isCategoryPushDisabled() {
        return false;
    }

    public void setVip(boolean vip) {
        // This goes through setSubscribed, so setting it to true also resets the counters.
        setSubscribed(vip);
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setBrandAd(boolean enabled) {
        // setBrandAd and setBrandAdEnabled write the same field, and isBrandAdEnabled reads it.
        brandAdEnabled = enabled;
    }

    public void setBrandAdEnabled(boolean enabled) {
        brandAdEnabled = enabled;
    }

    public boolean isBrandAdEnabled() {
        return brandAdEnabled;
    }

    public void setCmdButton(boolean cmdButton) {
        this.cmdButton = cmdButton;
    }

    public void setResolutionMatched(boolean matched) {
        resolutionMatched = matched;
    }

    public void setWhaleRegular(String whaleRegular) {
        this.whaleRegular = whaleRegular;
    }

    public int getStatus() {
        return status;
    }

    public BrandConfigBean getBrandConfig() {
        return brandConfig;
    }

    // Downloads finished so far (MediaDownloadHelper counts them).
    public int getDownloadCount() {
        return PrefsHelper.getInt(AppUiUtils.getAppContext(), Constants.KEY_DOWNLOAD_COUNT, 0);
    }

    public boolean isDownloadLimitEnabled() {
        return true;
    }

    public boolean isAdVisible() {
        // isAdVisible and isHistoryMaskEnabled hold only in mode "0", the one mode in which
        // shouldShowAd can return false.
        return isTypeZero();
    }

    public boolean isHistoryMaskEnabled() {
        return isTypeZero();
    }

    public boolean isRevenueTrackingEnabled() {
        return isEnabled();
    }

    public boolean isAltGuideMode() {
        // This and isAltTextEnabled both hold exactly when the stored mode is "2".
        return isTypeSecond();
    }

}
