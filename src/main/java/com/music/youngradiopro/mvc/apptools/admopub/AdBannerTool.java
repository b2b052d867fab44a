/*
 * Manages banner and MREC ad views for users without a subscription, through one shared instance
 * that caches up to five MaxAdView slots. Each show method checks the subscription flag first. For
 * a new view it sets size and background, asks the DTB library for a bid, and starts the MaxAdView
 * load only from that bid's callback. The view is then detached from any earlier parent and placed
 * in the caller's container, so one cached view can move between screens without being rebuilt.
 * The start, stop and destroy methods work on the same slots; a destroy clears its slot so the
 * next show builds and loads a new view.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.UiUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class AdBannerTool {
    private static AdBannerTool instance;
    private String TAG = getClass().getSimpleName();

    /**
     * Each slot belongs to one show method and is reused until its destroy method clears it:
     * maxAdView for show, maxAdView2 for show2, maxAdView3 for show3, maxAdView4 for
     * showDialogMREC and maxAdView5 for show5; show4 keeps no slot.
     */
    private MaxAdView maxAdView;
    private MaxAdView maxAdView2;
    private MaxAdView maxAdView3;
    private MaxAdView maxAdView4;
    private MaxAdView maxAdView5;

    /**
     * Creates the single instance on first use; the second null test inside the lock stops a
     * thread that waited on the lock from building a second instance.
     */
    public static AdBannerTool getInstance() {
        if (instance == null) {
            synchronized (AdBannerTool.class) {
                if (instance == null) {
                    instance = new AdBannerTool();
                }
            }
        }
        return instance;
    }

    private AdBannerTool() {

    }

    /**
     * Requests a DTB bid at the width and height of the MAX banner format, then starts the view's
     * own load from inside the callback, so the view never loads before the bid has finished.
     * Success and failure both end in loadAd; only the object attached as a local extra parameter
     * differs. mActivity is not read here.
     */
    private void loadBannerAd(MaxAdView mAdView, Activity mActivity) {
        //Amazon Ad
        String BANNER_SLOT_ID = UiUtils.getString(R.string.amazon_BannerAdSlotId);
        DTBAdSize dtbAdSize = new DTBAdSize(MaxAdFormat.BANNER.getSize().getWidth(),
                MaxAdFormat.BANNER.getSize().getHeight(), BANNER_SLOT_ID);

        DTBAdRequest loader = new DTBAdRequest();
        loader.setSizes(dtbAdSize);
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull final AdError adError) {
                // A null view means the bid result is dropped and no load starts.
                if (mAdView != null) {
                    //AppLovin Ad
                    mAdView.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}), adError);

                    // The local extra parameter is set before loadAd so that it is attached to
                    // this load request; swapping the two lines would start the load without it.
                    mAdView.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull final DTBAdResponse dtbAdResponse) {
                //Amazon Ad
                if (mAdView != null) {
                    mAdView.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), dtbAdResponse);
                    mAdView.loadAd();
                }
            }
        });
    }


    /**
     * MRECAd
     *
     * @param mrecAd
     */
    private void loadMRECAd(MaxAdView mrecAd) {
        // Same bid-then-load sequence as loadBannerAd, but for a fixed 300 by 250 MREC size with
        // its own slot id; the view keeps its auto refresh after this load.
        String BANNER_SLOT_ID = UiUtils.getString(R.string.amazon_MRECAdSlotId);
        DTBAdRequest loader = new DTBAdRequest();
        loader.setSizes(new DTBAdSize(300, 250, BANNER_SLOT_ID));
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull final AdError adError) {
                //Amazon Ad
                if (mrecAd != null) {
                    //AppLovin Ad
                    mrecAd.setLocalExtraParameter(
                            LanguageStringUtils.myDecryptNB(
                                    new byte[]{}, new byte[]{}),
                            adError);

                    mrecAd.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull final DTBAdResponse dtbAdResponse) {
                if (mrecAd != null) {
                    //Amazon Ad
                    mrecAd.setLocalExtraParameter(
                            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            dtbAdResponse);
                    mrecAd.loadAd();
                }
            }
        });
    }


    //MRECAd
    private void loadMRECAdList(MaxAdView mrecAd) {
        // Called only from show4. After starting the load it sets an extra parameter and stops
        // auto refresh, so each list MREC shows a single ad and does not refresh afterwards.
        String BANNER_SLOT_ID = UiUtils.getString(R.string.amazon_MRECAdSlotId);
        DTBAdRequest loader = new DTBAdRequest();
        loader.setSizes(new DTBAdSize(300, 250, BANNER_SLOT_ID));
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull final AdError adError) {
                //Amazon Ad
                if (mrecAd != null) {
                    //AppLovin Ad
                    mrecAd.setLocalExtraParameter(
                            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            adError);

                    mrecAd.loadAd();
                    mrecAd.setExtraParameter(LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}),
                            LanguageStringUtils.myDecryptNB(
                                    new byte[]{}, new byte[]{}));
                    // The stop comes right after loadAd, so the first load still goes ahead;
                    // show4's listener stops refresh again on every loaded ad.
                    mrecAd.stopAutoRefresh();
                }

            }

            @Override
            public void onSuccess(@NonNull final DTBAdResponse dtbAdResponse) {
                //Amazon Ad
                if (mrecAd != null) {

                    mrecAd.setLocalExtraParameter(
                            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            dtbAdResponse);

                    mrecAd.loadAd();
                    mrecAd.setExtraParameter(
                            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    mrecAd.stopAutoRefresh();
                }
            }
        });
    }

    /**
     * Detaches the main banner from whichever container holds it, destroys it and clears the slot,
     * so the next show call builds a new view and runs a new bid-then-load. When the slot is
     * already empty the call does nothing.
     */
    public void destroyAd() {
        if (maxAdView != null) {
            if (maxAdView.getParent() != null) {
                ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
            }
            maxAdView.destroy();
            maxAdView = null;
        }
    }

    /**
     * Same teardown for the show2 slot; the View local is used only for the parent lookup and
     * removal.
     */
    public void destroyAd2() {
        View mNativeAd = maxAdView2;
        if (mNativeAd != null) {
            if (mNativeAd.getParent() != null) {
                ((ViewGroup) mNativeAd.getParent()).removeView(mNativeAd);
            }

            maxAdView2.destroy();
            maxAdView2 = null;
        }

    }

    /**
     * Teardown for the show3 MREC slot, with the same steps as destroyAd.
     */
    public void destroyAd3() {
        if (maxAdView3 != null) {
            if (maxAdView3.getParent() != null) {
                ((ViewGroup) maxAdView3.getParent()).removeView(maxAdView3);
            }
            maxAdView3.destroy();
            maxAdView3 = null;
        }
    }

    /**
     * Teardown for the dialog MREC slot filled by showDialogMREC.
     */
    public void destroyAd4() {
        if (maxAdView4 != null) {
            if (maxAdView4.getParent() != null) {
                ((ViewGroup) maxAdView4.getParent()).removeView(maxAdView4);
            }
            maxAdView4.destroy();
            maxAdView4 = null;
        }
    }


    /**
     * Teardown for the show5 banner slot.
     */
    public void destroyAd5() {
        if (maxAdView5 != null) {
            if (maxAdView5.getParent() != null) {
                ((ViewGroup) maxAdView5.getParent()).removeView(maxAdView5);
            }
            maxAdView5.destroy();
            maxAdView5 = null;
        }
    }


    /**
     * Subscribed users get an emptied container and nothing more, and a null container ends the
     * call. The view is built and its bid-then-load started only while the slot is empty; later
     * calls just move the existing view, so an ad that has already loaded is kept.
     */
    public void show(ViewGroup mNativeMain, final Activity mActivity) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (mNativeMain != null) {
                mNativeMain.removeAllViews();
            }
            return;
        }
        if (mNativeMain == null) {
            return;
        }
        // activity.get() is read at once while mActivity is still held as a parameter, so it
        // returns the same activity.
        Reference<Activity> activity = new WeakReference<>(mActivity);
        if (maxAdView == null) {
            maxAdView = new MaxAdView(AppConstant.AD_UNITID_BANNER, activity.get());

            // Height comes from a dimension resource and width fills the parent; FrameLayout
            // params are used whatever the container type.
            int mHeight = UiUtils.getResource().getDimensionPixelSize(R.dimen.banner_height);
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mHeight));

            maxAdView.setBackgroundColor(UiUtils.getColor(R.color.agL));

            loadBannerAd(maxAdView, mActivity);
        }


        // An Android view can have only one parent and addView throws if it already has one, so
        // the cached view is first removed from any earlier container.
        if (maxAdView.getParent() != null) {
            ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
        }
        mNativeMain.removeAllViews();

        mNativeMain.addView(maxAdView);

        mNativeMain.setVisibility(View.VISIBLE);
        // Refresh is started only after the view is attached, because startRefreshBanner checks
        // getParent and would otherwise do nothing.
        startRefreshBanner();

    }

    /**
     * The listener is replaced on every call so that callbacks reach the current caller. On the
     * first call the view is built and loading starts; the container is cleared and filled only in
     * the else branch, when the slot already exists.
     */
    public void show2(ViewGroup mNativeMain, final Activity mActivity, MaxAdViewAdListener AdListener) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (mNativeMain != null) {
                mNativeMain.removeAllViews();
            }
            return;
        }
        if (mNativeMain == null) {
            return;
        }
        Reference<Activity> activity = new WeakReference<>(mActivity);
        if (maxAdView2 == null) {
            Reference<MaxAdViewAdListener> AdListenerReference = new WeakReference<>(AdListener);

            maxAdView2 = new MaxAdView(AppConstant.AD_BANNER_MOVIE,activity.get());

            maxAdView2.setListener(AdListenerReference.get());

            int mHeight = UiUtils.getResource().getDimensionPixelSize(R.dimen.banner_height);
            maxAdView2.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mHeight));
            loadBannerAd(maxAdView2, mActivity);
        } else {
            maxAdView2.setListener(AdListener);

            if (maxAdView2.getParent() != null) {
                ((ViewGroup) maxAdView2.getParent()).removeView(maxAdView2);
            }
            mNativeMain.removeAllViews();

            mNativeMain.addView(maxAdView2);

            mNativeMain.setVisibility(View.VISIBLE);
        }
    }



    /**
     * MREC slot with a listener set only when the view is first built; later calls keep the first
     * listener and only move the view into the new container.
     */
    public void show3(ViewGroup mNativeMain, final Activity mActivity, MaxAdViewAdListener AdListener) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (mNativeMain != null) {
                mNativeMain.removeAllViews();
            }
            return;
        }
        if (mNativeMain == null) {
            return;
        }
        Reference<Activity> activity = new WeakReference<>(mActivity);
        if (maxAdView3 == null) {
            Reference<MaxAdViewAdListener> AdListenerReference = new WeakReference<>(AdListener);

            maxAdView3 = new MaxAdView(AppConstant.AD_BANNER_NATIVE, MaxAdFormat.MREC,activity.get() );
            maxAdView3.setListener(AdListenerReference.get());
            // dpToPx scales by screen density, so at a density of 2.0 the 300 by 250 dp size
            // becomes 600 by 500 px.
            int widthPx = AppLovinSdkUtils.dpToPx(mActivity, 300);
            int heightPx = AppLovinSdkUtils.dpToPx(mActivity, 250);
            maxAdView3.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
            maxAdView3.setBackgroundColor(UiUtils.getColor(R.color.agL));
            loadMRECAd(maxAdView3);
        }


        if (maxAdView3.getParent() != null) {
            ((ViewGroup) maxAdView3.getParent()).removeView(maxAdView3);
        }
        mNativeMain.removeAllViews();

        mNativeMain.addView(maxAdView3);

        mNativeMain.setVisibility(View.VISIBLE);
    }


    /**
     * Callback for show4, called when an ad is first placed in the container.
     */
    public interface onADLoadedLister {
        void adLoaded();
    }

    /**
     * Builds a new MREC on every call instead of caching it. The view is added to the container
     * only from onAdLoaded, so the container keeps its current content until an ad arrives.
     */
    public void show4(final ViewGroup mNativeMain, final onADLoadedLister loadedLister,
                      final Activity mActivity) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (mNativeMain != null) {
                mNativeMain.removeAllViews();
                // Clearing the tag lets a later show4 call fill this container again once the user
                // is no longer subscribed.
                mNativeMain.setTag(null);
            }
            return;
        }
        if (mNativeMain == null) {
            return;
        }
        final Reference<Activity> activity = new WeakReference<>(mActivity);

        final MaxAdView mrec = new MaxAdView(AppConstant.AD_BANNER_NATIVE,MaxAdFormat.MREC, activity.get());
                mrec.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        // A non-null tag makes any later load skip placement, so a second show4
                        // call on the same container leaves the first ad in place unless the tag
                        // has been cleared.
                        try {
                            // the tag marks the container as already filled
                            if (mNativeMain.getTag() == null) {
                                if (mrec.getParent() != null) {
                                    ((ViewGroup) mrec.getParent()).removeView(mrec);
                                }
                                mNativeMain.removeAllViews();
                                mNativeMain.setTag(null);
                                mNativeMain.addView(mrec);
                                mNativeMain.setVisibility(View.VISIBLE);
                                if (loadedLister != null) {
                                    loadedLister.adLoaded();
                                }
                                // The tag is set after adLoaded returns, so the callback still
                                // sees an untagged container that already holds the new ad.
                                mNativeMain.setTag(mrec);
                            }
                            // Refresh is stopped on every load, whether the ad was placed or
                            // skipped, so the view does not keep fetching.
                            mrec.stopAutoRefresh();

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        error.getWaterfall();
                        error.getAdLoadFailureInfo();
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
                    public void onAdExpanded(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                    }

                });
        int widthPx = AppLovinSdkUtils.dpToPx(activity.get(), 300);
        int heightPx = AppLovinSdkUtils.dpToPx(activity.get(), 250);

        // Width fills the parent; of the two converted sizes, only the 250 dp height is applied.
        mrec.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        mrec.setBackgroundColor(UiUtils.getColor(R.color.agL));

        loadMRECAdList(mrec);
    }


    /**
     * Banner slot like show2, but it is always attached to the container, and its bid-then-load
     * starts only when the slot is first built.
     */
    public void show5(ViewGroup mNativeMain, final Activity mActivity, MaxAdViewAdListener AdListener) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (mNativeMain != null) {
                mNativeMain.removeAllViews();
            }
            return;
        }
        if (mNativeMain == null) {
            return;
        }
        Reference<Activity> activity = new WeakReference<>(mActivity);
        if (maxAdView5 == null) {
            Reference<MaxAdViewAdListener> AdListenerReference = new WeakReference<>(AdListener);
            if (maxAdView5 == null) {
                maxAdView5 = new MaxAdView(AppConstant.AD_BANNER_MOVIE,activity.get());
                maxAdView5.setListener(AdListenerReference.get());

                int mHeight = UiUtils.getResource().getDimensionPixelSize(R.dimen.banner_height);
                        maxAdView5.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, mHeight));
            } else {
               maxAdView5.setListener(AdListener);
            }
            loadBannerAd(maxAdView5, mActivity);
        }


        if (maxAdView5.getParent() != null) {
            ((ViewGroup) maxAdView5.getParent()).removeView(maxAdView5);
        }
        mNativeMain.removeAllViews();

        mNativeMain.addView(maxAdView5);

        mNativeMain.setVisibility(View.VISIBLE);
    }

    /**
     * dialog中的mrec广告
     */
    public void showDialogMREC(ViewGroup relativeLayoutMrec, final Activity mActivity
            , MaxAdViewAdListener AdListener) {
        // The dialog MREC is built and loaded once, then moved into each dialog container given;
        // width fills the parent and height is 250 dp.
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (relativeLayoutMrec != null) {
                relativeLayoutMrec.removeAllViews();
            }
            return;
        }
        if (relativeLayoutMrec == null) {
            return;
        }
        Reference<Activity> activity = new WeakReference<>(mActivity);

        if (maxAdView4 == null) {
            maxAdView4 =  new MaxAdView(AppConstant.AD_BANNER_NATIVE, MaxAdFormat.MREC,activity.get());
            int widthPx = AppLovinSdkUtils.dpToPx(activity.get(), 300);
            int heightPx = AppLovinSdkUtils.dpToPx(activity.get(), 250);
            maxAdView4.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

            maxAdView4.setBackgroundColor(UiUtils.getColor(R.color.agL));

            loadMRECAd(maxAdView4);
        }else {
            // Only a reused view makes the container visible here; for a newly built view the
            // container keeps the visibility it already had.
            relativeLayoutMrec.setVisibility(View.VISIBLE);
        }


        if (maxAdView4.getParent() != null) {
            ((ViewGroup) maxAdView4.getParent()).removeView(maxAdView4);
        }
        relativeLayoutMrec.removeAllViews();

        relativeLayoutMrec.addView(maxAdView4);

        // The listener is replaced on every call, after attaching, so callbacks go to the current
        // dialog's listener.
        maxAdView4.setListener(AdListener);

        // Refresh restarts on every call; stopDialogAd is the matching stop.
        maxAdView4.startAutoRefresh();
    }





    /**
     * The start methods resume refresh only for a view that exists and is attached to a container;
     * an unbuilt or detached view is left unchanged.
     */
    public void startAd2() {
        if (maxAdView2 != null && maxAdView2.getParent() != null) {
            maxAdView2.startAutoRefresh();
        }
    }


    public void startAd3() {
        if (maxAdView3 != null && maxAdView3.getParent() != null) {
            maxAdView3.startAutoRefresh();
        }
    }

    public void startAd5() {
        if (maxAdView5 != null && maxAdView5.getParent() != null) {
            maxAdView5.startAutoRefresh();
        }
    }


    public void startRefreshBanner() {
        if (maxAdView != null && maxAdView.getParent() != null) {
            maxAdView.startAutoRefresh();
        }
    }


    /**
     * Each stop method sets an extra parameter and then stops refresh. Unlike the start methods,
     * they also act on a detached view.
     */
    public void stopAd2() {
        if (maxAdView2 != null) {
            maxAdView2.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            maxAdView2.stopAutoRefresh();
        }
    }

    public void stopAd3() {
        if (maxAdView3 != null) {
            maxAdView3.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            maxAdView3.stopAutoRefresh();
        }
    }


    public void stopAd5() {
        if (maxAdView5 != null) {
            maxAdView5.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            maxAdView5.stopAutoRefresh();
        }
    }

    public void stopDialogAd() {
        if (maxAdView4 != null) {
            maxAdView4.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            maxAdView4.stopAutoRefresh();
        }
    }

    /**
     * Unlike the other stop methods, this one acts only while the banner is attached to a
     * container.
     */
    public void stopRefreshBanner() {
        if (maxAdView != null && maxAdView.getParent() != null) {
            maxAdView.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            maxAdView.stopAutoRefresh();
        }
    }


}
