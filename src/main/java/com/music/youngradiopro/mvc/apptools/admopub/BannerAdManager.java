/*
 * Keeps one app-wide set of LevelPlay banner and medium-rectangle ad views and places them into
 * containers supplied by the caller. Each show method first checks for an ad-free user, in which
 * case it only empties the container. If the ad configuration is not yet available, it schedules a
 * delayed retry. Otherwise it creates and loads its view on first use and moves that view into the
 * given container. Four of the views are cached in fields and reused until the matching destroy
 * method clears them. showMrecWithCallback instead builds a new view on every call and uses the
 * container's tag to decide which loaded view to keep.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.lang.ref.WeakReference;

public class BannerAdManager {
    /**
     * Lazily created by getInstance. All cached views and the shared retry budget live on this one
     * object.
     */
    private static BannerAdManager instance;

    /**
     * Each field holds one reusable view, set by its show method on first use and reset to null
     * only by its destroy method. banner, bannerTwo and bannerThree use the banner ad unit. mrec
     * and mrecTwo use the mrec unit.
     */
    private LevelPlayBannerAdView banner;
    private LevelPlayBannerAdView bannerTwo;
    private LevelPlayBannerAdView mrec;
    private LevelPlayBannerAdView mrecTwo;
    private LevelPlayBannerAdView bannerThree;
    private String logTag = getClass().getSimpleName();
    /**
     * One retry budget shared by every show method and never reset. After three deferred retries
     * in total, from any mix of methods, later calls that find no config simply return without
     * scheduling another attempt.
     */
    private int retryCount = 3;

    private BannerAdManager() {
    }

    /**
     * Double-checked creation under the class lock. The field is not volatile, so this relies on
     * callers reaching it from the same thread in practice.
     */
    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    public interface BannerLoadCallback {
        void onAdLoaded();
    }

    /**
     * The activity argument is not used; only the null check and loadAd matter.
     */
    private void loadBannerWithActivity(LevelPlayBannerAdView bannerAdView, Activity activity) {
        if (bannerAdView == null) return;
        bannerAdView.loadAd();
    }

    private void loadBannerView(LevelPlayBannerAdView bannerAdView) {
        if (bannerAdView != null) {
            bannerAdView.loadAd();
        }
    }

    /**
     * Starts a load and immediately stops auto-refresh. The view then shows a single ad until
     * resumeAutoRefresh is called on it.
     */
    private void loadBannerPausedRefresh(LevelPlayBannerAdView bannerAdView) {
        if (bannerAdView != null) {
            bannerAdView.loadAd();
            bannerAdView.pauseAutoRefresh();
        }
    }

    /**
     * Each destroy method detaches the view from its parent before destroying it and clearing the
     * field. The next show call for that slot therefore builds and loads a new view. Calling it
     * when the field is already null does nothing.
     */
    public void destroyBanner() {
        if (banner != null) {
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            banner.destroy();
            banner = null;
        }
    }

    public void destroyBannerTwo() {
        if (bannerTwo != null) {
            if (bannerTwo.getParent() != null) {
                ((ViewGroup) bannerTwo.getParent()).removeView(bannerTwo);
            }
            bannerTwo.destroy();
            bannerTwo = null;
        }
    }

    public void destroyMrec() {
        if (mrec != null) {
            if (mrec.getParent() != null) {
                ((ViewGroup) mrec.getParent()).removeView(mrec);
            }
            mrec.destroy();
            mrec = null;
        }
    }

    public void destroyMrecTwo() {
        if (mrecTwo != null) {
            if (mrecTwo.getParent() != null) {
                ((ViewGroup) mrecTwo.getParent()).removeView(mrecTwo);
            }
            mrecTwo.destroy();
            mrecTwo = null;
        }
    }

    public void destroyBannerThree() {
        if (bannerThree != null) {
            if (bannerThree.getParent() != null) {
                ((ViewGroup) bannerThree.getParent()).removeView(bannerThree);
            }
            bannerThree.destroy();
            bannerThree = null;
        }
    }

    /**
     * Shows the shared top banner in the container. On the first call the view is created, loaded
     * and attached all at once. Later calls move the same view into the new container and resume
     * its auto-refresh.
     */
    public void showBanner(final ViewGroup bannerAdContainer, final Activity context) {
        if (AdBrandManager.getInstance().isNoAdsUser()) {
            if (bannerAdContainer == null) return;
            bannerAdContainer.removeAllViews();
        } else {
            if (bannerAdContainer == null) return;
            // Without config there is no ad unit id. The call is re-run on the current thread's
            // looper after 1500 ms, but only while the shared retryCount is above zero.
            if (AdBrandManager.getInstance().getAdConfig() == null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (retryCount > 0) {
                            retryCount--;
                            showBanner(bannerAdContainer, context);
                        }
                    }
                }, 1500);
                return;
            }

            // The reference is read straight away, so the view is built with the activity passed
            // in.
            WeakReference<Activity> activityRef = new WeakReference<>(context);

            // The banner is created only once. A second container gets the existing view moved
            // into it rather than a new ad.
            if (banner == null) {
                LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
                LevelPlayBannerAdView.Config bannerConfig = new LevelPlayBannerAdView.Config.Builder()
                        .setAdSize(adSize)
                        .build();
                banner = new LevelPlayBannerAdView(activityRef.get(),
                        AdBrandManager.getInstance().getAdConfig().getBanner(), bannerConfig);
                loadBannerWithActivity(banner, context);
            }

            // A View can have only one parent. Without this removal, addView below would throw
            // when the banner is still inside a previous container.
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }

            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(banner);
            bannerAdContainer.setVisibility(View.VISIBLE);
            // resumeBanner only acts when the view has a parent, so it must run after addView.
            resumeBanner();
        }
    }

    /**
     * Unlike showBanner, the first call for bannerTwo only creates the view, sets the listener and
     * starts the load. The container is left untouched, so the view is attached only on a later
     * call, which reaches the else branch.
     */
    public void showBannerWithListener(final ViewGroup bannerAdContainer,
                                       final Activity context,
                                       final LevelPlayBannerAdViewListener bannerAdViewListener) {
        if (AdBrandManager.getInstance().isNoAdsUser()) {
            if (bannerAdContainer == null) return;
            bannerAdContainer.removeAllViews();
        } else {
            if (bannerAdContainer == null) return;
            if (AdBrandManager.getInstance().getAdConfig() == null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (retryCount > 0) {
                            retryCount--;
                            showBannerWithListener(bannerAdContainer, context, bannerAdViewListener);
                        }
                    }
                }, 1500);
                return;
            }

            WeakReference<Activity> activityRef = new WeakReference<>(context);

            if (bannerTwo == null) {
                WeakReference<LevelPlayBannerAdViewListener> listenerRef = new WeakReference<>(bannerAdViewListener);
                LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
                LevelPlayBannerAdView.Config bannerConfig = new LevelPlayBannerAdView.Config.Builder()
                        .setAdSize(adSize)
                        .build();
                bannerTwo = new LevelPlayBannerAdView(activityRef.get(),
                        AdBrandManager.getInstance().getAdConfig().getBanner(), bannerConfig);
                // The weak reference is dereferenced immediately, so the listener passed in is the
                // one set.
                bannerTwo.setBannerListener(listenerRef.get());
                loadBannerWithActivity(bannerTwo, context);
            } else {
                // On reuse the new caller's listener replaces the earlier one before the view is
                // moved into this container.
                bannerTwo.setBannerListener(bannerAdViewListener);
                if (bannerTwo.getParent() != null) {
                    ((ViewGroup) bannerTwo.getParent()).removeView(bannerTwo);
                }
                bannerAdContainer.removeAllViews();
                bannerAdContainer.addView(bannerTwo);
                bannerAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Medium-rectangle variant with a cached view. The first call creates, loads and attaches it.
     * Later calls only move the same view to the new container, and the listener passed then is
     * ignored.
     */
    public void showMrec(final ViewGroup bannerAdContainer, final Activity context,
                         final LevelPlayBannerAdViewListener bannerAdViewListener) {
        if (AdBrandManager.getInstance().isNoAdsUser()) {
            if (bannerAdContainer == null) return;
            bannerAdContainer.removeAllViews();
        } else {
            if (bannerAdContainer == null) return;
            if (AdBrandManager.getInstance().getAdConfig() == null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (retryCount > 0) {
                            retryCount--;
                            showMrec(bannerAdContainer, context, bannerAdViewListener);
                        }
                    }
                }, 1500);
                return;
            }

            WeakReference<Activity> activityRef = new WeakReference<>(context);

            // The listener is attached only when the view is first built.
            if (mrec == null) {
                WeakReference<LevelPlayBannerAdViewListener> listenerRef = new WeakReference<>(bannerAdViewListener);
                LevelPlayAdSize adSize = LevelPlayAdSize.MEDIUM_RECTANGLE;
                LevelPlayBannerAdView.Config bannerConfig = new LevelPlayBannerAdView.Config.Builder()
                        .setAdSize(adSize)
                        .build();
                mrec = new LevelPlayBannerAdView(activityRef.get(),
                        AdBrandManager.getInstance().getAdConfig().getMrec(), bannerConfig);
                mrec.setBannerListener(listenerRef.get());
                loadBannerView(mrec);
            }

            if (mrec.getParent() != null) {
                ((ViewGroup) mrec.getParent()).removeView(mrec);
            }

            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(mrec);
            bannerAdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh medium rectangle on every call and attaches it only after it reports a load.
     * The container's tag records which view won, so later views aimed at the same container are
     * discarded. The config check comes before the ad-free and null-container checks, so even
     * ad-free users wait for config here.
     */
    public void showMrecWithCallback(final ViewGroup bannerAdContainer,
                                     final BannerLoadCallback callback,
                                     final Activity context) {
        if (AdBrandManager.getInstance().getAdConfig() == null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (retryCount > 0) {
                        retryCount--;
                        showMrecWithCallback(bannerAdContainer, callback, context);
                    }
                }
            }, 1500);
            return;
        }

        // Clearing the tag lets a later call for an ad-paying user attach a new view again.
        if (AdBrandManager.getInstance().isNoAdsUser()) {
            if (bannerAdContainer == null) return;
            bannerAdContainer.removeAllViews();
            bannerAdContainer.setTag(null);
        } else {
            if (bannerAdContainer == null) return;

            WeakReference<Activity> activityRef = new WeakReference<>(context);
            LevelPlayAdSize adSize = LevelPlayAdSize.MEDIUM_RECTANGLE;

            LevelPlayBannerAdView.Config bannerConfig = new LevelPlayBannerAdView.Config.Builder()
                    .setAdSize(adSize)
                    .build();

            // This view is not stored in a field. Only the container, through addView and its tag,
            // keeps it reachable once loaded.
            LevelPlayBannerAdView bannerAdView =
                    new LevelPlayBannerAdView(
                            activityRef.get(),
                            AdBrandManager.getInstance().getAdConfig().getMrec(),
                            bannerConfig
                    );

            // Both callbacks read the container's tag, so calls that share a container must run on
            // one thread for the first-load-wins rule to hold.
            bannerAdView.setBannerListener(new LevelPlayBannerAdViewListener() {

                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo info) {
                    try {
                        // The container's tag marks that a view has already been attached
                        if (bannerAdContainer.getTag() == null) {
                            // Reached only for the first view to load into this container. It is
                            // detached from any old parent before the container is cleared.
                            if (bannerAdView.getParent() != null) {
                                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
                            }

                            bannerAdContainer.removeAllViews();
                            bannerAdContainer.setTag(null);
                            bannerAdContainer.addView(bannerAdView);
                            bannerAdContainer.setVisibility(View.VISIBLE);

                            if (callback != null) {
                                callback.onAdLoaded();
                            }

                            // Set after the callback. A second view loading later for the same
                            // container sees the tag, is not attached and is destroyed.
                            bannerAdContainer.setTag(bannerAdView);
                        } else if (bannerAdContainer.getTag() != bannerAdView) {
                            // Example: two calls for one container each create a view. The first
                            // to load is attached and becomes the tag. The second sees a different
                            // tag and is destroyed here, so it never appears.
                            bannerAdView.destroy();
                            return;
                        }

                        // Reached by the winning view, either on its first load or when it loads
                        // again while it is the tag. Auto-refresh stays paused after each load.
                        bannerAdView.pauseAutoRefresh();
                    } catch (Exception e) {
                        // ignore
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError adInfo) {
                    // A failed view that is not the one attached is destroyed. The attached view
                    // is kept even if a later load fails.
                    if (bannerAdContainer.getTag() != bannerAdView) {
                        bannerAdView.destroy();
                    }
                }
            });

            // The listener is set before the load starts, so a fast load still reaches the tag
            // logic.
            loadBannerPausedRefresh(bannerAdView);
        }
    }

    //==============================================================================================
    // SECOND BANNER
    //==============================================================================================

    public void showSecondBanner(final ViewGroup bannerAdContainer,
                                 final Activity context,
                                 final LevelPlayBannerAdViewListener bannerAdViewListener) {
        if (AdBrandManager.getInstance().isNoAdsUser()) {
            if (bannerAdContainer == null) return;
            bannerAdContainer.removeAllViews();
        } else {
            if (bannerAdContainer == null) return;
            if (AdBrandManager.getInstance().getAdConfig() == null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (retryCount > 0) {
                            retryCount--;
                            showSecondBanner(bannerAdContainer, context, bannerAdViewListener);
                        }
                    }
                }, 1500);
                return;
            }

            WeakReference<Activity> activityRef = new WeakReference<>(context);

            // bannerThree is created and loaded only once. Later calls move it and leave its
            // listener as first set.
            if (bannerThree == null) {
                WeakReference<LevelPlayBannerAdViewListener> listenerRef = new WeakReference<>(bannerAdViewListener);
                LevelPlayBannerAdView bannerAdView = bannerThree;
                if (bannerAdView == null) {
                    LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
                    LevelPlayBannerAdView.Config bannerConfig = new LevelPlayBannerAdView.Config.Builder()
                            .setAdSize(adSize)
                            .build();
                    bannerThree = new LevelPlayBannerAdView(activityRef.get(),
                            AdBrandManager.getInstance().getAdConfig().getBanner(), bannerConfig);
                    bannerThree.setBannerListener(listenerRef.get());
                } else {
                    bannerThree.setBannerListener(bannerAdViewListener);
                }
                loadBannerWithActivity(bannerThree, context);
            }

            // Detach first, because addView throws if the view still has a parent.
            if (bannerThree.getParent() != null) {
                ((ViewGroup) bannerThree.getParent()).removeView(bannerThree);
            }

            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(bannerThree);
            bannerAdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second medium rectangle. The view is attached on every call, including the first. The
     * listener is replaced on each call.
     */
    public void showSecondMrec(final ViewGroup bannerAdContainer,
                               final Activity context,
                               final LevelPlayBannerAdViewListener bannerAdViewListener) {
        if (AdBrandManager.getInstance().isNoAdsUser()) {
            if (bannerAdContainer == null) return;
            bannerAdContainer.removeAllViews();
        } else {
            if (bannerAdContainer == null) return;
            if (AdBrandManager.getInstance().getAdConfig() == null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (retryCount > 0) {
                            retryCount--;
                            showSecondMrec(bannerAdContainer, context, bannerAdViewListener);
                        }
                    }
                }, 1500);
                return;
            }

            WeakReference<Activity> activityRef = new WeakReference<>(context);

            // On first creation the container's visibility is not changed here. Only the reuse
            // branch makes it visible.
            if (mrecTwo == null) {
                LevelPlayAdSize adSize = LevelPlayAdSize.MEDIUM_RECTANGLE;
                LevelPlayBannerAdView.Config bannerConfig = new LevelPlayBannerAdView.Config.Builder()
                        .setAdSize(adSize)
                        .build();
                mrecTwo = new LevelPlayBannerAdView(activityRef.get(),
                        AdBrandManager.getInstance().getAdConfig().getMrec(), bannerConfig);
                loadBannerView(mrecTwo);
            } else {
                bannerAdContainer.setVisibility(View.VISIBLE);
            }

            if (mrecTwo.getParent() != null) {
                ((ViewGroup) mrecTwo.getParent()).removeView(mrecTwo);
            }

            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(mrecTwo);
            // Set after attaching, so each call's listener replaces the previous one, including
            // right after the first load starts.
            mrecTwo.setBannerListener(bannerAdViewListener);
        }
    }

    //==============================================================================================
    // RESUME / PAUSE
    //==============================================================================================

    public void resumeBannerTwo() {
        // Resume only views that are attached somewhere. A detached or never-shown view keeps its
        // current refresh state.
        if (bannerTwo != null && bannerTwo.getParent() != null) {
            bannerTwo.resumeAutoRefresh();
        }
    }

    public void resumeMrec() {
        if (mrec != null && mrec.getParent() != null) {
            mrec.resumeAutoRefresh();
        }
    }

    public void resumeBannerThree() {
        if (bannerThree != null && bannerThree.getParent() != null) {
            bannerThree.resumeAutoRefresh();
        }
    }

    public void resumeBanner() {
        if (banner != null && banner.getParent() != null) {
            banner.resumeAutoRefresh();
        }
    }

    public void pauseBannerTwo() {
        if (bannerTwo != null) {
            bannerTwo.pauseAutoRefresh();
        }
    }

    public void pauseMrec() {
        if (mrec != null) {
            mrec.pauseAutoRefresh();
        }
    }

    public void pauseBannerThree() {
        if (bannerThree != null) {
            bannerThree.pauseAutoRefresh();
        }
    }

    public void pauseMrecTwo() {
        if (mrecTwo != null) {
            mrecTwo.pauseAutoRefresh();
        }
    }

    /**
     * Unlike the other pause methods, this one skips the banner when it has no parent.
     */
    public void pauseBanner() {
        if (banner != null && banner.getParent() != null) {
            banner.pauseAutoRefresh();
        }
    }
}
