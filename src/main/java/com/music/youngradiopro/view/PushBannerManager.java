/*
 * Keeps one process-wide manager that overlays push banners for media titles on top of the current
 * activity. It shows either a single banner added to the window's decor view, or a vertical stack
 * of banners in one container under the content view. The activity is tracked through a weak
 * reference that init updates; init also clears any single banner left on a previous activity, and
 * showBanner falls back to App.resumedActivity when that reference is gone. Both paths mark each
 * shown title in MtvDao, report an impression through DownloadLogger, and post a ten-second
 * auto-dismiss on the main-thread handler. Clicks open a movie or TV detail page, add the title to
 * the watch list, or close the banner, and each reports an action code.
 */
package com.music.youngradiopro.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.WatchListBean;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.LaunchActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ConstantStrings;

import app.database.MtvDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送横幅管理器
 * 放在 view 包下，供任意 Activity 调用
 *
 * 使用方式：
 *   在 Application 中注册生命周期：
 *   registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
 *       public void onActivityResumed(Activity activity) {
 *           PushBannerManager.getInstance().onActivityResumed(activity);
 *       }
 *       public void onActivityPaused(Activity activity) {
 *           PushBannerManager.getInstance().onActivityPaused();
 *       }
 *       ...
 *   });
 *
 *   展示横幅：
 *   PushBannerManager.getInstance().showBanner(pushBean);
 */
public class PushBannerManager {

    /**
     * Milliseconds the single banner stays before the safeDismiss posted by showBannerOnMainThread
     * removes it; 10_000 is ten seconds.
     */
    private static final long AUTO_DISMISS_DELAY = 10_000;


    /**
     * True from the moment a single banner is attached until it is dismissed or its display fails;
     * showBanner, dismissBanner and showBatchBanners read it to decide whether to tear down an
     * existing banner first.
     */
    private final AtomicBoolean isShowing = new AtomicBoolean(false);

    /**
     * Weak references let a finished activity and its banner view be collected even though the
     * manager lives for the whole process; every reader must handle a null get().
     */
    private WeakReference<Activity> currentActivityRef = null;
    private WeakReference<View>     currentBannerViewRef = null;

    /**
     * Source code passed to DownloadLogger for the single banner. getSourceByActivity recomputes
     * it each time a banner is shown, and that banner's close and click reports reuse it. It
     * starts at 5, the value for an activity with no specific code.
     */
    private int currentSource = 5;

    // ────────────────────── 批量推送相关 ──────────────────────

    /** 批量横幅自动消失时长：10 秒 */
    private static final long BATCH_DISMISS_DELAY    = 10_000;
    /** 是否正在展示批量横幅 */
    private final AtomicBoolean isBatchShowing        = new AtomicBoolean(false);
    /** 当前展示的批量 BannerBean 列表对应的 View 列表，用于逐个隐藏 */
    private final List<View>    batchBannerViews      = new ArrayList<>();
    /** 批量横幅容器 View 的弱引用 */
    private WeakReference<ViewGroup> batchBannerContainerRef = null;
    /** 批量横幅自动消失 Runnable */
    private Runnable batchAutoDismissRunnable         = null;

    // ────────────────────── 单例 ──────────────────────
    private static final class Holder {
        /**
         * Lazy holder idiom: the class loader creates INSTANCE once, on the first getInstance
         * call, with thread-safe initialization and no locking.
         */
        static final PushBannerManager INSTANCE = new PushBannerManager();
    }

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private PushBannerManager() {}

    public static PushBannerManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Bound to the main looper, so every posted runnable (auto-dismiss, slide-out animation, batch
     * teardown) runs on the UI thread. removeCallbacksAndMessages(null), used by several methods,
     * cancels all pending work on it, for the single and the batch path alike.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ────────────────────── App 生命周期回调 ──────────────────────

    /**
     * 在 Activity onResumed 时调用，自动更新当前 Activity
     * @param activity 当前 Activity
     */
    public void onActivityResumed(Activity activity) {
        // Delegates to init, so resuming the same activity keeps its banner while resuming a
        // different one tears down the current single banner.
        init(activity);
    }

    /**
     * 在 Activity onPaused 时调用，当前不做处理
     */
    public void onActivityPaused() {}


