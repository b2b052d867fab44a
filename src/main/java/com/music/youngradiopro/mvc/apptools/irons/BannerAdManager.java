/*
 * Builds LevelPlay ad views for a FrameLayout parent: a standard banner and a 300x250 dp medium
 * rectangle, and pauses or resumes the banner's auto-refresh. Both builders return null when
 * AdBrandManager reports ad-free mode. The standard banner is built once and cached in a static
 * field, so later calls get that same view back and their context and listener are not applied.
 * The medium rectangle is built fresh on every call and is not tracked, so the refresh methods
 * only ever touch the cached banner.
 */
package com.music.youngradiopro.mvc.apptools.irons;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class BannerAdManager {
    /**
     * Stays null until a call finds an ad config with a non-empty banner1 id; after that it is the
     * view returned to every caller.
     */
    private static LevelPlayBannerAdView bannerView;

    public static LevelPlayBannerAdView getBanner(Context context) {
        return loadBanner(context, null);
    }

    public static LevelPlayBannerAdView loadBanner(Context context, LevelPlayBannerAdViewListener listener) {
        if (AdBrandManager.getInstance().isAdFree()) {
            return null;
        }
        LevelPlayAdSize finalSize = LevelPlayAdSize.BANNER;
        LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder()
                .setAdSize(finalSize)
                .build();
        // Building happens only on the first call that has a usable id. Any other call returns the
        // cached view unchanged, or null if no id has been available yet, so a listener passed on
        // a later call is never attached.
        if (bannerView == null && AdBrandManager.getInstance().getAdConfig() != null && !TextUtils.isEmpty(AdBrandManager.getInstance().getAdConfig().getBanner1())) {
            bannerView = new LevelPlayBannerAdView(
                    context,
                    AdBrandManager.getInstance().getAdConfig().getBanner1(),
                    config
            );
            if (listener != null) {
                bannerView.setBannerListener(listener);
            }
            // Width fills the parent and height comes from the banner_height dimension resource.
            int heightPx = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,                     heightPx);
            bannerView.setLayoutParams(params);
            bannerView.setBackgroundColor(ContextCompat.getColor(context, R.color.sp_aHX));
        }
        return bannerView;
    }

    public static LevelPlayBannerAdView getMediumRectangle(Context context) {
        return loadMediumRectangle(context, null);
    }

    public static LevelPlayBannerAdView loadMediumRectangle(Context context, LevelPlayBannerAdViewListener listener) {
        if (AdBrandManager.getInstance().isAdFree()) {
            return null;
        }
        LevelPlayAdSize mrecSize = LevelPlayAdSize.MEDIUM_RECTANGLE;
        LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder()
                .setAdSize(mrecSize)
                .build();

        // A new view on each call, using LevelPlayInitHelper's MREC id, which is an empty string
        // when no config or id is set.
        LevelPlayBannerAdView mrecView = new LevelPlayBannerAdView(
                context,
                LevelPlayInitHelper.getInstance().getMrecAdUnitId(),
                config
        );

        if (listener != null) {
            mrecView.setBannerListener(listener);
        }

        // Kích thước MREC là 300x250 dp, convert ra pixels
        int widthPx = dpToPixels(context, 300);
        int heightPx = dpToPixels(context, 250);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);

        mrecView.setLayoutParams(params);
        mrecView.setBackgroundColor(ContextCompat.getColor(context, R.color.sp_aHX));

        return mrecView;
    }
    // Hàm phụ trợ để convert Dp -> Pixel
    private static int dpToPixels(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 250 dp gives 687.5, which rounds to 688.
        return Math.round(dp * scale);
    }

    /**
     * Has no effect before the first successful loadBanner and never reaches medium rectangles.
     */
    public static void resumeBannerRefresh() {
        if (bannerView != null) {
            bannerView.resumeAutoRefresh();
        }
    }

    public static void pauseBannerRefresh() {
        if (bannerView != null) {
            bannerView.pauseAutoRefresh();
        }
    }
}
