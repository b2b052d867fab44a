/*
 * Shows a promotional item as a full-height bottom sheet with cover art, texts and action buttons,
 * and can play a video stream for it in an embedded ExoPlayer. newInstance stores the inputs in
 * fields, and onViewCreated derives the modes from them in parseArguments, fills the views, then
 * either builds the player and starts a one-second RxJava ticker or schedules delayed Handler
 * callbacks. The ticker counts playing seconds in playCount and, depending on mode, reveals the
 * timer row or the paused panel, while playerListener handles buffering, end of media and error
 * retries. Most buttons log through EventReporter and close through dismissAndCleanup, and dismiss
 * releases the player and resets the AdBrandManager.dialogShowing and App.adBlocked flags that
 * onViewCreated sets.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PromoBean;
import com.music.youngradiopro.data.event.PairEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.adapter.LeftItemAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AudioFocusManager;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * As a LifecycleEventObserver it is registered on a MainActivity host only in autoplay mode, so
 * that host resume, stop and destroy events can drive playback.
 */
public class PlayerSleepDialog extends BottomSheetDialogFragment implements DialogInterface.OnKeyListener, LifecycleEventObserver {

    ImageView coverImage;
    ImageView fallbackCover;
    ImageView iconView;
    RelativeLayout optionOneLayout;
    TextView titleText;
    TextView cancelText;
    LinearLayout infoContainer;
    IconImageView iconSlot;
    TextView headerText;
    ProgressBar progressBar;
    TextView subtitleText;
    TextView confirmText;
    TextView actionText;
    TextView footerLink;
    IconImageView imageSlot;
    IconImageView secondaryImage;
    TextView titleLabel;
    TextView timerButtonText;
    TextView contextLabel1;
    TextView contextLabel2;
    TextView contextLabel3;
    TextView contextLabel4;
    View separatorView;
    RelativeLayout rowLayout;
    ImageView imageTwo;
    TextView text17Label;
    RecyclerView recyclerList;
    LeftItemAdapter adapter;
    /**
     * Created only on the autoplay path in onViewCreated and set to null by releasePlayer, so
     * every use checks it for null first.
     */
    private ExoPlayer player;

    private String coverUrl, sourceTag;
    private String fallbackUrl;
    /**
     * Compared with two strings from ConfigHelper in populateContent to choose between the
     * one-image and two-image cover layouts.
     */
    private String displayMode;
    /**
     * Becomes true only when bean.k5 is "0". While it is false the cancel text does not close the
     * dialog, and onViewCreated schedules an automatic close after 5 seconds.
     */
    private boolean showCancel = false;
    private String streamUrl;

    private Context context;

    private PromoBean bean;
    /**
     * Set in onViewCreated to "4" for single mode, "10" for multi mode or "1" without autoplay,
     * and sent with every show and click event.
     */
    private String pageKey = "";
    /**
     * Used as the second argument of most logShow and logClick calls. It never changes in this
     * class.
     */
    private String sourceId = "2";
    /**
     * Minutes value as received. parseArguments truncates it into initialMinutes, so "37.8"
     * becomes 37.
     */
    private String rawMinutes;
    /**
     * 1 selects single mode, 2 selects multi mode, and both turn on autoplay. Any other value
     * means no playback, and 0 also marks the bean as completed in showTimerEndPanel.
     */
    private int mode;
    /**
     * Static, so all instances of this dialog share it. dismissAndCleanup removes its pending
     * callbacks and sets it to null.
     */
    private static Handler sharedHandler = null;
    /**
     * Holds the player volume as it was just before muteForAd set it to zero.
     */
    private float savedVolume;
    IconImageView mainImage;
    RelativeLayout shareOptionLayout;
    RelativeLayout pausedLayout;
    RelativeLayout timerLayout;
    RelativeLayout optionTwoLayout;
    IconImageView primaryIcon;
    IconImageView secondaryIcon;
    IconImageView stopIcon;
    RelativeLayout hiddenLayout;
    RelativeLayout loadingOverlay;
    ProgressBar bufferSpinner;
    View bufferSpinnerAlt;
    StyledPlayerView playerView;
    Button retryButton;

    protected static final int PROGRESS_INTERVAL_MS = 1000;
    /**
     * A ticker counts as running while this is non-null and not disposed. startProgressUpdates
     * replaces it and stopProgressUpdates disposes it and clears it.
     */
    protected io.reactivex.disposables.Disposable scheduleDisposable;
    /**
     * True when bean.k9 is "1". Playback is then capped at 180 counted seconds, with timer
     * checkpoints at 9, 60 and 120.
     */
    private boolean isShortMode = false;
    /**
     * Set when the bean's cId is already in AdBrandManager.completedIds. The end panel then shows
     * without playback, and click and show codes are forced to 11.
     */
    private boolean isFreeMode = false;
    /**
     * Seconds of actual playback counted by the ticker. In single mode every playing tick counts;
     * in multi mode ticks count only in short mode.
     */
    private int playCount = 0;
    /**
     * Set just after the show event is logged. updateElapsedSeconds measures click times from it.
     */
    private long startTime = 0;
    private int elapsedSeconds = 0;
    private boolean finishedByUser = false;
    /**
     * -1 means no minutes were given. In single mode a value from 0 to 100 becomes the starting
     * progress on a 0–100 bar.
     */
    private int initialMinutes = -1;
    /**
     * True for mode 1 or 2, unless onViewCreated clears it for a short-mode bean that is already
     * completed.
     */
    private boolean autoplayMode = false;
    /**
     * 180 in short mode, otherwise bean.d1 truncated, such as "30.0" giving 30. It stays 0 when d1
     * is empty.
     */
    private int maxCount = 0;