    /**
     * 关闭当前横幅并释放当前 Activity 引用
     */
    public void clear() {
        // Pending handler work is cancelled first so a queued auto-dismiss cannot fire later;
        // dismissBannerInternal then posts the slide-out, which the cancel would otherwise have
        // removed.
        mainHandler.removeCallbacksAndMessages(null);
        dismissBannerInternal();
        currentActivityRef = null;
    }

    /**
     * 关闭当前横幅并释放当前 Activity 引用
     */
    public void clearAll() {
        // Runs the same steps as clear, in the same order.
        mainHandler.removeCallbacksAndMessages(null);
        dismissBannerInternal();
        currentActivityRef = null;
    }

    /**
     * 手动关闭当前展示的横幅（外部调用入口）
     */
    public void dismissBanner() {
        // Returns early when no single banner is flagged as showing, so repeated close clicks do
        // nothing.
        if(!isShowing.get()) return;
        safeDismiss();
    }

    /**
     * 初始化当前 Activity
     *
     * @param activity 当前 Activity
     */
    @MainThread
    public void init(@NonNull Activity activity) {
        // Identity comparison: the same activity instance returning from pause keeps its banner
        // and timer.
        Activity prevActivity = currentActivityRef != null ? currentActivityRef.get() : null;
        if (prevActivity != activity) {
            // On a switch, pending timers are cancelled before dismissBannerInternal queues the
            // removal of the banner from the old activity, so that removal still runs; the new
            // activity then becomes current.
            mainHandler.removeCallbacksAndMessages(null);
            isShowing.set(false);
            dismissBannerInternal();
            currentActivityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 展示单条推送横幅
     *
     * @param pushBean 推送消息
     */
    public void showBanner(@NonNull BannerBean pushBean) {
        // An already visible banner is removed at once rather than animated.
        // removeBannerFromParent clears currentBannerViewRef, so the following
        // dismissBannerInternal finds no view and does nothing.
        if (isShowing.get()) {
            mainHandler.removeCallbacksAndMessages(null);
            View old = currentBannerViewRef != null ? currentBannerViewRef.get() : null;
            removeBannerFromParent(old);
            dismissBannerInternal();
            isShowing.set(false);
        }

        // When the tracked activity is gone or ending, App.resumedActivity is tried and init makes
        // it current. If neither is usable, the banner is dropped, not queued.
        Activity activity = currentActivityRef != null ? currentActivityRef.get() : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Activity resumedActivity = App.resumedActivity != null ? App.resumedActivity : null;
            if (resumedActivity == null || resumedActivity.isFinishing() || resumedActivity.isDestroyed()) {
                isShowing.set(false);
                return;
            }
            init(resumedActivity);
            activity = resumedActivity;
        }

        // canShowBanner rejects the launch screen, the app in background and activities outside
        // the app's package.
        if (!canShowBanner(activity)) {
            isShowing.set(false);
            return;
        }

        // Views must be created on the UI thread. Calls from other threads are posted to
        // mainHandler, with the activity copied to an effectively final local for the lambda.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showBannerOnMainThread(activity, pushBean);
        } else {
            Activity finalActivity = activity;
            mainHandler.post(() -> showBannerOnMainThread(finalActivity, pushBean));
        }
    }

    /**
     * 展示批量推送横幅
     * <p>
     * 逻辑：
     * 1. 如果当前已有批量横幅在展示，先隐藏全部
     * 2. 如果当前已有单条横幅在展示，先隐藏（不发上报）
     * 3. 将所有横幅在同一个容器中展示
     * 4. 批量横幅 10 秒自动消失
     *</p>
     *
     * @param pushBeans 当前待展示的批量推送 BannerBean 列表
     */
    public void showBatchBanners(@NonNull Activity activity, @NonNull List<BannerBean> pushBeans) {
        // Unlike showBanner, this path takes the activity from the caller and has no fallback. It
        // returns silently for a finishing activity, an empty list or a screen that canShowBanner
        // rejects.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (pushBeans.isEmpty()) return;
        if (!canShowBanner(activity)) return;

        // init runs first, so if the activity changed, the single banner on the old one has
        // already been dismissed and isShowing reset.
        init(activity);

        // 如果当前已有批量横幅在展示，先隐藏
        if (isBatchShowing.get()) {
            dismissBatchBannersInternal();
        }
        // 如果当前已有单条横幅在展示，先隐藏（不发上报）
        if (isShowing.get()) {
            // Goes through dismissBanner, which cancels every pending handler callback and slides
            // the single banner out without a close report.
            dismissBanner();
        }

        showBatchBannerContainer(activity, pushBeans);
    }

