/*
 * Manages one mediated LevelPlay interstitial ad and, when asked to show it, first opens the
 * screen the caller requested and then decides whether an ad may appear over it. loadInterstitial
 * has to run before the show calls can display anything, because it builds the ad object and its
 * listener. Until then a show call can still navigate, but the posted runnable finds no ad and
 * displays nothing. Load failures, display failures and closes all feed back into loadAd, limited
 * by retryCount, so an ad stays loaded between shows. Each show is gated by the static flags
 * canShowAd and adSuppressed, by the lastShownTime timestamp and by RewardedAdManager.isShowing.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.event.PlaylistParams;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.newplayer.player.Rsh1Activity;
import com.music.youngradiopro.ui.activity.LocalPlayerActivity;
import com.music.youngradiopro.ui.activity.AlbumActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.fragment.PlaylistFragment2;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.WeakContextHandler;
import analytics.ThreadUtils;
import com.shapps.mintubeapp.utils.EventBus;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import java.util.HashMap;

public class InterstitialAdManager2 {
    private String tag;

    /**
     * Counts reloads made after a load or display failure. It is reset to 0 on close and before
     * each manual reload, and the delayed retries stop once it exceeds 5.
     */
    private int retryCount;
    /**
     * Number of displays since the process started; it only ever increases and is reported as a
     * string with each impression.
     */
    private int displayCount;

    /**
     * Navigation request from the last scheduled show; it is set when a show is scheduled and
     * cleared by suppressAds.
     */
    private PlaylistParams pendingParams;
    private boolean noAdsUser;
    private boolean secondaryFlag;
    /**
     * True until the first loadAd call and again after clearAd; both branches of loadAd start a
     * load, so this only records whether a load has happened since the ad object was built.
     */
    private boolean firstLoad;
    private LevelPlayInterstitialAd interstitialAd;
    /**
     * Static gate checked by both show paths; the shown code only ever sets it to true, which
     * happens on each rejected attempt.
     */
    public static boolean canShowAd = true;
    /**
     * Set to true when an ad closes (via suppressAds) and back to false on each rejected show
     * attempt.
     */
    public static boolean adSuppressed;
    /**
     * Epoch milliseconds used by the interval check; it is stored 30 seconds ahead of the real
     * show time, so with the default 30000 ms interval the next interval-checked show needs more
     * than 60 seconds to pass.
     */
    public long lastShownTime;
    private static InterstitialAdManager2 instance;

    /**
     * Creates the single shared manager on first use, taking the class lock only while the
     * instance is still null.
     */
    public static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager2.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager2();
                }
            }
        }
        return instance;
    }

    private InterstitialAdManager2() {
        this.retryCount = 0;
        this.displayCount = 0;
        this.firstLoad = true;
        this.tag = getClass().getSimpleName();
    }

    /**
     * Starts a load on the given ad and clears firstLoad. A null ad is ignored, and any exception
     * from the SDK is swallowed, so callers never see load errors here.
     */
    private void loadAd(LevelPlayInterstitialAd interstitialAd1) {
        try {
            if (this.firstLoad) {
                this.firstLoad = false;
                if (interstitialAd1 != null) {
                    interstitialAd1.loadAd();
                }
            } else if (interstitialAd1 != null) {
                interstitialAd1.loadAd();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Raises the static suppressed flag and drops the pending navigation params; it is called
     * after every ad close.
     */
    public void suppressAds() {
        adSuppressed = true;
        this.pendingParams = null;
    }

    /**
     * Builds the interstitial on first use, attaches its listener and starts a load; later calls
     * reuse the same object and only reload. It does nothing when AdBrandManager reports ads
     * disabled or activity is null.
     */
    public void loadInterstitial(final Activity activity) {
        if (AdBrandManager.getInstance().isAdDisabled()) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (this.interstitialAd == null) {
            // The ad unit ID comes from the brand config. The listener below is attached only
            // here, so it lasts exactly as long as this ad object, which is until clearAd.
            this.interstitialAd = new LevelPlayInterstitialAd(AdBrandManager.getInstance().getAdConfig().getInter());
            this.interstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                @Override
                public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError ironSourceError) {
                    // Retry loading after a delay, at most a few times
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 6 seconds later on the UI thread. Retries continue while
                            // retryCount is 0 through 5, so at most six reloads follow repeated
                            // failures before something resets the count. It stops early if
                            // clearAd dropped the ad in the meantime.
                            if (InterstitialAdManager2.this.interstitialAd == null || InterstitialAdManager2.this.retryCount > 5) {
                                return;
                            }
                            InterstitialAdManager2.this.retryCount++;
                            InterstitialAdManager2.this.loadAd(InterstitialAdManager2.this.interstitialAd);
                        }
                    }, 6000L);
                }

                @Override
                public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdError ironSourceError, LevelPlayAdInfo levelPlayAdInfo) {
                    // Display failures use the same delayed, capped reload as load failures and
                    // share the same retryCount budget.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (InterstitialAdManager2.this.interstitialAd == null || InterstitialAdManager2.this.retryCount > 5) {
                                return;
                            }
                            InterstitialAdManager2.this.retryCount++;
                            InterstitialAdManager2.this.loadAd(InterstitialAdManager2.this.interstitialAd);
                        }
                    }, 6000L);
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
                    // Scales the reported revenue by 1000, so 0.0025 becomes 2.5 and is sent as
                    // the string "2.5".
                    double revenue = levelPlayAdInfo.getRevenue() * 1000.0d;
                    String adUnitId = levelPlayAdInfo.getAdUnitId();
                    String str = "1";
                    // Label "2" marks a non-empty ad unit ID and "1" an empty one;
                    // TextUtils.equals treats a null ID as different from "", so null also gives
                    // "2".
                    if (!TextUtils.equals(adUnitId, "")) {
                        str = "2";
                    }
                    // The count is increased before reporting, so the first display reports "1".
                    InterstitialAdManager2.this.displayCount++;
                    InterstitialAdManager2.this.reportRevenue(str, InterstitialAdManager2.this.displayCount + "", revenue + "");
                }

                @Override
                public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                    // Resets the retry budget and preloads the next ad at once so one is ready for
                    // the next show; this happens before suppressAds clears pendingParams and
                    // before AD_CLOSED is posted.
                    if (InterstitialAdManager2.this.interstitialAd != null) {
                        InterstitialAdManager2.this.retryCount = 0;
                        InterstitialAdManager2.this.loadAd(InterstitialAdManager2.this.interstitialAd);
                    }
                    InterstitialAdManager2.this.suppressAds();
                    // Subscribers learn that the interstitial is gone through AD_CLOSED, the same
                    // code RewardedAdManager posts when its default listener closes.
                    EventBus.getDefault().post(EventCodes.AD_CLOSED);
                }
            });
        }
        loadAd(this.interstitialAd);
    }

    /**
     * True only if the ad object exists and the SDK reports a loaded ad that is ready to show.
     */
    public boolean isAdReady() {
        return this.interstitialAd != null && this.interstitialAd.isAdReady();
    }

    /**
     * show, showAd, showInterstitial and tryShow all reach showWithInterval with the interval
     * check on; tryShowInterstitial lets the caller choose.
     */
    public boolean show(Context context, PlaylistParams playlistParams) {
        return showWithInterval(context, playlistParams, true);
    }

    public boolean showAd(Context context, PlaylistParams playlistParams) {
        return show(context, playlistParams);
    }

    public boolean showInterstitial(Context context, PlaylistParams playlistParams) {
        return show(context, playlistParams);
    }

    public boolean tryShow(Context context, PlaylistParams playlistParams) {
        return show(context, playlistParams);
    }

    public boolean tryShowInterstitial(Context context, PlaylistParams param, boolean checkInterval) {
        return showWithInterval(context, param, checkInterval);
    }

    public void load(Activity activity) {
        loadInterstitial(activity);
    }

    /**
     * Opens the screen described by param, if there is one, then decides whether to schedule the
     * interstitial. It returns true when a show was scheduled, not when one appeared, because
     * display happens later in a posted runnable that rechecks readiness. Navigation happens
     * whatever the ad outcome, except when the app is in the background or, with a null param,
     * while a rewarded ad is showing.
     */
    public boolean showWithInterval(Context context, PlaylistParams param, boolean checkInterval) {
        final int showType;

        // Checked before anything else, so a call made while the app is in the background neither
        // navigates nor shows an ad.
        if (AppUiUtils.isAppInBackground(context)) {
            return false;
        }
        this.noAdsUser = PrefsUtils.getBoolean(context, AppConstants.KEY_NO_ADS_USER, false);

        boolean hasPremium = PrefsUtils.getBoolean(context, AppConstants.KEY_HAS_PREMIUM, false);
        boolean suppressAds = PrefsUtils.getBoolean(context, AppConstants.KEY_SUPPRESS_ADS, false);
        int adIntervalSeconds = ((Integer) PrefsStore.getPref(context, AppConstants.KEY_AD_INTERVAL_SEC, 0)).intValue();
        boolean isAdFree = AdBrandManager.getInstance().isAdDisabled();

        // An interval preference of 0, which is also the default, means 30000 ms; other values
        // turn seconds into milliseconds, so 45 gives 45000. The multiplication is done in int, so
        // values above 2147483 seconds overflow.
        int adDelayMs = adIntervalSeconds == 0 ? 30000 : adIntervalSeconds * 1000;
        // An ad may only be shown when one of these two preference flags is true; with both false,
        // every attempt is rejected.
        boolean eligibleForPremium = hasPremium || ((Boolean) PrefsStore.getPref(context, AppConstants.KEY_PREMIUM_FLAG, Boolean.valueOf(false))).booleanValue();
        // With no navigation request there is nothing to open, so only the ad is kept loading; the
        // show decision below still runs.
        if (param == null) {
            if (RewardedAdManager.isShowing) {
                return false;
            }
            // Starts a fresh reload with a full retry budget when the ad exists but is not ready.
            if (this.interstitialAd != null && !isAdReady()) {
                this.retryCount = 0;
                loadAd(this.interstitialAd);
            }
        } else {
            // Each showType maps to one destination screen or player launch; 8, 13 and unknown
            // values open nothing but still go on to the ad check.
            showType = param.getShowType();
            switch (showType) {
                case 1:
                    UIHelper.openPlayerWithPlaylist(param.getContext(), param.getPlayList(),
                            param.getSource(), param.isShuffed(), param.getType(),
                            param.getSource1(), param.getPage_type(), param.getPlaylist_id());
                    break;
                case 2:
                    // Type 2 opens the local player with no extras, while types 4 and 5 pass path
                    // and type.
                    Intent myVideoIntent = new Intent(param.getContext(), LocalPlayerActivity.class);
                    param.getContext().startActivity(myVideoIntent);
                    break;
                case 3:
                    Intent RadioPl = new Intent(param.getContext(), Rsh1Activity.class);
                    RadioPl.putExtra(AppConstants.KEY_SOURCE_ID, param.getSource1());
                    RadioPl.putExtra(AppConstants.KEY_PAGE_TYPE, param.getPage_type());
                    param.getContext().startActivity(RadioPl);
                    break;
                case 4:
                    Intent myVideoIntent2 = new Intent();
                    myVideoIntent2.setClass(param.getContext(), LocalPlayerActivity.class);
                    myVideoIntent2.putExtra(LocalPlayerActivity.EXTRA_PATH, param.getPath());
                    myVideoIntent2.putExtra(LocalPlayerActivity.EXTRA_TYPE, param.getType());
                    param.getContext().startActivity(myVideoIntent2);
                    break;
                case 5:
                    Intent RadioPlayList = new Intent(param.getContext(), LocalPlayerActivity.class);
                    RadioPlayList.putExtra(LocalPlayerActivity.EXTRA_PATH, param.getPath());
                    RadioPlayList.putExtra(LocalPlayerActivity.EXTRA_TYPE, param.getType());
                    param.getContext().startActivity(RadioPlayList);
                    break;
                case 6:
                    Intent TkSong = new Intent(param.getContext(), LocalPlayerActivity.class);
                    TkSong.putExtra(LocalPlayerActivity.EXTRA_PATH, param.getPath());
                    // Type 6 fixes the player type at 1 and adds the playlist ID.
                    TkSong.putExtra(LocalPlayerActivity.EXTRA_TYPE, 1);
                    TkSong.putExtra(LocalPlayerActivity.EXTRA_ID, param.getPlaylistId());
                    param.getContext().startActivity(TkSong);
                    break;
                case 7:
                    // Type 7 opens the album page of CypjActivity with its details packed in a
                    // nested bundle, and it starts from the passed context rather than from
                    // param's context.
                    Bundle detailBundle = new Bundle();
                    detailBundle.putString(CypjActivity.EXTRA_TITLE, param.gettitle());
                    detailBundle.putString(PlaylistFragment2.KEY_PLAYLIST_ID, param.getid());
                    detailBundle.putInt(PlaylistFragment2.KEY_SOURCE, param.getType());
                    detailBundle.putInt(PlaylistFragment2.KEY_LIST_TYPE, param.getSource());
                    detailBundle.putString(AlbumActivity.EXTRA_COVER_URL, param.getimgs());
                    Intent intent = new Intent(context, CypjActivity.class);
                    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.ALBUM.getValue());
                    intent.putExtra(CypjActivity.EXTRA_BUNDLE, detailBundle);
                    context.startActivity(intent);
                    break;
                case 8:
                    break;
                case 9:
                     UIHelper.startPlayerWithQueue(context, param.getPlayQueue(), param.getSource1(), param.getPage_type());
                    break;
                case 10:
                     UIHelper.startPlayerQueue(param.getContext(), param.getPlayQueue(), param.getType(), param.getSource(), param.getSource1(), param.getPage_type());
                    break;
                case 11:
                    UIHelper.startRadioPlayer(context, param.getPlayList(), param.getRadio(),
                            param.getType(), param.getIndex(), param.getSource1(), param.getPage_type());
                    break;
                case 12:
                    UIHelper.openVideoPage(context, param.getMovieId(), param.gettitle(),param.getType(), param.getSource(), param.getName(), param.getMlistId(), false, false);
                    break;
                case 14:
                    UIHelper.playMovie(context, param.getTVtitle(), param.gettitle(), param.getCover(), param.getPath(), param.getMovieId(),  param.getWatch_id(), param.getSeason_id(), param.getSource(), param.getBeanlist(), false, 0, param.getTtsource());
                    break;
                case 15:
                    UIHelper.openPathPageWithType(context, param.getPath(), param.gettitle(),"0");
                    break;
                case 16:
                    UIHelper.openItemPageDirect(context, param.getid(), param.gettitle(), param.getCover());
                    break;
                default:
                    break;
            }
        }

        // A rewarded ad on screen blocks the interstitial even when navigation has already
        // happened above.
        if (RewardedAdManager.isShowing) {
            return false;
        }
        // Interval path: all five must hold, namely a premium flag set, more than adDelayMs since
        // lastShownTime, canShowAd, no suppress-ads preference, and ads not disabled by the brand
        // config. With the default 30000 ms, an ad shown at t=0 blocks interval-checked shows
        // until t exceeds 60 s.
        if (checkInterval) {
            if (!(eligibleForPremium && System.currentTimeMillis() - this.lastShownTime > ((long) adDelayMs) && canShowAd && !suppressAds && !isAdFree)) {
                // On rejection the static flags are reset and a reload is started if needed, so a
                // later attempt can succeed; the method then returns false.
                canShowAd = true;
                adSuppressed = false;
                if (this.interstitialAd != null && !isAdReady()) {
                    this.retryCount = 0;
                    loadAd(this.interstitialAd);
                }
                return false;
            }
            // Display is deferred to a posted runnable that rechecks readiness and shows on
            // App.resumedActivity as it is when the runnable runs, not on the passed context. If
            // nothing is ready it does nothing, yet true has already been returned.
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (InterstitialAdManager2.this.interstitialAd != null && InterstitialAdManager2.this.isAdReady() && App.resumedActivity != null) {
                        InterstitialAdManager2.this.interstitialAd.showAd(App.resumedActivity);
                        // lastShownTime changes only when the SDK show call is actually made.
                        InterstitialAdManager2.this.lastShownTime = System.currentTimeMillis() + 30000L;
                    }
                }
            });
            this.pendingParams = param;
            return true;
        } else if (!(eligibleForPremium && canShowAd && !suppressAds && !isAdFree)) {
            canShowAd = true;
            adSuppressed = false;
            if (this.interstitialAd != null && !isAdReady()) {
                this.retryCount = 0;
                loadAd(this.interstitialAd);
            }
            return false;
        } else {
            // Same deferred, rechecked show as the interval path.
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (InterstitialAdManager2.this.interstitialAd != null && InterstitialAdManager2.this.isAdReady() && App.resumedActivity != null) {
                        InterstitialAdManager2.this.interstitialAd.showAd(App.resumedActivity);
                        InterstitialAdManager2.this.lastShownTime = System.currentTimeMillis() + 30000L;
                    }
                }
            });
            this.pendingParams = param;
            return true;
        }
    }

    /**
     * Sends one analytics event with three parameters: the scaled revenue, the display count and
     * the unit-ID label. The event name and parameter keys come from ConfigHelper.decryptAes on
     * each call.
     */
    private void reportRevenue(String str, String str2, String str3) {
        HashMap<String, String> hashMap = new HashMap<>();
        String decodeString3 = ConfigHelper.decryptAes("", "");
        hashMap.put(decodeString3, str3);
        String decodeString4 = ConfigHelper.decryptAes("", "");
        hashMap.put(decodeString4, str2);
        String decodeString5 = ConfigHelper.decryptAes("", "");
        hashMap.put(decodeString5, str);
        EventReporter.sendPrefixedEvent(ConfigHelper.decryptAes("", ""), hashMap);
    }

    /**
     * Drops the ad object and sets firstLoad, so the next loadInterstitial builds a new ad with a
     * fresh listener; pending delayed retries see the null and stop.
     */
    public void clearAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
            this.firstLoad = true;
        }
    }
}