    /**
     * Set when the end panel was reached through a skip, that is, a short multi-mode stream
     * ending. The timer button then reports code 11.
     */
    private boolean skipAdRequested = false;

    /**
     * Time of the first error in the current retry window. 0 means no window is open.
     */
    private long lastErrorTime = 0;
    /**
     * Keeps the loading views and panels in step with player state and retries some failures.
     * playStream and playUrlInView attach it.
     */
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    break;
                // Buffering shows only the main spinner and hides the alternate one.
                case Player.STATE_BUFFERING:
                    if (bufferSpinner != null) {
                        bufferSpinner.setVisibility(View.VISIBLE);
                    }
                    if (bufferSpinnerAlt != null) {
                        bufferSpinnerAlt.setVisibility(View.GONE);
                    }
                    break;
                case Player.STATE_READY:
                    if (loadingOverlay != null) {
                        loadingOverlay.setVisibility(View.GONE);
                    }
                    if (bufferSpinner != null) {
                        bufferSpinner.setVisibility(View.GONE);
                    }
                    if (bufferSpinnerAlt != null) {
                        bufferSpinnerAlt.setVisibility(View.GONE);
                    }
                    // Pauses as soon as the count limit has already been reached. For example,
                    // when d1 is empty and the item is not short, maxCount is 0, so the first
                    // READY with playCount 0 pauses at once.
                    if (playCount >= maxCount) {
                        player.pause();
                        stopProgressUpdates();
                    }

