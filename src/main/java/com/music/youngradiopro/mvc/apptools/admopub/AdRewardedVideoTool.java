/*
 * Wraps an AppLovin MAX rewarded video for one ad unit behind a lazily created singleton. Callers
 * install a listener with initLister and request loading with loadAd. On the first pass, loading
 * runs an Amazon video bid and hands its response or error to MAX before MAX loads. showAd then
 * checks the subscription and invite flags and the ad's readiness, sets the static
 * isShowAdRewardedVideo flag and posts the display to a handler. adDescory clears the held ad and
 * destroys the MAX instance, so the next load starts a fresh Amazon bid.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.WeakContextHandler;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;

import java.lang.ref.WeakReference;

/**
 * 用户激励vidoe
 */
public class AdRewardedVideoTool {
    private String TAG = getClass().getSimpleName();

    private static AdRewardedVideoTool instance;

    /**
     * Null means the next load must run a new Amazon bid first; once set, loads skip the bid and
     * go straight to MAX.
     */
    private MaxRewardedAd rewardedAd;

    /**
     * Creates the instance on first use; the second null check inside the lock keeps two threads
     * that both saw null from each building an instance.
     */
    public static AdRewardedVideoTool getInstance() {
        if (instance == null) {
            synchronized (AdNativeSingleTool.class) {
                if (instance == null) {
                    instance = new AdRewardedVideoTool();
                }
            }
        }
        return instance;
    }

    private AdRewardedVideoTool() {

    }

    /**
     * On the first call it fetches the MAX ad and sends a 320x480 Amazon video bid for the slot id
     * stored in resources. Whether the bid succeeds or fails, its result is attached to the MAX ad
     * as a local extra parameter and MAX then loads. Later calls, while rewardedAd is still set,
     * only call loadAd on MAX.
     */
    private void loadAmazonAd(Activity activity) {
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activity);
            DTBAdSize.DTBVideo videoAdSize = new DTBAdSize.DTBVideo(320, 480, UiUtils.getString(R.string.amazon_RewardedAdSlotId));
            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(videoAdSize);
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    // If adDescory cleared rewardedAd while the bid was in flight, this callback
                    // does nothing and no MAX load starts.
                    if (rewardedAd != null) {
                        rewardedAd.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(new byte[]{},
                                new byte[]{}), adError);
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    if (rewardedAd != null) {
                        rewardedAd.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(new byte[]{},
                                new byte[]{}), dtbAdResponse);
                        rewardedAd.loadAd();
                    }
                }
            });
        } else {
            rewardedAd.loadAd();
        }

    }

    /**
     * Set to true by showAd just before it posts the display.
     */
    public static boolean isShowAdRewardedVideo = false;

    /**
     * Clearing rewardedAd first makes the next loadAd run a new Amazon bid; the MAX ad for the
     * rewarded unit is then destroyed.
     */
    public void adDescory(Activity mContext) {
        rewardedAd = null;
        WeakReference<Activity> activityWeakReference = new WeakReference<>(mContext);
        MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activityWeakReference.get()).destroy();
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * A null adListener is replaced by one whose callbacks all do nothing, so MAX always has some
     * listener set. Call this before showAd so that reward and hide events reach the caller.
     */
    public void initLister(MaxRewardedAdListener adListener, Activity mContext) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(mContext);
        if (adListener == null) {
            adListener = new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }
            };
            MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activityWeakReference.get()).setListener(adListener);
        } else {
            WeakReference<MaxRewardedAdListener> weakCallBack = new WeakReference<>(adListener);
            MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activityWeakReference.get()).setListener(weakCallBack.get());
        }
    }

    /**
     * Subscribed users, or a set invite-friend flag in shared preferences, get false whatever MAX
     * holds; otherwise this reports MAX readiness.
     */
    public boolean isHaveAd(Activity mContext) {
        boolean isNoSub = AdBrandTool.getInstance().isSubscribedType();
        boolean isInviteFriend = SharedPreferencesUtil.getBoolean(UiUtils.getContext(), Constants.INVITE_FRIEND_FULL, false);
        if (isNoSub || isInviteFriend) {
            return false;
        }
        WeakReference<Activity> activityWeakReference = new WeakReference<>(mContext);
        boolean flag = MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activityWeakReference.get()).isReady();
        return flag;
    }


    /**
     * An ad that is already ready makes this a no-op, so repeated calls start no extra bids or
     * loads.
     */
    public void loadAd(Activity mContext) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(mContext);
        if (MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activityWeakReference.get()).isReady()) {

        } else {
            loadAmazonAd(activityWeakReference.get());
        }
    }


    /**
     * The display happens only when isHaveAd is true, and it is posted to WeakContextHandler
     * rather than run inline.
     */
    public void showAd(Activity mContext) {
        boolean isNoSub = AdBrandTool.getInstance().isSubscribedType();
        boolean isInviteFriend = SharedPreferencesUtil.getBoolean(UiUtils.getContext(), Constants.INVITE_FRIEND_FULL, false);
        if (isNoSub || isInviteFriend) {
            return;
        }
        WeakReference<Activity> activityWeakReference = new WeakReference<>(mContext);
        if (isHaveAd(activityWeakReference.get())) {
            isShowAdRewardedVideo = true;
            // Because the display runs later on the handler, isShowAdRewardedVideo is already true
            // by the time showAd is called on MAX.
            WeakContextHandler.getInstance(UiUtils.getContext()).post(new Runnable() {
                @Override
                public void run() {
                    MaxRewardedAd.getInstance(AppConstant.AD_UNITID_REWARDED_VIDEO, activityWeakReference.get()).showAd();
                }
            });
        }
    }
}