    /**
     * 手动关闭当前展示的批量横幅
     */
    public void dismissBatchBanners() {
        if (!isBatchShowing.get()) return;
        dismissBatchBannersInternal();
    }

    // ────────────────────── 内部实现 ──────────────────────
    private int getSourceByActivity(Activity activity) {
        // Maps the activity to a report source: 1 for MainActivity, 2 or 3 for MoviePlayerActivity
        // in portrait or landscape, 4 for MovieCollectionActivity, 5 for null or any other
        // activity, and 0 if reading the configuration throws.
        if(activity == null) return 5;
        try {
            if(activity instanceof MainActivity) {
                return 1;
            }
            if(activity instanceof MoviePlayerActivity) {
                int o =  activity.getResources().getConfiguration().orientation;
                return (o == Configuration.ORIENTATION_LANDSCAPE) ? 3 : 2;
            }
            if(activity instanceof MovieCollectionActivity) {
                return 4;
            }
        }catch (Exception e) {
            return 0;
        }
        return 5;
    }

    private boolean canShowBanner(Activity activity) {
        // Compares simple class names only, so any class with the same simple name as
        // LaunchActivity is rejected whatever its package.
        if (activity != null && (activity.getClass().getSimpleName().equals(LaunchActivity.class.getSimpleName()))) {
            return false;
        }
        if (App.inBackground) return false;
        try {
            // 只在本应用包名下的 Activity 上展示
            String endActivityPgkName = activity.getPackageName();
            String showActivityPgk = activity.getClass().getPackage() != null ? activity.getClass().getPackage().getName() : "";
            // Only the first 15 characters of the app package name are compared; for example, with
            // a 24-character package name, an activity whose class package starts with those 15
            // characters passes. Any exception, including a null activity reaching getPackageName,
            // yields false.
            return showActivityPgk.startsWith(endActivityPgkName.substring(0, Math.min(endActivityPgkName.length(), 15)));
        } catch (Exception e) {
            return false;
        }
    }

    private int getPortraitWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Uses the smaller display dimension, so the banner width follows the portrait width even
        // in landscape; for example, 1080x2340 and 2340x1080 both give 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** dp 转 px */
    private int dpToPx(int dp) {
        // Scales by the current activity's density and truncates; with no current activity, the dp
        // value is returned unchanged as pixels. Example: 25 dp at density 2.75 gives 68.75, cast
        // to 68 px.
        Activity activity = currentActivityRef != null ? currentActivityRef.get() : null;
        if (activity == null) return dp;
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    @MainThread
    private void showBannerOnMainThread(@NonNull Activity activity, @NonNull BannerBean pushBean) {
        try {
            // A batch is removed only when its container belongs to this same activity; a batch in
            // another activity stays.
            if(isBatchShowing.get()) {
                ViewGroup oldContainer = batchBannerContainerRef != null ? batchBannerContainerRef.get() : null;
                if(oldContainer != null && oldContainer.getContext() == activity) {
                    dismissBatchBannersInternal();
                }
            }
            currentBannerViewRef = null;

            // Inflated with a null parent, so the layout root's own params are dropped and the
            // FrameLayout params built below apply instead.
            View bannerView = LayoutInflater.from(activity).inflate(R.layout.worddescendnsr, null);
            setupBannerView(bannerView, pushBean);

            ViewGroup rootView = null;
            // Prefers the decor view so the banner sits above the whole window content;
            // android.R.id.content is the fallback.
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                rootView = (ViewGroup) decorView;
            }
            if (rootView == null) {
                rootView = activity.findViewById(android.R.id.content);
            }
            if (rootView == null) return;

            // Width is the portrait width minus 25 dp; for example, 1080 px at density 3 gives
            // 1080 - 75 = 1005 px, centred horizontally.
            int bannerWidth = getPortraitWidth(App.getAppContext()) - dpToPx(25);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    bannerWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // The top margin is 100 raw pixels, not dp.
            params.topMargin = 100;
            // Visibility, alpha and translation are reset and the view is raised, before and again
            // after addView, so it appears fully opaque at its resting place even though
            // dismissBannerInternal animates translationY.
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAlpha(1.0f);         // 防止 alpha 被继承为 0
            bannerView.setTranslationY(0f);
            bannerView.bringToFront();
            bannerView.setClickable(true);     // 抢占点击事件，防止点击穿透
            rootView.addView(bannerView, params);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.bringToFront();
            rootView.invalidate();

            // State is recorded only after the view is attached; an exception before this point
            // leaves isShowing false through the catch.
            currentBannerViewRef = new WeakReference<>(bannerView);
            isShowing.set(true);
            // Marks the title as shown in MtvDao; database errors are printed and swallowed.
            updatePushBannerShowStatus(pushBean.getMtvid());

            // Forces an immediate measure and layout against the root's current size, placing the
            // banner at topMargin; if the root has not been laid out yet, its width and height are
            // 0.
            int widthSpec =
                    View.MeasureSpec.makeMeasureSpec(
                            rootView.getWidth(),
                            View.MeasureSpec.EXACTLY
                    );
            int heightSpec =
                    View.MeasureSpec.makeMeasureSpec(
                            rootView.getHeight(),
                            View.MeasureSpec.AT_MOST
                    );
            bannerView.measure(widthSpec, heightSpec);
            bannerView.layout(
                    0,
                    params.topMargin,
                    bannerView.getMeasuredWidth(),
                    params.topMargin + bannerView.getMeasuredHeight()
            );



            // The auto-dismiss is scheduled only after a successful attach; a later showBanner,
            // init switch or dismiss cancels it through removeCallbacksAndMessages.
            mainHandler.postDelayed(this::safeDismiss, AUTO_DISMISS_DELAY);
            // Stored in the field because this banner's close and click handlers report with it
            // later.
            currentSource = getSourceByActivity(activity);
            DownloadLogger.reportSearchEvent(currentSource, pushBean.getMtvid(), pushBean.getMtv_title());

        } catch (Exception e) {
            e.printStackTrace();
            isShowing.set(false);
        }
    }