                    // In multi mode the bar's maximum is the duration in milliseconds, so that
                    // syncProgress can feed it the content position in the same unit.
                    if (isMultiMode()) {
                        int temp = (int) player.getDuration();
                        progressBar.setMax(temp);
                    }
                    break;
                case Player.STATE_ENDED:
                    // In multi mode the end of the media closes the session: short items get the
                    // end panel as a skip, which marks the bean completed, and other items get the
                    // paused panel.
                    if (isMultiMode()) {
                        if (isShortMode) {
                            showTimerEndPanel(true);
                        } else {
                            showPausedPanel();
                        }
                        stopProgressUpdates();
                    }
                    if (bufferSpinner != null) {
                        bufferSpinner.setVisibility(View.GONE);
                    }
                    if (bufferSpinnerAlt != null) {
                        bufferSpinnerAlt.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // Falling behind a live window is recovered by jumping back to the live edge and
            // preparing again, without the retry window.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                if (player != null) {
                    player.seekToDefaultPosition();
                    player.prepare();
                }
            } else {
                // Only the first failure in a series stamps the time, so the 20-second limit runs
                // from the first error and not from the latest one.
                if (lastErrorTime == 0) {
                    lastErrorTime = System.currentTimeMillis();
                }
                // Only errors whose text contains a string read from ConfigHelper are retried;
                // other errors skip straight to hiding the spinners.
                if (!TextUtils.isEmpty(error.toString()) && error.toString().contains(ConfigHelper.decryptAes("",""))) {
                    // Keep retrying for up to 20 seconds, then offer a manual retry
                    if (lastErrorTime > 0 && System.currentTimeMillis() - lastErrorTime > 20 * 1000) {
                        lastErrorTime = 0;
                        if (bufferSpinner != null) {
                            bufferSpinner.setVisibility(View.GONE);
                        }
                        if (bufferSpinnerAlt != null) {
                            bufferSpinnerAlt.setVisibility(View.GONE);
                        }
                        retryButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Each retry prepares the same streamUrl again. lastErrorTime is not reset
                    // here, so retries continue until the window check above is met.
                    playUrlInView(streamUrl);
                    return;
                }
            }

            // After a non-retried error, or a behind-live-window recovery, the spinners are
            // hidden. Nothing else is shown.
            if (bufferSpinner != null) {
                bufferSpinner.setVisibility(View.GONE);
            }
            if (bufferSpinnerAlt != null) {
                bufferSpinnerAlt.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Captured when audio focus is lost, so that regaining focus resumes playback only if it had
     * been playing.
     */
    boolean wasPlayingBeforePause = false;
    AudioFocusManager pauseHelper;

    /**
     * Inputs are kept in fields rather than in fragment arguments. The context must be an
     * Activity, because several methods cast it to one.
     */
    public static PlayerSleepDialog newInstance(Context context, String coverUrl, String sourceTag, String fallbackUrl, String displayMode, String streamUrl, String minutes, PromoBean bean, int mode) {
        PlayerSleepDialog fragment = new PlayerSleepDialog();
        fragment.context = context;
        fragment.coverUrl = coverUrl;
        fragment.sourceTag = sourceTag;
        fragment.fallbackUrl = fallbackUrl;
        fragment.displayMode = displayMode;
        fragment.streamUrl = streamUrl;
        fragment.rawMinutes = minutes;
        fragment.bean = bean;
        fragment.mode = mode;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.NoBackGroundDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The behavior is configured in a posted Runnable because the bottom sheet container
        // becomes the root's parent only after onCreateView returns. State 3 is STATE_EXPANDED,
        // and with hiding turned off the sheet cannot be swiped away.
        final View root = inflater.inflate(R.layout.holdextractbnry, container, false);
        root.post(new Runnable() {
            @Override
            public void run() {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
                behavior.setState(3);
                behavior.setHideable(false);
            }
        });
        coverImage = root.findViewById(R.id.iv_aoT1);
        fallbackCover = root.findViewById(R.id.sa_akA6);
        iconView = root.findViewById(R.id.iv_aER2);
        optionOneLayout = root.findViewById(R.id.btn_aEC9);
        titleText = root.findViewById(R.id.ll_aqP4);
        cancelText = root.findViewById(R.id.iv_aPF8);
        infoContainer = root.findViewById(R.id.btn_aFK4);
        iconSlot = root.findViewById(R.id.iv_aaK4);
        headerText = root.findViewById(R.id.btn_aiA4);
        separatorView = root.findViewById(R.id.fl_apR1);
        rowLayout = root.findViewById(R.id.rv_aBO7);
        imageTwo = root.findViewById(R.id.sp_aPC2);
        loadingOverlay = root.findViewById(R.id.iv_aHt0);
        contextLabel1 = root.findViewById(R.id.iv_agb9);
        contextLabel2 = root.findViewById(R.id.fl_agc2);
        contextLabel3 = root.findViewById(R.id.fl_agB2);
        contextLabel4 = root.findViewById(R.id.fl_agA9);
        primaryIcon = root.findViewById(R.id.ll_aqQ5);
        optionTwoLayout = root.findViewById(R.id.fl_aKA8);
        playerView = root.findViewById(R.id.fl_adD0);
        bufferSpinner = root.findViewById(R.id.btn_aPo8);
        bufferSpinnerAlt = root.findViewById(R.id.fl_alD7);
        retryButton = root.findViewById(R.id.sp_aPB8);

        shareOptionLayout = root.findViewById(R.id.sp_aof1);
        pausedLayout = root.findViewById(R.id.sp_aKQ8);
        imageSlot = root.findViewById(R.id.btn_aBX0);
        titleLabel = root.findViewById(R.id.ll_aJY6);
        secondaryIcon = root.findViewById(R.id.sp_anS8);
        timerLayout = root.findViewById(R.id.sp_adj8);
        secondaryImage = root.findViewById(R.id.rl_aCB9);
        subtitleText = root.findViewById(R.id.rl_alp1);
        timerButtonText = root.findViewById(R.id.iv_aaC5);
        confirmText = root.findViewById(R.id.sa_abw4);
        progressBar = root.findViewById(R.id.sp_aDP5);
        stopIcon = root.findViewById(R.id.sa_ajn5);
        hiddenLayout = root.findViewById(R.id.sa_afA9);
        text17Label = root.findViewById(R.id.rv_aor4);
        actionText = root.findViewById(R.id.sp_ajs0);
        footerLink = root.findViewById(R.id.sp_aPu3);
        recyclerList = root.findViewById(R.id.fl_aKZ5);
        mainImage = root.findViewById(R.id.sa_aLP9);

        // Every clickable view goes through onActionClick, which tells them apart by view id.
        optionOneLayout.setOnClickListener(this::onActionClick);
        root.findViewById(R.id.ll_ahA3).setOnClickListener(this::onActionClick);
        loadingOverlay.setOnClickListener(this::onActionClick);
        cancelText.setOnClickListener(this::onActionClick);
        optionTwoLayout.setOnClickListener(this::onActionClick);
        shareOptionLayout.setOnClickListener(this::onActionClick);
        pausedLayout.setOnClickListener(this::onActionClick);
        timerLayout.setOnClickListener(this::onActionClick);
        retryButton.setOnClickListener(this::onActionClick);
        stopIcon.setOnClickListener(this::onActionClick);
        actionText.setOnClickListener(this::onActionClick);
        footerLink.setOnClickListener(this::onActionClick);
        confirmText.setOnClickListener(this::onActionClick);
        timerButtonText.setOnClickListener(this::onActionClick);
        return root;
    }

    public void onActionClick(View view) {
        switch (view.getId()) {
            // The numbers passed to reportAction are event types for EventReporter. Each of these
            // cases logs and then closes the dialog.
            case R.id.btn_aEC9:
                reportAction(1);
                break;
            case R.id.fl_aKA8:
                reportAction(22);
                break;
            case R.id.iv_aHt0:
            case R.id.sp_adj8:
            case R.id.sp_aof1:
                reportAction(4);
                break;
            case R.id.iv_aPF8:
                // The cancel click is always logged, but it closes the dialog only when showCancel
                // is true. finishedByUser then keeps dismiss from clearing dialogShowing and
                // adBlocked while PromoDialog is open.
                updateElapsedSeconds();
                EventReporter.logClick(6, sourceId, pageKey, elapsedSeconds + "");
                if (showCancel) {
                    if (bean != null) {
                        new PromoDialog(context, sourceTag, bean).show();
                    }
                    finishedByUser = true;
                    dismiss();
                }
                break;
            case R.id.iv_aaC5:
                // The code follows the counted seconds, for example 75 seconds gives 9. It is
                // forced to 11 after a skip or in free mode.
                int code2 = getTimerCode();
                if (skipAdRequested || isFreeMode) {
                    code2 = 11;
                }
                updateElapsedSeconds();
                EventReporter.logClick(25, code2 + "", pageKey, elapsedSeconds + "");
                dismissAndCleanup();
                break;
            case R.id.ll_ahA3:
                reportAction(3);
                break;
            case R.id.sa_abw4:
                // Hides only the timer row and logs it. The dialog stays open, and a running
                // ticker keeps counting.
                timerLayout.setVisibility(View.GONE);
                int code = getTimerCode();
                updateElapsedSeconds();
                EventReporter.logClick(24, code + "", pageKey, elapsedSeconds + "");
                break;
            case R.id.sa_ajn5:
                reportAction(7);
                break;
            case R.id.sp_aKQ8:
                reportAction(5);
                break;
            case R.id.sp_aPB8:
                // Replays the stream only when neither the paused panel nor the final timer panel
                // (180 seconds or more) is showing; otherwise it only hides the button.
                if (pausedLayout.getVisibility() != View.VISIBLE && !(timerLayout.getVisibility() == View.VISIBLE && isMaxTimer())) {
                    playUrlInView(streamUrl);
                } else {
                    retryButton.setVisibility(View.GONE);
                }
                break;
            case R.id.sp_aPu3:
                // Hides this layout, then resumes playback if no other panel blocks it.
                hiddenLayout.setVisibility(View.GONE);
                resumePlaybackIfVisible();
                break;
            case R.id.sp_ajs0:
                updateElapsedSeconds();
                EventReporter.logClick(1, "5", pageKey, elapsedSeconds + "");
                dismissAndCleanup();
                break;
        }
    }

    /**
     * Shared path for simple actions: record elapsed seconds, log the click with sourceId and
     * pageKey, then close through dismissAndCleanup.
     */
    private void reportAction(int eventType) {
        updateElapsedSeconds();
        EventReporter.logClick(eventType, sourceId, pageKey, elapsedSeconds + "");
        dismissAndCleanup();
    }

    /**
     * Whole seconds since startTime, never below 1. For example 450 ms gives 1 and 2999 ms gives 2
     * because of integer division.
     */
    private void updateElapsedSeconds() {
        long elapsedMillis = System.currentTimeMillis() - startTime;
        if (elapsedMillis < 1000) {
            elapsedSeconds = 1;
        } else {
            elapsedSeconds = (int) (elapsedMillis / 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog window to full width and the display height and sets the dim behind it
        // to half. getActivity() is assumed non-null here.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, displaymetrics.heightPixels);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Resume, stop and destroy events come from the host MainActivity once this observer is
        // registered. On destroy, a dialog still showing releases the player before dismissing.
        if (Lifecycle.Event.ON_RESUME == event) {
            resumePlaybackIfVisible();
        } else if (Lifecycle.Event.ON_STOP == event) {
            pauseIfPlaying();
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            if (getDialog() != null && getDialog().isShowing()) {
                releasePlayer();
                dismiss();
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key event it receives.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: parseArguments sets isShortMode and autoplayMode, and populateContent
        // sets showCancel, before the checks below read them.
        parseArguments();
        populateContent();
        populateDetails();
        setupRecycler();
        if (isShortMode) {
            // bean is non-null here, because isShortMode is only set from bean.k9. A short item
            // already completed turns off autoplay and goes to free mode.
            if (!TextUtils.isEmpty(bean.cId) && !AdBrandManager.getInstance().completedIds.isEmpty() && AdBrandManager.getInstance().completedIds.contains(bean.cId)) {
                if (autoplayMode) {
                    autoplayMode = false;
                }
                isFreeMode = true;
            }
        }
        // The autoplay path needs a live host and a stream URL. The observer is added under the
        // same condition that dismiss uses to remove it.
        if (autoplayMode && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(streamUrl)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).getLifecycle().addObserver(this);
            }
            player = buildExoPlayer();
            showLoading();
            setupPauseHelper();
            playStream(streamUrl);
            mainImage.setVisibility(View.GONE);
        } else {
            shareOptionLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            // Without playback, free mode shows the end panel at once. A short item in a mode
            // other than 1 or 2 shows the spinner after 2 seconds and the end panel after 9
            // seconds.
            mainImage.setVisibility(isShortMode ? View.GONE : View.VISIBLE);
            if (isFreeMode) {
                showTimerEndPanel(false);
            } else if (isShortMode && !isSingleMode() && !isMultiMode() && timerLayout.getVisibility() != View.VISIBLE) {
                sharedHandler = new Handler(App.getAppContext().getMainLooper());
                sharedHandler.postDelayed(() -> bufferSpinner.setVisibility(View.VISIBLE), 2000);
                sharedHandler.postDelayed(() -> {
                    bufferSpinner.setVisibility(View.GONE);
                    showTimerEndPanel(false);
                }, 9000);
            }
        }
        if (!showCancel) {
            // Without a cancel button the dialog closes itself after 5 seconds
            sharedHandler = new Handler(App.getAppContext().getMainLooper());
            sharedHandler.postDelayed(() -> dismissAndCleanup(), 5000);
        }
        // autoplayMode is only true for mode 1 or 2, so one of the first two branches always
        // assigns pageKey.
        if (autoplayMode) {
            if (isSingleMode()) {
                pageKey = String.valueOf(4);
            } else if (isMultiMode()) {
                pageKey = String.valueOf(10);
            }
        } else {
            pageKey = String.valueOf(1);
        }
        EventReporter.logShow(sourceId, pageKey, sourceTag);
        // The back key is consumed, so the dialog can only be closed through its own buttons or
        // timers; all other keys pass through.
        startTime = System.currentTimeMillis();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Both flags stay set while the dialog is up. dismiss clears them unless the user finished
        // through the cancel action.
        AdBrandManager.getInstance().dialogShowing = true;
        App.adBlocked = true;
    }

    private boolean isSingleMode() {
        return mode == 1;
    }

    private boolean isMultiMode() {
        return mode == 2;
    }

    /**
     * Builds a two-entry vertical list from ConfigHelper strings. Tapping any item logs event 23
     * and closes the dialog.
     */
    private void setupRecycler() {
        List<PairEvent> list = new ArrayList<>();
        list.add(new PairEvent(ConfigHelper.decryptAes("",""), ConfigHelper.decryptAes("","")));
        list.add(new PairEvent(ConfigHelper.decryptAes("",""), ConfigHelper.decryptAes("","")));
        LinearLayoutManager linearManager = new LinearLayoutManager(context);
        linearManager.setOrientation(RecyclerView.VERTICAL);
        recyclerList.setLayoutManager(linearManager);
        adapter = new LeftItemAdapter(context, list);
        recyclerList.setAdapter(adapter);
        adapter.setOnItemClickListener(() -> reportAction(23));
    }

    private void parseArguments() {
        if (!TextUtils.isEmpty(rawMinutes)) {
            // Double.parseDouble throws NumberFormatException for text that is not numeric, and
            // this code does not catch it.
            initialMinutes = (int) Double.parseDouble(rawMinutes);
        }
        if (isSingleMode() || isMultiMode()) {
            autoplayMode = true;
        }
        if (bean != null && TextUtils.equals(bean.k9, String.valueOf(1))) {
            isShortMode = true;
        }
        if (isShortMode) {
            maxCount = 180;
        } else {
            if (bean != null && !TextUtils.isEmpty(bean.d1)) {
                maxCount = (int) Double.parseDouble(bean.d1);
            }
        }
    }

    private void populateContent() {
        // With a cover URL, the image is loaded only when displayMode matches one of the two
        // configured values. The second value also shows the separator and a second copy in
        // imageTwo. Without a URL, fallbackUrl goes into the fallback view.
        if (!TextUtils.isEmpty(coverUrl)) {
            fallbackCover.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            if (TextUtils.equals(displayMode, ConfigHelper.decryptAes("",""))) {
                separatorView.setVisibility(View.GONE);
                rowLayout.setVisibility(View.GONE);
                ImageLoader.loadUrl(context, coverImage, coverUrl, R.drawable.wellstts);
            } else if (TextUtils.equals(displayMode, ConfigHelper.decryptAes("",""))) {
                separatorView.setVisibility(View.VISIBLE);
                rowLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(context, coverImage, coverUrl, R.drawable.wellstts);
                ImageLoader.loadUrl(context, imageTwo, coverUrl, R.drawable.wellstts);
            }
        } else {
            fallbackCover.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            ImageLoader.loadUrl(context, fallbackCover, fallbackUrl, 0);
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.icon1)) {
                ImageLoader.loadUrlAsBitmapSized(context, iconView, bean.icon2, 0);
            }
            AppPromoUtils.startLoadingAnimation(iconSlot);
            headerText.setText(ConfigHelper.getInstance().getConfigValue(1434));
            infoContainer.setVisibility(View.VISIBLE);
            // Labels are filled only when ctxt has at least four entries; otherwise they keep
            // their layout text. ctxt must be non-null.
            if (!bean.ctxt.isEmpty() && bean.ctxt.size() > 3) {
                contextLabel1.setText(bean.ctxt.get(0));
                contextLabel2.setText(bean.ctxt.get(1));
                contextLabel3.setText(bean.ctxt.get(2));
                contextLabel4.setText(bean.ctxt.get(3));
            }
            // k3 and k5 accept "0" or "1". Any other value leaves the matching view, and
            // showCancel, as they were.
            if (TextUtils.equals(bean.k3, "0")) {
                optionOneLayout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.k3, "1")) {
                optionOneLayout.setVisibility(View.GONE);
            }
            // The alternate title text bttext3 is used only when that option is on and none of the
            // apps checked by AppPromoUtils is installed.
            if (AdBrandManager.getInstance().isAltTextEnabled() && !AppPromoUtils.isAnyAppInstalled(App.getAppContext())) {
                titleText.setText(bean.bttext3);
            } else {
                titleText.setText(bean.ibtn);
            }
            if (TextUtils.equals(bean.k5, "0")) {
                showCancel = true;
                cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                cancelText.getPaint().setAntiAlias(true);
                cancelText.setText(bean.cbtn);
            } else if (TextUtils.equals(bean.k5, "1")) {
                showCancel = false;
                cancelText.setVisibility(View.GONE);
            }
        }
        mainImage.setMyImageDrawable(693);
    }

    /**
     * Fills the timer row, the paused panel and the footer texts from the bean and from config.
     * Nothing happens when bean is null.
     */
    private void populateDetails() {
        if (bean != null) {
            primaryIcon.setMyImageDrawable(562);
            titleLabel.setText(bean.btt4);
            subtitleText.setText(bean.ztext);
            timerButtonText.setText(bean.ibtn1);
            confirmText.setText(bean.cbtn1);
            secondaryIcon.setMyImageDrawable(657);
            stopIcon.setMyImageDrawable(177);
            if (bean != null && !TextUtils.isEmpty(bean.icon1)) {
                ImageLoader.loadUrl(context, imageSlot, bean.icon1, 0);
                ImageLoader.loadUrl(context, secondaryImage, bean.icon1, 0);
            }
            text17Label.setText(bean.text17);
            actionText.setText(ConfigHelper.getInstance().getConfigValue(1274).toUpperCase(Locale.ROOT));
            footerLink.setText(ConfigHelper.getInstance().getConfigValue(589));
            footerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            footerLink.getPaint().setAntiAlias(true);
        }
    }

    public boolean isScheduleActive() {
        return scheduleDisposable != null && !scheduleDisposable.isDisposed();
    }

    // Ticks once per second on the main thread while the schedule is active
    private io.reactivex.disposables.Disposable createProgressTimer() {
        // The interval ticks off the main thread and is observed on the main thread. takeWhile
        // ends the stream on the first tick after the schedule is no longer active.
        return io.reactivex.Observable.interval(PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).takeWhile(new io.reactivex.functions.Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        return isScheduleActive();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks count only while the player is actually playing, so buffering and
                        // paused seconds do not advance playCount.
                        if (player != null && (player == null || player.isPlaying())) {
                            if (isSingleMode()) {
                                playCount++;
                                if (isShortMode) {
                                    // In short single mode the timer row appears at 9, 60 and 120
                                    // seconds, and at 180 seconds the end panel shows and counting
                                    // stops.
                                    if (isQuickTimer()) {
                                        showTimerRow();
                                    } else if (isMaxTimer()) {
                                        showTimerEndPanel(false);
                                        stopProgressUpdates();
                                    }
                                } else {
                                    // The paused panel appears exactly when the count reaches
                                    // maxCount. For example, with maxCount 30 this is the 30th
                                    // playing second.
                                    if (playCount == maxCount) {
                                        showPausedPanel();
                                        stopProgressUpdates();
                                    }
                                }
                            } else if (isMultiMode()) {
                                if (isShortMode) {
                                    playCount++;
                                    if (isQuickTimer()) {
                                        showTimerRow();
                                    } else if (isMaxTimer()) {
                                        // The ticker keeps running here, but showTimerEndPanel
                                        // pauses the player, so later ticks fail the isPlaying
                                        // check and do nothing.
                                        showTimerEndPanel(false);
                                    }
                                }
                                syncProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Checkpoints at which the timer row is shown and reported while playback continues.
     */
    private boolean isQuickTimer() {
        return playCount == 9 || playCount == 60 || playCount == 120;
    }

    private boolean isMaxTimer() {
        return playCount >= 180;
    }

    private void showTimerRow() {
        timerLayout.setVisibility(View.VISIBLE);
        reportPlayback(isFreeMode ? String.valueOf(11) : getTimerCode() + "");
    }

    /**
     * Maps counted seconds to a report code: under 60 gives 8, 60–119 gives 9, 120–179 gives 10,
     * and 180 or more gives 11. For example, 130 seconds gives 10.
     */
    private int getTimerCode() {
        if (playCount >= 180) {
            return 11;
        }
        if (playCount >= 120) {
            return 10;
        }
        if (playCount >= 60) {
            return 9;
        }
        return 8;
    }

    private void reportPlayback(String code) {
        EventReporter.logShow(code, pageKey, sourceTag);
    }

    /**
     * Position is in milliseconds, matching the maximum set to the duration on READY in multi
     * mode.
     */
    private void syncProgress() {
        if (player != null) {
            int curPos = (int) player.getContentPosition();
            progressBar.setProgress(curPos);
        }
    }

    protected void startProgressUpdates() {//计时
        // Disposing any earlier ticker first means that at most one ticker updates playCount.
        if (scheduleDisposable != null) {
            scheduleDisposable.dispose();
        }
        scheduleDisposable = createProgressTimer();
    }

    protected void stopProgressUpdates() {
        if (scheduleDisposable != null) {
            scheduleDisposable.dispose();
        }
        scheduleDisposable = null;
    }

    private MediaSource createMediaSource8(String uri, String extension) {
        // Content type comes from the URI unless an extension is given; both callers pass null. An
        // unsupported type throws IllegalStateException.
        Uri sourceUri = Uri.parse(uri);
        int mechanism;
        if (TextUtils.isEmpty(extension)) {
            mechanism = Util.inferContentType(sourceUri);
        } else {
            mechanism = Util.inferContentType("." + extension);
        }
        DefaultBandwidthMeter.Builder bandwidthBuilder = new DefaultBandwidthMeter.Builder(context);
        DefaultHttpDataSource.Factory clientFactory = new DefaultHttpDataSource.Factory();
        // HTTP connects and reads time out after 8 seconds, and redirects between http and https
        // are followed.
        clientFactory.setConnectTimeoutMs(8000);
        clientFactory.setReadTimeoutMs(8000);
        clientFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory sourceFactory = new DefaultDataSource.Factory(context, clientFactory);
        sourceFactory.setTransferListener(bandwidthBuilder.build().getTransferListener());
        // DASH and SmoothStreaming use chunk sources over the default data source, HLS and
        // progressive files use it directly, and C.TYPE_OTHER covers plain files.
        MediaSource singleMediaSource = switch (mechanism) {
            case C.TYPE_DASH ->
                    new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(sourceFactory), clientFactory)
                            .createMediaSource(MediaItem.fromUri(sourceUri));
            case C.TYPE_SS ->
                    new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(sourceFactory), clientFactory)
                            .createMediaSource(MediaItem.fromUri(sourceUri));
            case C.TYPE_HLS -> new HlsMediaSource.Factory(sourceFactory)
                    .createMediaSource(MediaItem.fromUri(sourceUri));
            case C.TYPE_OTHER -> new ProgressiveMediaSource.Factory(sourceFactory)
                    .createMediaSource(MediaItem.fromUri(sourceUri));
            default -> throw new IllegalStateException("" + mechanism);
        };
        WeakReference<MediaSource> mediaSourceRef = new WeakReference<>(singleMediaSource);
        return mediaSourceRef.get();
    }

    /**
     * Adaptive track selection lets the stream change quality with bandwidth. Decoder fallback
     * tries another decoder when the first one fails to initialise.
     */
    private ExoPlayer buildExoPlayer() {
        AdaptiveTrackSelection.Factory adaFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, adaFactory);
        DefaultRenderersFactory rendersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setEnableDecoderFallback(true);
        return new ExoPlayer.Builder(context, rendersFactory)
                .setTrackSelector(trackSelector).build();
    }

    private void showTimerEndPanel(boolean isSkip) {
        if (player != null) {
            player.pause();
        }
        // && binds tighter than ||, so the bean is recorded as completed when single mode has
        // reached 180 seconds, when multi mode ends through a skip, or when mode is 0. A recorded
        // cId puts later shows in free mode.
        if (isMaxTimer() && isSingleMode() || isMultiMode() && isSkip || mode == 0) {
            if (!TextUtils.isEmpty(bean.cId) && AdBrandManager.getInstance().completedIds != null) {
                AdBrandManager.getInstance().completedIds.add(bean.cId);
            }
        }
        if (isSkip) {
            skipAdRequested = true;
        }
        // Always reports code 11. It hides the confirm text and the progress bar, so only the
        // timer button can close the row.
        reportPlayback(String.valueOf(11));
        timerLayout.setVisibility(View.VISIBLE);
        confirmText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Pauses the player and shows the paused panel, which also blocks resumePlaybackIfVisible and
     * the retry button.
     */
    private void showPausedPanel() {
        if (player != null) {
            player.pause();
        }
        pausedLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        bufferSpinner.setVisibility(View.VISIBLE);
        bufferSpinnerAlt.setVisibility(View.VISIBLE);
        optionTwoLayout.setVisibility(View.VISIBLE);
        stopIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the AudioFocusManager once and requests focus for this dialog. Losing focus
     * remembers whether playback was running and stops the player; regaining it resumes only in
     * that case.
     */
    private void setupPauseHelper() {
        if (pauseHelper == null) {
            pauseHelper = new AudioFocusManager(context);
        }
        pauseHelper.requestFocus(new AudioFocusManager.PlaybackControl() {
            @Override
            public void pause() {
                if (player != null) {
                    wasPlayingBeforePause = player.isPlaying();
                }
                if (wasPlayingBeforePause) {
                    stopPlayer();
                }
            }

            @Override
            public void play() {
                if (wasPlayingBeforePause) {
                    resumePlayer();
                }
            }

        });
    }

    private void pauseIfPlaying() {
        // Pauses and stops counting only while the dialog is showing. Any exception here is
        // swallowed.
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                    stopProgressUpdates();
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void resumePlaybackIfVisible() {
        // Resumes only when no paused panel, final timer panel or hidden layout is showing, so a
        // finished session does not restart on host resume.
        if (pausedLayout.getVisibility() != View.VISIBLE && !(timerLayout.getVisibility() == View.VISIBLE && isMaxTimer()) && hiddenLayout.getVisibility() != View.VISIBLE) {
            if (getDialog() != null && getDialog().isShowing()) {
                if (player != null) {
                    player.setPlayWhenReady(true);
                    startProgressUpdates();
                }
            }
        }
    }

    /**
     * Stops the player, detaches the listener, releases it and clears the reference so later calls
     * become no-ops. It also stops the ticker and clears the keep-screen-on state.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            player = null;
        }
        stopProgressUpdates();
        AppPromoUtils.clearKeepScreenOn((Activity) context);
    }

    private void setVolumeIcon(boolean isMute) {
        if (isMute) {
            // The numbers are drawable selectors passed to IconImageView.
            primaryIcon.setMyImageDrawable(565);
        } else {
            primaryIcon.setMyImageDrawable(562);
        }
    }

    /**
     * Playback starts muted. The previous volume is kept in savedVolume and the icon is switched
     * to its muted form.
     */
    private void muteForAd() {
        if (player != null) {
            savedVolume = player.getVolume();
            player.setVolume(0f);
            setVolumeIcon(true);
        }
    }

    public void playStream(String streamUrl) {
        if (player != null && playerView != null) {
            muteForAd();
            playerView.setPlayer(player);
            if (!TextUtils.isEmpty(streamUrl)) {
                AppPromoUtils.keepScreenOn((Activity) context);
                progressBar.setVisibility(View.VISIBLE);
                if (isSingleMode()) {
                    // Single mode shows initialMinutes on a 0–100 bar, so 37 shows about a third
                    // filled. Values outside that range, including the default -1, hide the bar.
                    if (initialMinutes >= 0 && initialMinutes <= 100) {
                        progressBar.setProgress(initialMinutes);
                        progressBar.setMax(100);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                // The ticker starts before preparation, but it counts nothing until the player
                // reports it is playing.
                startProgressUpdates();
                MediaSource mediaSource = createMediaSource8(streamUrl, null);
                // The two flags reset the position to the start and keep the player's earlier
                // state.
                player.prepare(mediaSource, true, false);
                player.setPlayWhenReady(true);
                player.addListener(playerListener);
            }
        }
    }

    public void stopPlayer() {
        if (player != null) {
            // stop() rather than pause() is used when audio focus is lost.
            player.stop();
        }
    }

    public void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void dismiss() {
        // When the cancel action finished the dialog, the flags stay set for the PromoDialog that
        // it opened.
        if (!finishedByUser) {
            AdBrandManager.getInstance().dialogShowing = false;
            App.adBlocked = false;
        }
        super.dismiss();
        // The player is released after the framework dismiss. The observer is removed under the
        // same condition used when it was added in onViewCreated.
        releasePlayer();
        if (autoplayMode && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(streamUrl)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).getLifecycle().removeObserver(this);
            }
        }
    }

    private void dismissAndCleanup() {
        try {
            // Asks AppPromoUtils to show its dialog for the bean before closing this one. Clearing
            // the static handler cancels the pending auto-close and the 2- and 9-second callbacks.
            AppPromoUtils.showDialog(context, bean);
            dismiss();
            if (sharedHandler != null) {
                sharedHandler.removeCallbacksAndMessages(null);
                sharedHandler = null;
            }
        } catch (Exception ignored) {
            dismiss();
            if (sharedHandler != null) {
                sharedHandler.removeCallbacksAndMessages(null);
                sharedHandler = null;
            }
        }
    }

    /**
     * Re-prepares the stream without muting, without progress bar setup and without restarting the
     * ticker. Error retries and the retry button both use it.
     */
    public void playUrlInView(String streamUrl) {
        if (player != null && playerView != null) {
            playerView.setPlayer(player);
            if (!TextUtils.isEmpty(streamUrl)) {
                AppPromoUtils.keepScreenOn((Activity) context);
                MediaSource mediaSource = createMediaSource8(streamUrl, null);
                player.prepare(mediaSource, true, false);
                player.setPlayWhenReady(true);
                player.addListener(playerListener);
            }
        }
    }
}
