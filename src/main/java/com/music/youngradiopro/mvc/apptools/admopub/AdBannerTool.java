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

    private MaxAdView moPubView;
    private MaxAdView moPubView2;
    private MaxAdView moPubView3;
    private MaxAdView moPubView4;
    private MaxAdView moPubView5;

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
                if (mAdView != null) {
                    //AppLovin Ad
                    mAdView.setLocalExtraParameter(LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}), adError);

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

    public void destroyAd() {
        if (moPubView != null) {
            if (moPubView.getParent() != null) {
                ((ViewGroup) moPubView.getParent()).removeView(moPubView);
            }
            moPubView.destroy();
            moPubView = null;
        }
    }

    public void destroyAd2() {
        View mNativeAd = moPubView2;
        if (mNativeAd != null) {
            if (mNativeAd.getParent() != null) {
                ((ViewGroup) mNativeAd.getParent()).removeView(mNativeAd);
            }

            moPubView2.destroy();
            moPubView2 = null;
        }

    }

    public void destroyAd3() {
        if (moPubView3 != null) {
            if (moPubView3.getParent() != null) {
                ((ViewGroup) moPubView3.getParent()).removeView(moPubView3);
            }
            moPubView3.destroy();
            moPubView3 = null;
        }
    }

    public void destroyAd4() {
        if (moPubView4 != null) {
            if (moPubView4.getParent() != null) {
                ((ViewGroup) moPubView4.getParent()).removeView(moPubView4);
            }
            moPubView4.destroy();
            moPubView4 = null;
        }
    }


    public void destroyAd5() {
        if (moPubView5 != null) {
            if (moPubView5.getParent() != null) {
                ((ViewGroup) moPubView5.getParent()).removeView(moPubView5);
            }
            moPubView5.destroy();
            moPubView5 = null;
        }
    }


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
        Reference<Activity> activity = new WeakReference<>(mActivity);
        if (moPubView == null) {
            moPubView = new MaxAdView(AppConstant.AD_UNITID_BANNER, activity.get());

            int mHeight = UiUtils.getResource().getDimensionPixelSize(R.dimen.banner_height);
            moPubView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mHeight));

            moPubView.setBackgroundColor(UiUtils.getColor(R.color.agL));

            loadBannerAd(moPubView, mActivity);
        }


        if (moPubView.getParent() != null) {
            ((ViewGroup) moPubView.getParent()).removeView(moPubView);
        }
        mNativeMain.removeAllViews();

        mNativeMain.addView(moPubView);

        mNativeMain.setVisibility(View.VISIBLE);
        startRefreshBanner();

    }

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
        if (moPubView2 == null) {
            Reference<MaxAdViewAdListener> AdListenerReference = new WeakReference<>(AdListener);

            moPubView2 = new MaxAdView(AppConstant.AD_BANNER_MOVIE,activity.get());

            moPubView2.setListener(AdListenerReference.get());

            int mHeight = UiUtils.getResource().getDimensionPixelSize(R.dimen.banner_height);
            moPubView2.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mHeight));
            loadBannerAd(moPubView2, mActivity);
        } else {
            moPubView2.setListener(AdListener);

            if (moPubView2.getParent() != null) {
                ((ViewGroup) moPubView2.getParent()).removeView(moPubView2);
            }
            mNativeMain.removeAllViews();

            mNativeMain.addView(moPubView2);

            mNativeMain.setVisibility(View.VISIBLE);
        }
    }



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
        if (moPubView3 == null) {
            Reference<MaxAdViewAdListener> AdListenerReference = new WeakReference<>(AdListener);

            moPubView3 = new MaxAdView(AppConstant.AD_BANNER_NATIVE, MaxAdFormat.MREC,activity.get() );
            moPubView3.setListener(AdListenerReference.get());
            int widthPx = AppLovinSdkUtils.dpToPx(mActivity, 300);
            int heightPx = AppLovinSdkUtils.dpToPx(mActivity, 250);
            moPubView3.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
            moPubView3.setBackgroundColor(UiUtils.getColor(R.color.agL));
            loadMRECAd(moPubView3);
        }


        if (moPubView3.getParent() != null) {
            ((ViewGroup) moPubView3.getParent()).removeView(moPubView3);
        }
        mNativeMain.removeAllViews();

        mNativeMain.addView(moPubView3);

        mNativeMain.setVisibility(View.VISIBLE);
    }


    public interface onADLoadedLister {
        void adLoaded();
    }

    public void show4(final ViewGroup mNativeMain, final onADLoadedLister loadedLister,
                      final Activity mActivity) {
        if (AdBrandTool.getInstance().isSubscribedType()) {
            if (mNativeMain != null) {
                mNativeMain.removeAllViews();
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
                                mNativeMain.setTag(mrec);
                            }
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

        mrec.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        mrec.setBackgroundColor(UiUtils.getColor(R.color.agL));

        loadMRECAdList(mrec);
    }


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
        if (moPubView5 == null) {
            Reference<MaxAdViewAdListener> AdListenerReference = new WeakReference<>(AdListener);
            if (moPubView5 == null) {
                moPubView5 = new MaxAdView(AppConstant.AD_BANNER_MOVIE,activity.get());
                moPubView5.setListener(AdListenerReference.get());

                int mHeight = UiUtils.getResource().getDimensionPixelSize(R.dimen.banner_height);
                        moPubView5.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, mHeight));
            } else {
               moPubView5.setListener(AdListener);
            }
            loadBannerAd(moPubView5, mActivity);
        }


        if (moPubView5.getParent() != null) {
            ((ViewGroup) moPubView5.getParent()).removeView(moPubView5);
        }
        mNativeMain.removeAllViews();

        mNativeMain.addView(moPubView5);

        mNativeMain.setVisibility(View.VISIBLE);
    }

    /**
     * dialog中的mrec广告
     */
    public void showDialogMREC(ViewGroup relativeLayoutMrec, final Activity mActivity
            , MaxAdViewAdListener AdListener) {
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

        if (moPubView4 == null) {
            moPubView4 =  new MaxAdView(AppConstant.AD_BANNER_NATIVE, MaxAdFormat.MREC,activity.get());
            int widthPx = AppLovinSdkUtils.dpToPx(activity.get(), 300);
            int heightPx = AppLovinSdkUtils.dpToPx(activity.get(), 250);
            moPubView4.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

            moPubView4.setBackgroundColor(UiUtils.getColor(R.color.agL));

            loadMRECAd(moPubView4);
        }else {
            relativeLayoutMrec.setVisibility(View.VISIBLE);
        }


        if (moPubView4.getParent() != null) {
            ((ViewGroup) moPubView4.getParent()).removeView(moPubView4);
        }
        relativeLayoutMrec.removeAllViews();

        relativeLayoutMrec.addView(moPubView4);

        moPubView4.setListener(AdListener);

        moPubView4.startAutoRefresh();
    }





    public void startAd2() {
        if (moPubView2 != null && moPubView2.getParent() != null) {
            moPubView2.startAutoRefresh();
        }
    }


    public void startAd3() {
        if (moPubView3 != null && moPubView3.getParent() != null) {
            moPubView3.startAutoRefresh();
        }
    }

    public void startAd5() {
        if (moPubView5 != null && moPubView5.getParent() != null) {
            moPubView5.startAutoRefresh();
        }
    }


    public void startRefreshBanner() {
        if (moPubView != null && moPubView.getParent() != null) {
            moPubView.startAutoRefresh();
        }
    }


    public void stopAd2() {
        if (moPubView2 != null) {
            moPubView2.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            moPubView2.stopAutoRefresh();
        }
    }

    public void stopAd3() {
        if (moPubView3 != null) {
            moPubView3.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            moPubView3.stopAutoRefresh();
        }
    }


    public void stopAd5() {
        if (moPubView5 != null) {
            moPubView5.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            moPubView5.stopAutoRefresh();
        }
    }

    public void stopDialogAd() {
        if (moPubView4 != null) {
            moPubView4.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            moPubView4.stopAutoRefresh();
        }
    }

    public void stopRefreshBanner() {
        if (moPubView != null && moPubView.getParent() != null) {
            moPubView.setExtraParameter(LanguageStringUtils.myDecryptNB(
                    new byte[]{}, new byte[]{}),
                    LanguageStringUtils.myDecryptNB(
                            new byte[]{}, new byte[]{}));
            moPubView.stopAutoRefresh();
        }
    }


}