    /**
     * 绑定横幅视图
     *
     * @param bannerView 横幅视图
     * @param pushBean   推送消息
     */
    private void setupBannerView(@NonNull View bannerView, @NonNull BannerBean pushBean) {
        // Looks up the parts of the shared banner layout; bindBatchBannerView does the same
        // binding for batch items, with different close and click behaviour.
        ShapeableImageView imgCover1        = bannerView.findViewById(R.id.fl_aci9);
        ShapeableImageView imgCover2        = bannerView.findViewById(R.id.iv_abK8);
        TextView           tvTitle          = bannerView.findViewById(R.id.iv_aht2);
        TextView           tvDesc           = bannerView.findViewById(R.id.sa_aET7);
        RelativeLayout     btnClose         = bannerView.findViewById(R.id.iv_aLj2);
        TextView           txtEpisode       = bannerView.findViewById(R.id.sp_aaQ2);
        LinearLayout       layoutWatchList  = bannerView.findViewById(R.id.sp_aah7);
        LinearLayout       layoutDownload   = bannerView.findViewById(R.id.sa_aaD1);
        TextView           txtDown  = bannerView.findViewById(R.id.rl_aap7);
        TextView           txtWant = bannerView.findViewById(R.id.sa_aae3);

        // Button labels come from ConstantStrings config entries.
        txtDown.setText(ConstantStrings.getInstance().getConfigValue(2592));
        txtWant.setText(ConstantStrings.getInstance().getConfigValue(1132));

        // The watch-list action reads the current activity at click time, not at bind time, and
        // does not close the banner.
        layoutWatchList.setOnClickListener(v -> {
            Activity act = currentActivityRef != null ? currentActivityRef.get() : null;
            clickWatchList(act, pushBean);
        });
        // The download area takes the same path as a banner click and differs only in the reported
        // action code 3.
        layoutDownload.setOnClickListener(v -> {
            clickSigleView(pushBean, 3);
        });

        tvTitle.setText(pushBean.getAlert_title());
        tvDesc.setText(pushBean.getAlert_body());

        // A has_cover1 value of "1" picks the first cover view; any other value, including null,
        // picks the second. The episode label is aligned to the bottom of whichever cover is used.
        boolean hasCover1 = "1".equals(pushBean.getHas_cover1());
        // Type "2" shows the episode text, empty when ss_eps is empty; other types hide the label.
        if(TextUtils.equals(pushBean.getMtv_type(), "2")) {
            boolean isShow = TextUtils.isEmpty(pushBean.getSs_eps());
            txtEpisode.setText(isShow ? "" : pushBean.getSs_eps());
            txtEpisode.setVisibility(View.VISIBLE);
            try {
                // If the params cast fails, the error is ignored and the label keeps its XML
                // position.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtEpisode.getLayoutParams();
                if(hasCover1) {
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_aci9);
                }else{
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_abK8);
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                txtEpisode.setLayoutParams(params);
            }catch (Exception e){
            }
        }else{
            txtEpisode.setVisibility(View.GONE);
        }

