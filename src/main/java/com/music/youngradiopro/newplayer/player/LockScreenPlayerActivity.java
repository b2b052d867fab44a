/*
 * Full-screen player activity shown over the lock screen that binds to MusicNotificationService
 * and drives the current track from there. Binding hands back a BasePlayerController through
 * PlayerBinder; the connection then registers the activity as the service's playback listener and
 * fills in title, uploader and cover for the current item. Later state and track callbacks update
 * the play button and the media info. A handler re-posts a clock runnable to keep the hour and
 * minute text current, and a banner ad lives in a container that the close button swaps for a
 * premium prompt. The activity unbinds when playback stops or the activity is destroyed, and it
 * consumes the back key.
 */
package com.music.youngradiopro.newplayer.player;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.dialogs.TimedNoticeDialog;
import com.music.youngradiopro.ui.popwindow.AnchoredPopup;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.PlayerStatusView;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.WeakContextHandler;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import playback.PlaybackListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LockScreenPlayerActivity extends BaseActivity implements PlaybackListener {
    /**
     * Static tag handed out through getTag and PlayerServiceConnection.getActivityTag; it is
     * computed once, when the class loads.
     */
    private static  String keyTag = ConstantStrings.decryptAes("", "");
    RelativeLayout overlayLayout;
    boolean keepScreenOn = true;
    /**
     * Set from the binder in onServiceConnected and reset to null by unbindPlayer, so every use in
     * the click handlers checks it for null first.
     */
    protected BasePlayerController playerController;

    TextView hourText;
    TextView minuteText;
    ImageView coverImage;
    ImageView playButton;
    ProgressBar loadingBar;
    TextView titleText;
    TextView uploaderText;
    ImageView menuButton;
    IconImageView closeButton;
    RelativeLayout adContainer;
    PlayerStatusView titleBar;
    IconImageView miniButton;

    private View adView;
    private Ad nativeAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * True only while a bind succeeded and has not been undone; unbindPlayer checks it so that
     * unbinding runs at most once per bind.
     */
    private boolean serviceBound;

    /**
     * Created in onCreate before bindPlayerService2 runs; the same instance must be passed to
     * unbindService, so it is kept in a field.
     */
    private ServiceConnection serviceConnection2;
    /**
     * Handler from WeakContextHandler that runs clockTicker; it is assigned in onCreate before the
     * first post.
     */
    private Handler clockHandler;
    private boolean nativeAdShown = false;
    private Context appContext;


    static String getTag() {
        return keyTag;
    }

    /**
     * Holds the activity through a WeakReference so that a pending binder callback does not keep a
     * finished activity alive.
     */
    class PlayerServiceConnection implements ServiceConnection {

        private WeakReference<LockScreenPlayerActivity> activityRef;

        PlayerServiceConnection(LockScreenPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public String getActivityTag() {
            return getTag();
        }


        /**
         * Accepts the controller only from a PlayerBinder. A controller that lacks its playlist,
         * playlist observer or player causes an unbind instead of an attach.
         */
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            LockScreenPlayerActivity activity = activityRef.get();

            // The activity may already have been collected by the time the service answers; in
            // that case nothing is set up.
            if (activity == null) {
                return;
            }

            if (service instanceof PlayerBinder) {
                activity.playerController =
                        ((PlayerBinder) service).getPlayerInstance();
            }

            if (activity.playerController == null
                    || activity.playerController.getPlaylist() == null
                    || activity.playerController.getPlaylistObserver() == null
                    || activity.playerController.getPlayer() == null) {
                unbindPlayerStatic(activity);
            } else {
                // Registers as listener before showing the current item, so any later track change
                // is delivered through onTrackChanged.
                activity.attachToPlayer();

                if (activity.playerController.getPlaylist() != null
                        && activity.playerController.getPlaylist().getItem() != null) {
                    PlayQueueItem item = activity.playerController.getPlaylist().getItem();
                    showMediaInfoFromService(LockScreenPlayerActivity.this, item);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    /**
     * Formats the current time, splits the text on "-" and shows part 0 as the hour and part 1 as
     * the minute. The formatted text needs at least one hyphen, or index 1 is out of range.
     */
    Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.ENGLISH);
            String time = sdf.format(new Date());

            String[] timeParts = time.split("-");


            String hour = timeParts[0];
            String minute = timeParts[1];

            hourText.setText(hour);
            minuteText.setText(minute);

            // Re-posts itself every 300 ms, so the clock refreshes about three times a second for
            // as long as the handler keeps running it.
            getClockHandler(LockScreenPlayerActivity.this).postDelayed(clockTicker, 300);
        }
    };

    /**
     * Set to true when the close button clears the banner.
     */
    boolean adClosed = false;

    /**
     * Passed to BannerAdManager in loadAd. A successful load sets adShown and adReady; a failed
     * load changes nothing. releaseAds drops it.
     */
    LevelPlayBannerAdViewListener adListener = new LevelPlayBannerAdViewListener() {
        @Override
        public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
            try {
                // Once true, each later loadAd call also resumes the banner.
                adShown = true;
                setAdReady(true);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull LevelPlayAdError error) {

        }
    };

    static Handler getClockHandler(LockScreenPlayerActivity activity) {
        return activity.clockHandler;
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the bind result decides whether
     * unbindPlayer later does anything.
     */
    private void bindPlayerService2() {
        Intent intent = createServiceIntent();
        boolean bound = bindService(intent, serviceConnection2, BIND_AUTO_CREATE);
        //如果异常
        if (!bound) {
            unbindService(serviceConnection2);
        }
        serviceBound = bound;
    }


    private void setAdReady(boolean adReady) {
        this.adReady = adReady;

    }

    boolean adShown = false;
    private boolean adReady = false;

    /**
     * Called from onDestroy: it pauses the banner first, then drops the listener reference.
     */
    private void releaseAds() {

        pauseAds();

        adListener = null;
    }

    private ServiceConnection createServiceConnection() {
        return new PlayerServiceConnection(this);
    }

    /**
     * Static forwarders like this let the inner connection and the anonymous click listener call
     * the activity's private methods.
     */
    static void showMediaInfoFromService(LockScreenPlayerActivity activity, PlayQueueItem item) {
        activity.showMediaInfo(item);
    }

    static void showOverlayFromClick(LockScreenPlayerActivity activity) {
        activity.showOverlayAd();
    }

    static void pauseAdsFromClick(LockScreenPlayerActivity activity) {
        activity.pauseAds();
    }

    static void unbindPlayerStatic(LockScreenPlayerActivity activity) {
        activity.unbindPlayer();
    }


    /**
     * Null items are ignored. An empty title hides the title view, and an empty uploader hides the
     * uploader view.
     */
    private void showMediaInfo(PlayQueueItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {

                // When the title contains one of the marker strings, only the text before the last
                // '.' is shown, e.g. "a.b.c" becomes "a.b"; these branches assume the title has a
                // dot.
                if (item.getTitle().contains(ConstantStrings.decryptAes("", ""))) {
                    String name = item.getTitle().substring(0, item.getTitle().lastIndexOf("."));
                    titleText.setText(name);

                } else if (item.getTitle().contains(ConstantStrings.decryptAes("", "")) || item.getTitle().contains(ConstantStrings.decryptAes("", ""))) {
                    String name = item.getTitle().substring(0, item.getTitle().lastIndexOf("."));
                    titleText.setText(name);
                } else {
                    titleText.setText(item.getTitle());

                }


                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getUploader())) {
                uploaderText.setText(item.getUploader());
                uploaderText.setVisibility(View.VISIBLE);
            } else {
                uploaderText.setVisibility(View.GONE);
            }

            // An empty thumbnail URL leaves the cover unchanged. A URL with the marker builds a
            // remote image URL around the item id; otherwise a frame is taken from the media URL,
            // with the thumbnail path loaded as a local file as the fallback.
            if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
                if (item.getThumbnailUrl().contains(ConstantStrings.decryptAes("", ""))) {
                    String userPicUrl = ConstantStrings.decryptAes("", "")+item.getId()+ ConstantStrings.decryptAes("", "");
                    // The placeholder drawable is shown while the image loads or if it fails.
                    ImageLoader.loadUrl(this, coverImage, userPicUrl, R.drawable.dragexplainccss);
                } else {
                    Bitmap themeImg = FileUtils.createVideoThumbnail(item.getUrl(), MediaStore.Images.Thumbnails.MINI_KIND);
                    if (themeImg != null) {
                        ImageLoader.loadBitmap(this, coverImage, themeImg, R.drawable.dragexplainccss);
                    } else {
                        ImageLoader.loadFile(this, coverImage,
                                new File(item.getThumbnailUrl()),
                                R.drawable.dragexplainccss);
                    }

                }
            }
        }
    }

    /**
     * Does nothing when the user is ad-free. Otherwise it shows the banner in adContainer, reveals
     * the close button and resumes a banner that has already loaded; it runs at create time and
     * after each playback control tap.
     */
    private void loadAd() {
        if (!AdBrandManager.getInstance().isAdFree()) {
            BannerAdManager.getInstance().showBannerWithListener(adContainer, LockScreenPlayerActivity.this, adListener);
            closeButton.setVisibility(View.VISIBLE);
            if (adShown) {
                BannerAdManager.getInstance().resumeBanner();
            }
        }
    }

    /**
     * Sizes the premium prompt to the container's current width and height, so it should run after
     * layout. Tapping the prompt empties the container.
     */
    private void showOverlayAd() {
        PremiumPromptHelper.showPremiumPromptSized(this, adContainer, adContainer.getWidth(), adContainer.getHeight(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adContainer.removeAllViews();
            }
        });
    }

    /**
     * Builds a popup with two options and stores the choice under LOCK_SCREEN_OPTION as 1 or 2.
     * The visible check icon always mirrors the stored value.
     */
    private void showSpeedMenu(int screenPt, View anchor) {

        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.suchdelimitsg, null);

        AnchoredPopup popup = new AnchoredPopup(screenPt, popupView, anchor);


        View prevTab = popupView.findViewById(R.id.fl_aHz3);
        IconImageView prevIcon = popupView.findViewById(R.id.btn_aHW7);
        prevIcon.setMyImageDrawable(36);
        View nextTab = popupView.findViewById(R.id.fl_aKQ3);
        TextView nextText = popupView.findViewById(R.id.iv_agC0);
        nextText.setText(ConstantStrings.getInstance().getConfigValue(97));
        IconImageView nextIcon = popupView.findViewById(R.id.btn_aNn0);
        nextIcon.setMyImageDrawable(36);

        // A missing preference counts as 1; any stored value other than 1 marks the second option.
        int pageSelected = (Integer) PrefsStore.get(LockScreenPlayerActivity.this, Constants.LOCK_SCREEN_OPTION, 1);
        if (pageSelected == 1) {
            prevIcon.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.INVISIBLE);
        } else {
            nextIcon.setVisibility(View.VISIBLE);
            prevIcon.setVisibility(View.INVISIBLE);
        }

        prevTab.setOnClickListener((v) -> {
            prevIcon.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.INVISIBLE);
            PrefsStore.put(LockScreenPlayerActivity.this, Constants.LOCK_SCREEN_OPTION, 1);
        });
        nextTab.setOnClickListener((v) -> {
            nextIcon.setVisibility(View.VISIBLE);
            prevIcon.setVisibility(View.INVISIBLE);
            PrefsStore.put(LockScreenPlayerActivity.this, Constants.LOCK_SCREEN_OPTION, 2);
        });


    }

    /**
     * Logs event 7 and shows a new TimedNoticeDialog; onCreate wires it to one view's click.
     */
    public void showPrivacyDialog() {
        EventReporter.reportEvent(7);

        Dialog assureDialog = new TimedNoticeDialog(this);
        if (!assureDialog.isShowing()) {
            assureDialog.show();
        }
    }

    public Intent createServiceIntent() {
        return new Intent(this, MusicNotificationService.class);
    }

    /**
     * Only the paused and playing states change the icon. In STATE_ENDED the button stays visible
     * and clickable with whatever icon was set last.
     */
    protected void updatePlaybackState(int state) {
        switch (state) {
            case BasePlayerController.STATE_PAUSED:
                playButton.setImageResource(R.drawable.turnwelcomeqot);
                break;

            case BasePlayerController.STATE_PLAYING:
                playButton.setImageResource(R.drawable.signcriterionbcom);
                break;

        }

        // in any other state the player is busy, so a progress bar replaces the button
        if (state == BasePlayerController.STATE_PLAYING
                || state == BasePlayerController.STATE_PAUSED
                || state == BasePlayerController.STATE_ENDED) {
            playButton.setClickable(true);
            playButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            playButton.setClickable(false);
            playButton.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the tapped view's id. The next, previous and play cases report an event, act
     * only when a controller is bound, and then call loadAd in every case.
     */
    public void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.fl_aEH5:
                showSpeedMenu(0, menuButton);
                break;

            case R.id.sp_aEL7:
                EventReporter.reportEvent(2);
                if (null != playerController) {
                    playerController.playNextQuietly();
                }
                loadAd();
                break;

            case R.id.rv_ajw7:
                EventReporter.reportEvent(1);
                if (null != playerController) {
                    playerController.playPrevious();
                }
                loadAd();
                break;

            case R.id.rv_apb1:
                EventReporter.reportEvent(3);
                if (null != playerController) {
                    playerController.togglePlayPauseRestart();
                    // After the toggle, the resulting state is copied into the static
                    // lastPlayState on BasePlayerController.
                    BasePlayerController.lastPlayState = playerController.getPlaybackState();
                }
                loadAd();
                break;


        }
    }

    @Override
    protected String getScreenName() {
        // No screen name is supplied to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keepcont;
    }

    /**
     * Gives the close and mini buttons the same icon id and takes the title bar text from config
     * entry 626; it needs the views found in onCreate.
     */
    protected void refreshIcons() {
        final int iconNext = 424;
        final int iconPrevious = 424;
        closeButton.setMyImageDrawable(iconNext);
        miniButton.setMyImageDrawable(iconPrevious);
        titleBar.setText(ConstantStrings.getInstance().getConfigValue(626));

    }

    public boolean shouldShowMiniPlayer() {
        // Returns true unconditionally.
        return true;
    }

    public boolean usesBottomPlayer() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState, int w, boolean playWhenReady, PlaybackParameters playbackParameters) {
        updatePlaybackState(playbackState);
    }

    @Override
    public void onTrackChanged(PlayQueueItem item) {
        showMediaInfo(item);
    }

    @Override
    public void updateProgress(int i, int i2, int what, String s) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * When the service stops playback, the activity unbinds, which also detaches it as listener.
     */
    @Override
    public void onPlayerStopped() {
        unbindPlayer();
    }

    /**
     * Registers only when the controller also implements
     * MusicNotificationService.PlaybackListener; other controllers leave the activity without
     * callbacks.
     */
    public void attachToPlayer() {
        if (playerController != null
                && playerController instanceof MusicNotificationService.PlaybackListener) {

            MusicNotificationService.PlaybackListener player =
                    (MusicNotificationService.PlaybackListener) playerController;

            player.setPlayer2(this);
        }
    }


    /**
     * Mirror of attachToPlayer. It needs playerController to still be set, which is why
     * unbindPlayer calls it before clearing the field.
     */
    public void detachFromPlayer() {
        if (playerController != null
                && playerController instanceof MusicNotificationService.PlaybackListener) {
            MusicNotificationService.PlaybackListener player =
                    (MusicNotificationService.PlaybackListener) playerController;

            player.clearPlayer(this);
        }
    }

    /**
     * Runs from onResume and resumes the banner paused in onStop.
     */
    private void showInterstitial() {

        BannerAdManager.getInstance().resumeBanner();

    }

    private void pauseAds() {

        BannerAdManager.getInstance().pauseBanner();

    }

    /**
     * The serviceBound guard makes repeat calls harmless, e.g. onPlayerStopped followed by
     * onDestroy unbinds only once.
     */
    private void unbindPlayer() {
        if (serviceBound) {
            unbindService(serviceConnection2);
            serviceBound = false;
            detachFromPlayer();
            playerController = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate: a translucent status bar, showing over the
        // keyguard, and dismissing the keyguard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);


        hourText = findViewById(R.id.btn_act0);
        minuteText = findViewById(R.id.iv_aDa0);
        coverImage = findViewById(R.id.fl_agK1);
        playButton = findViewById(R.id.rv_apb1);
        loadingBar = findViewById(R.id.btn_aPo8);
        titleText = findViewById(R.id.ll_aDB2);
        uploaderText = findViewById(R.id.btn_aGr9);
        menuButton = findViewById(R.id.fl_aEH5);
        closeButton = findViewById(R.id.btn_aqb3);
        adContainer = findViewById(R.id.iv_aKT8);
        overlayLayout = findViewById(R.id.rl_aGK3);
        titleBar = findViewById(R.id.rl_apn2);
        miniButton = findViewById(R.id.sa_aGg4);
        // Only these views get click listeners here; onControlClick tells them apart by id.
        findViewById(R.id.rl_aPA0).setOnClickListener((v) -> showPrivacyDialog());
        findViewById(R.id.fl_ahs6).setOnClickListener(this::onControlClick);
        findViewById(R.id.rv_ajw7).setOnClickListener(this::onControlClick);
        findViewById(R.id.sp_aEL7).setOnClickListener(this::onControlClick);
        playButton.setOnClickListener(this::onControlClick);
        menuButton.setOnClickListener(this::onControlClick);


        appContext = this;

        // Stays true until onDestroy clears it.
        App.lockScreenShowing = true;
        EventReporter.reportPageOpened();

        // The clock starts right away, before the service binding completes.
        clockHandler = WeakContextHandler.getInstance(this);
        clockHandler.post(clockTicker);
        // The connection must exist before bindPlayerService2, which passes this field to
        // bindService.
        serviceConnection2 = createServiceConnection();
        bindPlayerService2();

        // Native ad layout sized to fill its parent.
        nativeAdLayout = new NativeAdLayout(this);
        nativeAdLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        loadAd();


        // Clears and hides the banner, shows the premium prompt in its place, then pauses the
        // banner. The overlayLayout check skips all of this if that view was not found.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (overlayLayout != null) {
                    adClosed = true;
                    adContainer.removeAllViews();
                    closeButton.setVisibility(View.GONE);
                    showOverlayFromClick(LockScreenPlayerActivity.this);
                    pauseAdsFromClick(LockScreenPlayerActivity.this);
                }
            }
        });

        final Window window = getWindow();
        WindowManager.LayoutParams w = window.getAttributes();
        // Hides the navigation bar in immersive mode.
        w.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(w);
        // Runs last because it uses closeButton, miniButton and titleBar found above.
        refreshIcons();


    }

    @Override
    protected void onDestroy() {
        // Cleared before the base teardown; unbinding and ad release follow.
        App.lockScreenShowing = false;
        super.onDestroy();

        unbindPlayer();

        releaseAds();
    }

    /**
     * The back key is consumed so it cannot leave the screen; every other key goes to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed on this screen
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInterstitial();
    }

    @Override
    protected void onStop() {
        // Pauses the banner while the activity is not visible; onResume resumes it.
        super.onStop();


        pauseAds();
    }


}