        // With no cover URL, both image views are hidden.
        if (pushBean.getCover_img() != null && !pushBean.getCover_img().isEmpty()) {
            if(hasCover1) {
                imgCover1.setVisibility(View.VISIBLE);
                imgCover2.setVisibility(View.GONE);
                ImageLoader.loadUrlNoContext(imgCover1, pushBean.getCover_img());
            }else{
                imgCover1.setVisibility(View.GONE);
                imgCover2.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlNoContext(imgCover2, pushBean.getCover_img());
            }
        } else {
            imgCover1.setVisibility(View.GONE);
            imgCover2.setVisibility(View.GONE);
        }

        // Dismisses first, then reports action 4 with the source captured when this banner was
        // shown.
        btnClose.setOnClickListener(v -> {
            dismissBanner();
            DownloadLogger.reportCounted(currentSource, 4, pushBean.getMtvid(), pushBean.getMtv_title());
        });

        bannerView.setOnClickListener(v -> {
            clickSigleView(pushBean, 1);
        });
    }

    /**
     * Dismisses before navigating, so the banner goes even when no activity is available. The
     * report with the action code is sent in every case, including an empty mtvid.
     */
    private void clickSigleView(BannerBean pushBean, int action) {
        dismissBanner();
        // 跳转详情页
        Activity act = currentActivityRef != null ? currentActivityRef.get() : null;
        if (act != null) {
            String mtv_id = pushBean.getMtvid();
            String mtv_title = pushBean.getMtv_title();
            String mtv_type = pushBean.getMtv_type();
            if (mtv_id != null && !mtv_id.isEmpty()) {
                if(TextUtils.equals(mtv_type, "2")) {
                    // Type "2" opens the TV detail page with the season and episode ids; any other
                    // type opens the movie detail page.
                    UIHelper.openTvDetail(act, mtv_id, pushBean.getSs_id(), pushBean.getEps_id(), 0x42, 1, mtv_title, 2, "", "", false);
                }else{
                    UIHelper.openMovieDetail(act, mtv_id, mtv_title, 1, 0x42, "", "", false);
                }
                // Posted only after a detail page is opened, as a plain string event for EventBus
                // subscribers.
                EventBus.getDefault().post("NOTIFY_REMOVE_NEW_TRENDS");
            }
        }
        DownloadLogger.reportCounted(currentSource, action, pushBean.getMtvid(), pushBean.getMtv_title());
    }

    private void clickWatchList(Activity act, BannerBean pushBean) {
        // Logged-out users are sent to the login screen and the title is not saved; act may be
        // null here.
        if(!SyncHelper.isLoggedIn()) {
            UIHelper.openLogin(act, "2");
            return;
        }
        if(pushBean != null && act != null) {
            // Only types "1" and "2" are saved; any other type does nothing.
            if(TextUtils.equals(pushBean.getMtv_type(), "1")) {
                saveWatchListByMv(act, pushBean);
            }else if(TextUtils.equals(pushBean.getMtv_type(), "2")) {
                saveWatchListByTv(act, pushBean);
            }
        }
    }

    private void saveWatchListByMv(Activity activity, BannerBean bean) {
        try {
            String mtv_id = bean.getMtvid();
            if(!TextUtils.isEmpty(mtv_id)) {
                WatchListBean currentMedia = new WatchListBean();
                // Movies are stored with videofrom 0 and the bare mtvid as key. Only titles not
                // already in favourites reach toggleFavorite, so an existing entry is left alone.
                currentMedia.videofrom = 0;
                currentMedia.movieId = mtv_id;
                currentMedia.postUrl = bean.getCover_img();
                currentMedia.title = bean.getMtv_title();
                if(!MovieDownloadManager2.getInstance().isFavorite(currentMedia.movieId)) {
                    MovieDownloadManager2.getInstance().toggleFavorite(activity, currentMedia, true, false);
                }
            }
        }catch (Exception e) {}
    }

    private void saveWatchListByTv(Activity activity, BannerBean bean) {
        try {
            String mtv_id = bean.getMtvid();
            if(!TextUtils.isEmpty(mtv_id)) {
                WatchListBean currentMedia = new WatchListBean();
                // TV titles use videofrom 2. The key joins the mtvid, a ConstantStrings.decryptAes
                // result and the videofrom number, and the isFavorite check uses that same
                // composite key.
                currentMedia.videofrom = 2;
                currentMedia.movieId = mtv_id + ConstantStrings.decryptAes("", "") + currentMedia.videofrom;
                currentMedia.postUrl = bean.getCover_img();
                currentMedia.title = bean.getMtv_title();
                if(!MovieDownloadManager2.getInstance().isFavorite(currentMedia.movieId)) {
                    MovieDownloadManager2.getInstance().toggleFavorite(activity, currentMedia, true, false);
                }
            }
        }catch (Exception e) {}
    }

    private void dismissBannerInternal() {
        // Reads the view now but animates it in a posted runnable, so callers on any thread are
        // served on the UI thread. The banner slides up by its own height over 300 ms and is
        // detached when the animation ends.
        View bannerView = currentBannerViewRef != null ? currentBannerViewRef.get() : null;
        if (bannerView == null) return;
        mainHandler.post(() -> {
            try {
                bannerView.animate()
                        .translationY(-bannerView.getHeight())
                        .setDuration(300)
                        .withEndAction(() -> removeBannerFromParent(bannerView))
                        .start();
            } catch (Exception e) {
                // If the animation cannot start, the view is detached at once.
                removeBannerFromParent(bannerView);
            }
        });

    }

    /**
     * The finally clears currentBannerViewRef even when the view is null, already detached, or
     * removal throws.
     */
    private void removeBannerFromParent(@Nullable View view) {
        try {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Exception e) {

        } finally {
            currentBannerViewRef = null;
        }
    }

    /** 安全关闭，重置状态 */
    private void safeDismiss() {
        // Order matters: pending callbacks are cleared first, then dismissBannerInternal posts its
        // animation. Reversed, the clearing would cancel that post and the banner would stay
        // attached.
        mainHandler.removeCallbacksAndMessages(null);
        isShowing.set(false);
        dismissBannerInternal();
    }

    /**
     * 绑定批量横幅单个条目的视图和点击事件
     *
     * @param bannerView 单个横幅条目视图
     * @param pushBean   该条目对应的 BannerBean
     */
    private void bindBatchBannerView(@NonNull View bannerView, @NonNull BannerBean pushBean) {
        // Same lookups and bindings as setupBannerView, but close and clicks act on this one item
        // through removeBatchBannerView and clickBatchView.
        ShapeableImageView imgCover1        = bannerView.findViewById(R.id.fl_aci9);
        ShapeableImageView imgCover2        = bannerView.findViewById(R.id.iv_abK8);
        TextView txtBatchTitle               = bannerView.findViewById(R.id.iv_aht2);
        TextView txtBatchDesc                = bannerView.findViewById(R.id.sa_aET7);
        RelativeLayout     btnClose         = bannerView.findViewById(R.id.iv_aLj2);
        TextView           txtEpisode       = bannerView.findViewById(R.id.sp_aaQ2);
        LinearLayout       layoutWatchList  = bannerView.findViewById(R.id.sp_aah7);
        LinearLayout       layoutDownload   = bannerView.findViewById(R.id.sa_aaD1);
        TextView           txtDown  = bannerView.findViewById(R.id.rl_aap7);
        TextView           txtWant = bannerView.findViewById(R.id.sa_aae3);

        txtDown.setText(ConstantStrings.getInstance().getConfigValue(2592));
        txtWant.setText(ConstantStrings.getInstance().getConfigValue(1132));

        layoutWatchList.setOnClickListener(v -> {
            // Walks the ContextWrapper chain from the view's context to find its Activity, falling
            // back to the current activity, so the action uses the activity that holds the batch.
            Activity act = null;
            Context ctx = bannerView.getContext();
            while (ctx instanceof android.content.ContextWrapper) {
                if (ctx instanceof Activity) { act = (Activity) ctx; break; }
                ctx = ((android.content.ContextWrapper) ctx).getBaseContext();
            }
            if (act == null) act = currentActivityRef != null ? currentActivityRef.get() : null;
            clickWatchList(act, pushBean);
        });
        layoutDownload.setOnClickListener(v -> {
            clickBatchView(bannerView, pushBean, 3);
        });

        txtBatchTitle.setText(pushBean.getAlert_title());
        txtBatchDesc.setText(pushBean.getAlert_body());

        boolean hasCover1 = "1".equals(pushBean.getHas_cover1());
        if(TextUtils.equals(pushBean.getMtv_type(), "2")) {
            boolean isShow = TextUtils.isEmpty(pushBean.getSs_eps());
            txtEpisode.setText(isShow ? "" : pushBean.getSs_eps());
            txtEpisode.setVisibility(View.VISIBLE);
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtEpisode.getLayoutParams();
                if(hasCover1) {
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_aci9);
                }else{
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_abK8);
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                txtEpisode.setLayoutParams(params);
            }catch (Exception e){
                // A failed params cast is printed and the label keeps its XML position.
                e.printStackTrace();
            }
        }else{
            txtEpisode.setVisibility(View.GONE);
        }

        if (pushBean.getCover_img() != null && !pushBean.getCover_img().isEmpty()) {
            if(hasCover1) {
                imgCover1.setVisibility(View.VISIBLE);
                imgCover2.setVisibility(View.GONE);
                ImageLoader.loadUrlNoContext(imgCover1, pushBean.getCover_img());
            }else{
                imgCover1.setVisibility(View.GONE);
                imgCover2.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlNoContext(imgCover2, pushBean.getCover_img());
            }
        } else {
            imgCover1.setVisibility(View.GONE);
            imgCover2.setVisibility(View.GONE);
        }

        // Closing removes only this item; the container goes away once the last item is closed.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭该单条横幅
                removeBatchBannerView(bannerView);
                // The close report always uses source 1 rather than a source derived from the
                // activity.
                DownloadLogger.reportCounted(1, 4, pushBean.getMtvid(), pushBean.getMtv_title());
            }
        });

        bannerView.setOnClickListener(v -> {
            clickBatchView(bannerView, pushBean, 1);
        });
    }

    private void clickBatchView(View bannerView, BannerBean pushBean, int action) {
        // Removes only this item before navigating. The report source comes from the resolved
        // activity, and is 5 when none is found.
        removeBatchBannerView(bannerView);
        // 跳转详情
        Activity act = null;
        Context ctx = bannerView.getContext();
        while (ctx instanceof android.content.ContextWrapper) {
            if (ctx instanceof Activity) { act = (Activity) ctx; break; }
            ctx = ((android.content.ContextWrapper) ctx).getBaseContext();
        }
        if (act == null) act = currentActivityRef != null ? currentActivityRef.get() : null;
        if (act != null) {
            String mtv_id = pushBean.getMtvid();
            String mtv_title = pushBean.getMtv_title();
            String mtv_type = pushBean.getMtv_type();
            if (mtv_id != null && !mtv_id.isEmpty()) {
                if(TextUtils.equals(mtv_type, "2")) {
                    UIHelper.openTvDetail(act, mtv_id, pushBean.getSs_id(), pushBean.getEps_id(), 0x42, 1, mtv_title, 2, "", "", false);
                }else{
                    UIHelper.openMovieDetail(act, mtv_id, mtv_title, 1, 0x42, "", "", false);
                }
                EventBus.getDefault().post("NOTIFY_REMOVE_NEW_TRENDS");
            }
        }
        DownloadLogger.reportCounted(getSourceByActivity(act), action, pushBean.getMtvid(), pushBean.getMtv_title());
    }

    /**
     * 移除单条批量横幅，若全部移除则隐藏容器
     *
     * @param bannerView 要移除的横幅视图
     */
    private void removeBatchBannerView(View bannerView) {
        // Ignores views already detached, so a second click on the same item does nothing.
        if (bannerView == null || bannerView.getParent() == null) return;
        try {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            batchBannerViews.remove(bannerView);

            // 列表全空后，自动隐藏容器
            if (batchBannerViews.isEmpty()) {
                // When the last item is gone, the container is detached, the reference and flag
                // are reset, and the batch auto-dismiss is cancelled.
                ViewGroup container = batchBannerContainerRef != null ? batchBannerContainerRef.get() : null;
                if (container != null && container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                batchBannerContainerRef = null;
                isBatchShowing.set(false);
                // 取消自动消失 Runnable
                if (batchAutoDismissRunnable != null) {
                    mainHandler.removeCallbacks(batchAutoDismissRunnable);
                }
                batchAutoDismissRunnable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将多条横幅放入同一个容器中展示，布局顺序与列表顺序一致
     *
     * @param activity   当前 Activity
     * @param pushBeans  待展示的 BannerBean 列表
     */
    private void showBatchBannerContainer(@NonNull Activity activity, @NonNull List<BannerBean> pushBeans) {
        if (pushBeans.isEmpty() || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            // Uses the content view, while the single banner prefers the decor view.
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            if (rootView == null) return;

            // 创建批量横幅容器
            LinearLayout batchContainer = new LinearLayout(activity);
            batchContainer.setOrientation(LinearLayout.VERTICAL);
            batchContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            containerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Like the single banner, 100 raw pixels from the top; the container matches the
            // parent width, and each item matches the container.
            containerParams.topMargin = 100;

            // Ten dp between items, applied as the top margin of each item whose index is above 0;
            // for example, 30 px at density 3.
            int itemSpacing = dpToPx(10);

            // The view list is reset before building. Entries that are null or have an empty mtvid
            // are skipped.
            batchBannerViews.clear();
            List<String> batchMtvIds = new ArrayList<>();

            for (int i = 0; i < pushBeans.size(); i++) {
                BannerBean pushBean = pushBeans.get(i);
                if (pushBean == null || TextUtils.isEmpty(pushBean.getMtvid())) continue;

                // 创建和单条横幅相同的布局
                View itemView = LayoutInflater.from(activity).inflate(R.layout.worddescendnsr, null);
                bindBatchBannerView(itemView, pushBean);

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                if(i > 0) {
                    itemParams.topMargin = itemSpacing;
                }

                batchContainer.addView(itemView, itemParams);
                batchBannerViews.add(itemView);
                batchMtvIds.add(pushBean.getMtvid());

                // 更新显示状态到数据库
                pushBean.setIs_shown(1);
                // Each item is marked shown in memory and in MtvDao and reported while it is
                // built, before the container is attached. MtvDao.updateShown is not wrapped here,
                // so an exception from it ends the loop and reaches the outer catch.
                MtvDao.updateShown(pushBean.getMtvid(), 1);
                // 每条横幅展示时发上报
                DownloadLogger.reportSearchEvent(getSourceByActivity(activity), pushBean.getMtvid(), pushBean.getMtv_title());
            }

            // If every entry was skipped, nothing is attached and no timer is set.
            if (batchBannerViews.isEmpty()) return;

            rootView.addView(batchContainer, containerParams);
            batchBannerContainerRef = new WeakReference<>(batchContainer);
            isBatchShowing.set(true);

            // 10 秒后自动消失
            batchAutoDismissRunnable = () -> dismissBatchBanners();
            // The runnable is kept in a field so removeBatchBannerView and
            // dismissBatchBannersInternal can cancel exactly this timer without touching the
            // single banner's auto-dismiss.
            mainHandler.postDelayed(batchAutoDismissRunnable, BATCH_DISMISS_DELAY);

        } catch (Exception e) {
            e.printStackTrace();
            isBatchShowing.set(false);
        }
    }

    /**
     * 隐藏批量横幅（内部调用，移除整个容器）
     */
    private void dismissBatchBannersInternal() {
        // The flag drops at once, but the container removal and the field resets happen later in a
        // runnable posted to the main thread.
        if (batchAutoDismissRunnable != null) {
            mainHandler.removeCallbacks(batchAutoDismissRunnable);
        }
        isBatchShowing.set(false);
        mainHandler.post(() -> {
            ViewGroup container = batchBannerContainerRef != null ? batchBannerContainerRef.get() : null;
            if (container != null) {
                if (container.getParent() != null) {
                    try {
                        ((ViewGroup) container.getParent()).removeView(container);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            batchBannerViews.clear();
            batchBannerContainerRef = null;
            batchAutoDismissRunnable = null;
        });
    }

    // ────────────────────── 静态工具方法 ──────────────────────

    private static void updatePushBannerShowStatus(String mtv_id) {
        try {
            // Errors are printed and swallowed, so a database failure does not stop the banner
            // from being shown.
            MtvDao.updateShown(mtv_id, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
