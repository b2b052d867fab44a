/*
 * Shows a full-height promotional bottom sheet built from a PromoBean, and for content types 1 and
 * 2 plays the promo's stream muted in ExoPlayer. Callers create it with newInstance, which sets
 * plain fields; onCreateView binds views, and onViewCreated parses those fields and then fills the
 * views before it decides between playback and a static layout. While the player plays, a
 * one-second RxJava tick counts up sleepMinutes and moves the progress bar, and it swaps in the
 * sleep, paused or end panel at fixed tick counts. Most clicks report an event and then end in
 * dismissAndClear, which opens the promo and tears the dialog down. The static autoCloseHandler
 * and the showing flags on App and AdBrandManager are shared with the rest of the app.
 */
package com.music.youngradiopro.ui.dialogs;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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
import com.music.youngradiopro.data.event.ItemEntry;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.HostActivity;
import com.music.youngradiopro.ui.adapter.ChannelListAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppStrings;
import com.music.youngradiopro.util.AudioFocusHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ViewUtils;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements LifecycleEventObserver so that, in playback mode, it can register on the host
 * activity's lifecycle and pause or resume the player with it.
 */
public class Bottom1DialogFragment extends BottomSheetDialogFragment implements DialogInterface.OnKeyListener, LifecycleEventObserver {

    /**
     * Callback interval, in milliseconds.
     * */
    protected static final int TICK_INTERVAL_MS = 1000;

    /**
     * The view fields below are only valid after findViews has run inside onCreateView, so nothing
     * may touch them before then.
     */
    private ImageView secondaryIcon;

    /**
     * Tick handler
     **/
    protected io.reactivex.disposables.Disposable tickDisposable;
    private ImageView fallbackIcon;
    private IconImageView bannerImage;
    private RelativeLayout secondOptionLayout;
    private ImageView primaryIcon;
    private TextView actionText;
    private TextView skipText;
    private TextView contextLabel1;
    private TextView contextLabel2;
    private TextView contextLabel3;
    private TextView contextLabel4;
    private ImageView secondaryPreview;
    private LinearLayout infoLayout;
    private RelativeLayout firstOptionLayout;
    private Button actionButton;
    private RelativeLayout panelLayout;
    private RelativeLayout playerPanel;
    private RelativeLayout sleepPanel;
    private View firstDivider;
    private TextView headlineText;
    private TextView descriptionText;
    private TextView titleText;
    private RelativeLayout loadingContainer;
    private TextView primaryActionText;
    private TextView secondaryActionText;
    private RelativeLayout overlayLayout;
    private TextView subtitleText;
    private TextView labelText;
    private TextView linkText;
    private IconImageView coverThumb;
    private IconImageView iconImage;
    private IconImageView backgroundImage;
    private IconImageView adImage;
    private IconImageView coverImage;
    private IconImageView playPauseImage;
    private ProgressBar progressBar;
    private ProgressBar loadingBar;
    private View loadingOverlay;
    private RelativeLayout footerLayout;
    private RecyclerView contentList;
    private RelativeLayout closeLayout;
    private StyledPlayerView playerView;
    private ExoPlayer player;
    private Context context;
    private String imageUrl;
    private String contentId;
    private String fallbackImageUrl;
    private String displayMode;
    private String streamUrl;
    private String progressSeconds;
    private PromoBean contentBean;
    private int contentType;
    private boolean isClosable = false;
    private String trackingSource = "";
    private String trackingPage = "2";
    /**
     * -1 marks that no starting progress was given; startPlayback shows the bar only for values
     * from 0 to 100.
     */
    private int initialProgress = -1;
    /**
     * Set from contentType in parseArguments, and cleared in onViewCreated when the promo was
     * already unlocked. onViewCreated, dismiss and the tracking code all branch on it.
     */
    private boolean isPlaybackMode = false;
    /**
     * Limit compared with the sleepMinutes tick count, not with wall-clock minutes: 180 for
     * premium, otherwise the whole part of contentBean.d1, and 0 when neither applies.
     */
    private int durationLimit = 0;
    private boolean isPremium = false;
    private boolean isAdUnlocked = false;
    /**
     * Incremented once per timer tick (TICK_INTERVAL_MS, so once a second) and only while the
     * player is playing. The values 9, 60, 120 and 180 it is checked against are therefore tick
     * counts.
     */
    private int sleepMinutes = 0;
    /**
     * Set when the sheet is shown, and used by updateElapsedSeconds to report how long it was open
     * before a click.
     */
    private long startTimeMillis = 0;
    private int elapsedSeconds = 0;
    /**
     * Set just before dismiss when the detail dialog opens, so dismiss leaves the global showing
     * flags set for that dialog.
     */
    private boolean isOpenedDetail = false;
    /**
     * True once showEndPanel ran from the STATE_ENDED callback; the primary action then reports
     * code 11 whatever the tick count.
     */
    private boolean isEndOfTrack = false;
    /**
     * Time of the first playback error in the current retry window; 0 means no window is open.
     */
    private long errorStartMillis = 0;
    /**
     * Static, so one handler reference is shared by every instance; dismissAndClear clears its
     * pending callbacks and sets it to null.
     */
    private static Handler autoCloseHandler;
    AudioFocusHelper audioController;
    ChannelListAdapter adapter;
    /**
     * Volume captured by muteForAd just before it sets the player to zero.
     */
    private float savedVolume;
    /**
     * Registered on the player by startPlayback and playStream, and removed in releasePlayer
     * before the player is released.
     */
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_BUFFERING:
                    if (loadingBar != null) loadingBar.setVisibility(VISIBLE);
                    if (loadingOverlay != null) loadingOverlay.setVisibility(GONE);
                    break;

                // Reaching READY also covers the case where the tick limit has already been met.
                // For example, a non-premium promo with no d1 has durationLimit 0, so playback
                // pauses as soon as it is ready.
                case Player.STATE_READY:
                    if (closeLayout != null) closeLayout.setVisibility(GONE);
                    if (loadingBar != null) loadingBar.setVisibility(GONE);
                    if (loadingOverlay != null) loadingOverlay.setVisibility(GONE);
                    if (sleepMinutes >= durationLimit) {
                        player.pause();
                        cancelTimer();
                    }
                    // For type 2 the bar is scaled in milliseconds: the max is the duration here,
                    // and refreshProgressBar sets the position on each tick.
                    if (isTypeTwo()) {
                        int totalDuration = (int) player.getDuration();
                        progressBar.setMax(totalDuration);
                    }
                    break;

                // A type 2 stream that plays to its end gives premium users the end panel, which
                // also records the promo as completed. Other users get the paused panel.
                case Player.STATE_ENDED:
                    if (isTypeTwo()) {
                        if (isPremium) {
                            showEndPanel(true);
                        } else {
                            showPausedPanel();
                        }
                        cancelTimer();
                    }
                    if (loadingBar != null) loadingBar.setVisibility(GONE);
                    if (loadingOverlay != null) loadingOverlay.setVisibility(GONE);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // A live stream that fell behind its window is sent back to the default position and
            // prepared again, without touching the error timer.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                if (player != null) {
                    player.seekToDefaultPosition();
                    player.prepare();
                }
            } else {
                // Only the first error starts the 20-second window; later errors keep the original
                // start time.
                if (errorStartMillis==0) {
                    errorStartMillis = System.currentTimeMillis();
                }
                // Errors whose text contains the configured marker are retried by reloading the
                // stream. Once more than 20 000 ms have passed since the first such error,
                // retrying stops, the loading views are hidden and the manual retry button is
                // shown.
                if (!TextUtils.isEmpty(error.toString()) && error.toString().contains(AppStrings.get("", ""))) {
                    if (errorStartMillis>0 && (System.currentTimeMillis() - errorStartMillis) > (1000 * 20)) {
                        errorStartMillis = 0;
                        if (loadingBar != null) loadingBar.setVisibility(GONE);
                        if (loadingOverlay != null) loadingOverlay.setVisibility(GONE);
                        actionButton.setVisibility(VISIBLE);
                        return;
                    }
                    playStream(streamUrl);
                    return;
                }
            }
            // Errors that are not retried just clear the loading indicators and leave the player
            // in its error state.
            if (loadingBar != null) loadingBar.setVisibility(GONE);
            if (loadingOverlay != null) loadingOverlay.setVisibility(GONE);
        }

    };

    /**
     * All inputs go into fields rather than into a fragment arguments Bundle. The context is used
     * later as an Activity, for the screen-on calls and the finishing checks.
     */
    public static Bottom1DialogFragment newInstance(Context context, String imageUrl, String contentId,
                                                    String fallbackImageUrl, String displayMode, String streamUrl,
                                                    String progressSeconds, PromoBean contentBean, int contentType) {
        Bottom1DialogFragment dialog = new Bottom1DialogFragment();
        dialog.context = context;
        dialog.imageUrl = imageUrl;
        dialog.contentId = contentId;
        dialog.fallbackImageUrl = fallbackImageUrl;
        dialog.displayMode = displayMode;
        dialog.streamUrl = streamUrl;
        dialog.progressSeconds = progressSeconds;
        dialog.contentBean = contentBean;
        dialog.contentType = contentType;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app's no-background dialog style with the title bar removed.
        setStyle(STYLE_NO_TITLE, R.style.NoBackGroundDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.holdextractbnry, container, false);
        findViews(view);
        // Posted so it runs after the view is attached: by then the parent is the bottom sheet
        // container that carries a BottomSheetBehavior. Expanding it and making it not hideable
        // stops the sheet being dragged away.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setHideable(false);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizes the dialog window to the full display height so that the expanded sheet can fill
        // the screen, and dims whatever is behind it to half.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels);
        // Set dim amount
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // These events come only from the host activity, and only when onViewCreated registered
        // this fragment as an observer in playback mode.
        if (Lifecycle.Event.ON_RESUME == event) {
            resumeIfVisible();
        } else if (Lifecycle.Event.ON_STOP == event) {
            pauseIfPlaying();
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            // If the host is destroyed while the sheet is still showing, the player is released
            // before dismiss so it does not outlive the activity.
            if (getDialog() != null && getDialog().isShowing()) {
                releasePlayer();
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseArguments must run first, because the populate methods and the checks below read
        // isPremium, isPlaybackMode and durationLimit.
        parseArguments();
        populateContent();
        populateAdContent();
        setupRecycler();

        // A premium promo whose cId is already in completedIds (added by showEndPanel on an
        // earlier showing) skips playback and goes straight to the unlocked end panel.
        if (isPremium && !TextUtils.isEmpty(contentBean.cId) && !AdBrandManager.getInstance().completedIds.isEmpty() && AdBrandManager.getInstance().completedIds.contains(contentBean.cId)) {
            if (this.isPlaybackMode) {
                this.isPlaybackMode = false;
            }
            this.isAdUnlocked = true;
        }
        // Playback needs a live Activity context and a stream URL. Otherwise even type 1 and type
        // 2 content falls through to the static layout.
        if (this.isPlaybackMode && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(streamUrl)) {
            if (context instanceof HostActivity) {
                ((HostActivity) context).getLifecycle().addObserver(this);
            }
            // The order matters: the player must exist before startPlayback, which returns early
            // while player is null, and the loading views stay up until the listener sees READY.
            this.player = createPlayer();
            showLoading();
            registerAudioListener();
            startPlayback(streamUrl);
            adImage.setVisibility(GONE);
        } else {
            panelLayout.setVisibility(GONE);
            playerView.setVisibility(GONE);
            // Static layout: the player panel and view are hidden, and the ad image is shown only
            // for non-premium promos.
            adImage.setVisibility(isPremium ? GONE : VISIBLE);
            if (this.isAdUnlocked) {
                showEndPanel(false);
            } else if (isPremium) {
                // isPlaybackMode already stands for type 1 or 2, so this branch is reached only
                // for other content types. After 2 s the loading bar appears, and after 9 s it is
                // replaced by the end panel.
                if (!(isTypeOne() || isTypeTwo())) {
                    if (sleepPanel.getVisibility() != VISIBLE) {
                        autoCloseHandler = new Handler(App.getContext().getMainLooper());
                        autoCloseHandler.postDelayed(() -> {
                            loadingBar.setVisibility(VISIBLE);
                        }, 2000L);
                        autoCloseHandler.postDelayed(() -> {
                            loadingBar.setVisibility(GONE);
                            showEndPanel(false);
                        }, 9000L);
                    }
                }
            }
        }
        // A promo that is not closable (k5 other than "0") opens the promo through dismissAndClear
        // 5 s after it is shown, unless a click has ended it first.
        if (!isClosable) {
            autoCloseHandler = new Handler(App.getContext().getMainLooper());
            autoCloseHandler.postDelayed(() -> {
                dismissAndClear();
            }, 5000L);
        }
        // Tracking source: 4 for type 1 playback, 10 for type 2 playback, 1 for the static layout.
        // A playback-mode promo of any other type keeps the empty default.
        if (this.isPlaybackMode) {
            if (isTypeOne()) {
                this.trackingSource = String.valueOf(4);
            } else if (isTypeTwo()) {
                this.trackingSource = String.valueOf(10);
            }
        } else {
            this.trackingSource = String.valueOf(1);
        }
        EventReporter.reportShow(this.trackingPage, this.trackingSource, this.contentId);
        this.startTimeMillis = System.currentTimeMillis();

        // Back returns true so it is consumed and cannot dismiss the sheet; every other key is
        // left to normal handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Marks a promo dialog as showing for the rest of the app. dismiss clears both flags
        // unless the detail dialog took over.
        AdBrandManager.getInstance().dialogShowing = true;
        App.dialogShowing = true;
    }

    private void parseArguments() {
        // progressSeconds may hold a decimal and is cut to a whole number, for example "42.7"
        // gives 42. Text that is not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(progressSeconds)) {
            this.initialProgress = (int) Double.parseDouble(progressSeconds);
        }
        this.isPlaybackMode = isTypeOne() || isTypeTwo();
        // Premium means k9 equals "1"; it fixes the limit at 180 ticks. Otherwise d1 sets the
        // limit, for example "30.5" gives 30.
        if (contentBean != null && TextUtils.equals(contentBean.k9, String.valueOf(1))) {
            this.isPremium = true;
        }
        if (isPremium) {
            this.durationLimit = 180;
        } else if (contentBean != null && !TextUtils.isEmpty(contentBean.d1)) {
            double minutes = Double.parseDouble(contentBean.d1);
            this.durationLimit = (int) minutes;
        }
    }

    private void populateContent() {
        // With an image URL, displayMode "0" shows one option and "1" shows the second option too,
        // with the same image in its preview. Any other mode leaves both as the layout has them.
        // Without a URL only the fallback icon is loaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            fallbackIcon.setVisibility(GONE);
            primaryIcon.setVisibility(VISIBLE);
            if (TextUtils.equals(displayMode, "0")) {
                firstDivider.setVisibility(GONE);
                secondOptionLayout.setVisibility(GONE);
                ImageLoader.load(context, primaryIcon, imageUrl, R.drawable.wellstts);
            } else if (TextUtils.equals(displayMode, "1")) {
                firstDivider.setVisibility(VISIBLE);
                secondOptionLayout.setVisibility(VISIBLE);
                ImageLoader.load(context, primaryIcon, imageUrl, R.drawable.wellstts);
                ImageLoader.load(context, secondaryPreview, imageUrl, R.drawable.wellstts);
            }
        } else {
            fallbackIcon.setVisibility(VISIBLE);
            primaryIcon.setVisibility(GONE);
            ImageLoader.load(context, fallbackIcon, fallbackImageUrl, 0);
        }
        if (contentBean != null) {
            if (!TextUtils.isEmpty(contentBean.icon1)) {
                ImageLoader.loadIcon(context, secondaryIcon, contentBean.icon2, 0);
            }

            ViewUtils.setupBanner(bannerImage);
            titleText.setText(AppStrings.getInstance().getString(1434));
            infoLayout.setVisibility(VISIBLE);

            // All four labels are set only when ctxt holds at least four entries; with fewer they
            // keep their layout text.
            if (!contentBean.ctxt.isEmpty() && contentBean.ctxt.size() > 3) {
                contextLabel1.setText(contentBean.ctxt.get(0));
                contextLabel2.setText(contentBean.ctxt.get(1));
                contextLabel3.setText(contentBean.ctxt.get(2));
                contextLabel4.setText(contentBean.ctxt.get(3));
            }

            if (TextUtils.equals(contentBean.k3, "0")) {
                firstOptionLayout.setVisibility(VISIBLE);
            } else if (TextUtils.equals(contentBean.k3, "1")) {
                firstOptionLayout.setVisibility(GONE);
            }

            // The alternate button text bttext3 is used only when the feature is enabled and the
            // device is not restricted; every other case uses ibtn.
            if (AdBrandManager.getInstance().isAltTextEnabled()) {
                if (!ViewUtils.isRestricted(App.getContext())) {
                    actionText.setText(contentBean.bttext3);
                } else {
                    actionText.setText(contentBean.ibtn);
                }
            } else {
                actionText.setText(contentBean.ibtn);
            }

            // k5 "0" makes the sheet closable: the skip text is underlined and the 5-second
            // auto-open is not scheduled. With "1" the skip text is hidden. Any other value keeps
            // isClosable false but leaves the skip text visible.
            if (TextUtils.equals(contentBean.k5, "0")) {
                isClosable = true;
                skipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                skipText.getPaint().setAntiAlias(true);
                skipText.setText(contentBean.cbtn);
            } else if (TextUtils.equals(contentBean.k5, "1")) {
                isClosable = false;
                skipText.setVisibility(GONE);
            }
        }
        adImage.setMyImageDrawable(693);
    }

    /**
     * Fills the texts and images of the panels that playback and the end state reveal later, so
     * they are ready before any of them becomes visible.
     */
    private void populateAdContent() {
        if (contentBean != null) {
            playPauseImage.setMyImageDrawable(562);
            headlineText.setText(contentBean.btt4);
            descriptionText.setText(contentBean.ztext);
            primaryActionText.setText(contentBean.ibtn1);
            secondaryActionText.setText(contentBean.cbtn1);
            backgroundImage.setMyImageDrawable(657);
            iconImage.setMyImageDrawable(177);
            if (contentBean != null && !TextUtils.isEmpty(contentBean.icon1)) {
                ImageLoader.load(context, coverImage, contentBean.icon1, 0);
                ImageLoader.load(context, coverThumb, contentBean.icon1, 0);
            }

            subtitleText.setText(contentBean.text17);
            // Locale.ROOT keeps the upper-casing the same on every device, whatever the locale's
            // special case rules.
            labelText.setText(AppStrings.getInstance().getString(1274).toUpperCase(Locale.ROOT));
            linkText.setText(AppStrings.getInstance().getString(589));
            linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            linkText.getPaint().setAntiAlias(true);
        }
    }

    private void setupRecycler() {
        // The list always gets exactly two rows, and a click on either row reports code 23 and
        // opens the promo.
        List<ItemEntry> items = new ArrayList<>();
        items.add(new ItemEntry(AppStrings.get("", ""), AppStrings.get("", "")));
        items.add(new ItemEntry(AppStrings.get("", ""), AppStrings.get("", "")));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentList.setLayoutManager(layoutManager);

        adapter = new ChannelListAdapter(context, items);
        contentList.setAdapter(adapter);
        adapter.setOnItemClickListener(() -> trackAndFinish(23));
    }

    private void findViews(View view) {
        primaryIcon = view.findViewById(R.id.iv_aoT1);
        fallbackIcon = view.findViewById(R.id.sa_akA6);
        secondaryIcon = view.findViewById(R.id.iv_aER2);
        firstOptionLayout = view.findViewById(R.id.btn_aEC9);
        actionText = view.findViewById(R.id.ll_aqP4);
        skipText = view.findViewById(R.id.iv_aPF8);
        infoLayout = view.findViewById(R.id.btn_aFK4);
        bannerImage = view.findViewById(R.id.iv_aaK4);
        titleText = view.findViewById(R.id.btn_aiA4);
        firstDivider = view.findViewById(R.id.fl_apR1);
        secondOptionLayout = view.findViewById(R.id.rv_aBO7);
        secondaryPreview = view.findViewById(R.id.sp_aPC2);
        closeLayout = view.findViewById(R.id.iv_aHt0);
        contextLabel1 = view.findViewById(R.id.iv_agb9);
        contextLabel2 = view.findViewById(R.id.fl_agc2);
        contextLabel3 = view.findViewById(R.id.fl_agB2);
        contextLabel4 = view.findViewById(R.id.fl_agA9);
        playPauseImage = view.findViewById(R.id.ll_aqQ5);
        loadingContainer = view.findViewById(R.id.fl_aKA8);
        playerView = view.findViewById(R.id.fl_adD0);
        loadingBar = view.findViewById(R.id.btn_aPo8);
        loadingOverlay = view.findViewById(R.id.fl_alD7);
        actionButton = view.findViewById(R.id.sp_aPB8);
        panelLayout = view.findViewById(R.id.sp_aof1);
        playerPanel = view.findViewById(R.id.sp_aKQ8);
        coverImage = view.findViewById(R.id.btn_aBX0);
        headlineText = view.findViewById(R.id.ll_aJY6);
        backgroundImage = view.findViewById(R.id.sp_anS8);
        sleepPanel = view.findViewById(R.id.sp_adj8);
        coverThumb = view.findViewById(R.id.rl_aCB9);
        descriptionText = view.findViewById(R.id.rl_alp1);
        primaryActionText = view.findViewById(R.id.iv_aaC5);
        secondaryActionText = view.findViewById(R.id.sa_abw4);
        progressBar = view.findViewById(R.id.sp_aDP5);
        iconImage = view.findViewById(R.id.sa_ajn5);
        overlayLayout = view.findViewById(R.id.sa_afA9);
        subtitleText = view.findViewById(R.id.rv_aor4);
        labelText = view.findViewById(R.id.sp_ajs0);
        linkText = view.findViewById(R.id.sp_aPu3);
        contentList = view.findViewById(R.id.fl_aKZ5);
        adImage = view.findViewById(R.id.sa_aLP9);
        footerLayout = view.findViewById(R.id.ll_ahA3);
        // Must run after every lookup above, because each listener is attached only to a view that
        // was found.
        bindClickListeners();
    }

    /**
     * Shows the loading layer that covers the player until the listener reports READY or an error.
     */
    private void showLoading() {
        loadingBar.setVisibility(VISIBLE);
        loadingOverlay.setVisibility(VISIBLE);
        loadingContainer.setVisibility(VISIBLE);
        iconImage.setVisibility(VISIBLE);
    }

    public void startPlayback(String url) {
        if (player != null && playerView != null) {
            // The stream always starts muted, and the play/pause icon is switched to its muted
            // state.
            muteForAd();
            playerView.setPlayer(player);
            if (!TextUtils.isEmpty(url)) {
                ViewUtils.keepScreenOn((Activity) context);
                progressBar.setVisibility(VISIBLE);
                // Type 1 shows the given progress on a 0 to 100 scale, for example 42 of 100.
                // Out-of-range values, including the -1 default, hide the bar. Type 2 sets its
                // scale later, at READY.
                if (isTypeOne()) {
                    if (initialProgress >= 0 && initialProgress <= 100) {
                        progressBar.setProgress(initialProgress);
                        progressBar.setMax(100);
                    } else {
                        progressBar.setVisibility(GONE);
                    }
                }
                // The timer starts before the media is prepared; ticks are ignored until the
                // player is actually playing.
                restartTimer();
                MediaSource mediaSource = createMediaSource2(url, null);
                // Uses the older prepare(source, resetPosition, resetState) form: it resets the
                // position but keeps the player state.
                player.prepare(mediaSource, true, false);
                player.setPlayWhenReady(true);
                player.addListener(playerListener);
            }
        }
    }

    /**
     * With no fileName the stream type is inferred from the URI; otherwise it comes from the
     * extension "." + fileName. The switch values follow ExoPlayer's content type constants.
     */
    private MediaSource createMediaSource2(String url, String fileName) {
        Uri uri = Uri.parse(url);
        int contentType;
        if (TextUtils.isEmpty(fileName)) {
            contentType = Util.inferContentType(uri);
        } else {
            contentType = Util.inferContentType("." + fileName);
        }
        // Create a default bandwidth meter
        DefaultBandwidthMeter.Builder defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context);
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // Connections and reads each time out after 8 s, and redirects may switch between http and
        // https.
        defaultHttpDataSourceFactory.setConnectTimeoutMs(8000);
        defaultHttpDataSourceFactory.setReadTimeoutMs(8000);
        defaultHttpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, defaultHttpDataSourceFactory);
        // Feeds transfer events to a new bandwidth meter built just for this source.
        dataSourceFactory.setTransferListener(defaultBandwidthMeter.build().getTransferListener());

        MediaSource mediaSource = null;
        switch (contentType) {
            case 0:  // DASH
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        defaultHttpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case 1:  // SmoothStreaming
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        defaultHttpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case 2:  // HLS
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case 4:  // Other
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            // Any other inferred type, such as RTSP, throws IllegalStateException, which reaches
            // the caller of startPlayback or playStream.
            default:
                throw new IllegalStateException("" + contentType);
        }

        return new WeakReference<MediaSource>(mediaSource).get();
    }

    /**
     * Called when audio focus is lost; it stops the player instead of only pausing it.
     */
    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    public void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void dismiss() {
        // When the detail dialog opens from the skip link, the flags stay set because that dialog
        // is still showing.
        if (!this.isOpenedDetail) {
            AdBrandManager.getInstance().dialogShowing = false;
            App.dialogShowing = false;
        }

        super.dismiss();

        // The player is released after super.dismiss, and releasePlayer also cancels the tick
        // stream and drops the keep-screen-on request.
        releasePlayer();

        // Removes the lifecycle observer under the same conditions that added it in onViewCreated.
        if (this.isPlaybackMode && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(streamUrl)) {
            if (context instanceof HostActivity) {
                ((HostActivity) context).getLifecycle().removeObserver(this);
            }

        }
    }

    /**
     * Disposes any earlier tick stream before starting a new one, so only one stream counts ticks
     * at a time.
     */
    protected void restartTimer() {
        if (tickDisposable != null) {
            tickDisposable.dispose();
        }
        tickDisposable = startProgressTimer();
    }

    private void refreshProgressBar() {
        if (player != null) {
            // Position in milliseconds, to match the max that STATE_READY set from the duration.
            int currentPosition = (int) player.getContentPosition();
            progressBar.setProgress(currentPosition);
        }
    }

    /**
     * Resumes only when no blocking panel is up: the paused panel, the sleep or end panel at 180+
     * ticks, or the overlay. The dialog must also be showing and the player must exist.
     */
    private void resumeIfVisible() {
        if (playerPanel.getVisibility() != VISIBLE && (sleepPanel.getVisibility() != VISIBLE || !isLongSleepTimer())) {
            if (overlayLayout.getVisibility() != VISIBLE) {
                if (getDialog() != null && getDialog().isShowing()) {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        restartTimer();
                    }
                }
            }
        }
    }

    private void pauseIfPlaying() {
        try {
            // Any exception while pausing is ignored, so an ON_STOP event cannot crash the host.
            if (getDialog() != null && getDialog().isShowing()) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                    cancelTimer();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared between the audio focus callbacks: playback resumes on focus gain only if it was
     * playing when focus was lost.
     */
    boolean wasPlayingBeforePause = false;

    private void registerAudioListener() {
        if (audioController == null) {
            audioController = new AudioFocusHelper(context);
        }
        audioController.setCallback(new AudioFocusHelper.Callback() {
            @Override
            public void pause() {
                if (player != null) {
                    wasPlayingBeforePause = player.isPlaying();
                }
                if (wasPlayingBeforePause) {
                    stopPlayback();
                }
            }

            @Override
            public void play() {
                if (wasPlayingBeforePause) {
                    resumePlayback();
                }
            }
        });
    }

    /**
     * Used as the takeWhile test, so a tick stream ends once cancelTimer has disposed it and set
     * it to null.
     */
    public boolean isTimerActiveFlag() {
        return tickDisposable != null && !tickDisposable.isDisposed();
    }

    /**
     * Sends a show event with the given code as its page value, the current tracking source and
     * the content id.
     */
    private void trackEvent(String event) {
        EventReporter.reportShow(event, this.trackingSource, this.contentId);
    }

    /**
     * Reports 11 when the promo is unlocked, otherwise the code for the current tick count. It
     * does not pause the player.
     */
    private void showSleepPanel() {
        this.sleepPanel.setVisibility(VISIBLE);
        trackEvent(this.isAdUnlocked ? String.valueOf(11) : String.valueOf(sleepTimerCode()));
    }

    /**
     * Pauses playback and shows the paused panel that ends a non-premium session; its click
     * reports code 5.
     */
    private void showPausedPanel() {
        if (player != null) {
            player.pause();
        }
        this.playerPanel.setVisibility(VISIBLE);
        this.progressBar.setVisibility(GONE);
    }

    private void showEndPanel(boolean fromCallback) {
        if (player != null) {
            player.pause();
        }
        // The promo is recorded as completed in three cases: type 1 reached 180 ticks, type 2
        // played to the end, or contentType is 0. On the next showing onViewCreated then treats it
        // as unlocked.
        if (
                (isLongSleepTimer() && isTypeOne())
                        || (isTypeTwo() && fromCallback)
                        || (contentType == 0)
        ) {
            if (!TextUtils.isEmpty(contentBean.cId) && AdBrandManager.getInstance().completedIds != null) {
                AdBrandManager.getInstance().completedIds.add(contentBean.cId);
            }
        }
        if (fromCallback) {
            isEndOfTrack = true;
        }
        // The end panel reuses sleepPanel. Hiding secondaryActionText removes the action that
        // would only close the panel, so the remaining clicks end the dialog.
        trackEvent(String.valueOf(11));
        this.sleepPanel.setVisibility(VISIBLE);
        this.secondaryActionText.setVisibility(GONE);
        this.progressBar.setVisibility(GONE);
    }

    private void muteForAd() {
        if (player != null) {
            savedVolume = player.getVolume();
            player.setVolume(0f);
            setPlayButtonState(true);
        }
    }

    /**
     * Same as startPlayback but without muting, progress setup or restarting the timer. The retry
     * paths use it to reload the current stream.
     */
    public void playStream(String url) {
        if (player != null && playerView != null) {
            playerView.setPlayer(player);
            if (!TextUtils.isEmpty(url)) {
                ViewUtils.keepScreenOn((Activity) context);
                MediaSource mediaSource = createMediaSource2(url, null);
                player.prepare(mediaSource, true, false);
                player.setPlayWhenReady(true);
                player.addListener(playerListener);
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            player = null;
        }
        cancelTimer();
        // Runs even when the player is already null, so repeated calls from dismiss and ON_DESTROY
        // only cancel the timer again and drop the screen-on request.
        ViewUtils.releaseScreenOn((Activity) context);
    }

    /**
     * true selects the muted icon, set by muteForAd, and false the unmuted one.
     */
    private void setPlayButtonState(boolean muted) {
        if (muted) {
            playPauseImage.setMyImageDrawable(565);
        } else {
            playPauseImage.setMyImageDrawable(562);
        }
    }

    private ExoPlayer createPlayer() {
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, adaptiveTrackSelectionFactory);
        // Allow falling back to other decoders if the first one fails to initialize.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                .setEnableDecoderFallback(true);
        return new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build();
    }

    private boolean isTypeOne() {
        return this.contentType == 1;
    }

    private boolean isTypeTwo() {
        return this.contentType == 2;
    }

    /**
     * Tick threshold shared by the premium end state and the panel checks in resumeIfVisible and
     * handleClick.
     */
    private boolean isLongSleepTimer() {
        return this.sleepMinutes >= 180;
    }

    /**
     * Exact tick counts at which a premium session shows the sleep panel, for example at tick 60.
     */
    private boolean isPresetSleepTimer() {
        return this.sleepMinutes == 9 || this.sleepMinutes == 60 || this.sleepMinutes == 120;
    }

    /**
     * Maps the tick count to a reporting code: 180+ gives 11, 120 to 179 gives 10, 60 to 119 gives
     * 9, and less gives 8. For example, 75 ticks give code 9.
     */
    private int sleepTimerCode() {
        if (this.sleepMinutes >= 180) {
            return 11;
        } else if (this.sleepMinutes >= 120) {
            return 10;
        } else if (this.sleepMinutes >= 60) {
            return 9;
        } else {
            return 8;
        }
    }

    /**
     * Setting the field to null also makes isTimerActiveFlag false, which ends the tick stream at
     * its next takeWhile check.
     */
    protected void cancelTimer() {
        if (tickDisposable != null) {
            tickDisposable.dispose();
        }
        this.tickDisposable = null;
    }

    /**
     * Ticks every second on a background scheduler and is handled on the main thread, so views and
     * the player can be touched directly.
     */
    private io.reactivex.disposables.Disposable startProgressTimer() {
        return io.reactivex.Observable.interval(TICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).takeWhile(
                new io.reactivex.functions.Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long tick) throws Exception {
                        return isTimerActiveFlag();
                    }
                }).subscribe(
                new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (player != null) {
                            // Ticks while paused, buffering or stopped are skipped, so the count
                            // only advances during actual playback.
                            if (player != null && !player.isPlaying()) {
                                return;
                            }
                            // Type 1 always counts ticks. Premium shows the sleep panel at 9, 60
                            // and 120, then the end panel and stops at 180. Non-premium shows the
                            // paused panel and stops when the count equals durationLimit exactly.
                            if (isTypeOne()) {
                                sleepMinutes++;
                                if (isPremium) {
                                    if (isPresetSleepTimer()) {
                                        showSleepPanel();
                                    } else if (isLongSleepTimer()) {
                                        showEndPanel(false);
                                        cancelTimer();
                                    }
                                } else {
                                    if (sleepMinutes == durationLimit) {
                                        showPausedPanel();
                                        cancelTimer();
                                    }
                                }
                            } else if (isTypeTwo()) {
                                if (isPremium) {
                                    sleepMinutes++;
                                    if (isPresetSleepTimer()) {
                                        showSleepPanel();
                                    } else if (isLongSleepTimer()) {
                                        showEndPanel(false);
                                    }
                                }
                                refreshProgressBar();
                            }
                        }
                    }
                });
    }

    /**
     * Maps each bound view to a reporting code. Most branches end with trackAndFinish, which opens
     * the promo and dismisses.
     */
    public void handleClick(View v) {
        if (v.getId() == R.id.btn_aEC9) {
            trackAndFinish(1);
        } else if (v.getId() == R.id.ll_ahA3) {
            trackAndFinish(3);
        } else if (v.getId() == R.id.iv_aPF8) {
            // The skip link always reports its click. It opens the detail dialog and dismisses
            // only when the promo is closable; otherwise the click changes nothing else.
            this.updateElapsedSeconds();
            EventReporter.reportClick(6, this.trackingPage, this.trackingSource, "" + this.elapsedSeconds);
            if (this.isClosable) {
                if (contentBean != null) {
                    new PromoDetailDialog(context, this.contentId, contentBean).show();
                }
                isOpenedDetail = true;
                dismiss();
            }
        } else if (v.getId() == R.id.fl_aKA8) {
            trackAndFinish(22);
        } else if (v.getId() == R.id.iv_aHt0 || v.getId() == R.id.sp_aof1 || v.getId() == R.id.sp_adj8) {
            trackAndFinish(4);
        } else if (v.getId() == R.id.sp_aKQ8) {
            trackAndFinish(5);
        } else if (v.getId() == R.id.sp_aPB8) {
            // && binds tighter than ||, so the retry button hides itself when the paused panel is
            // visible, or when the sleep panel is visible at 180+ ticks. In all other cases it
            // reloads the stream.
            if (((playerPanel != null) && (playerPanel.getVisibility() == VISIBLE)) ||
                    ((sleepPanel != null) && (sleepPanel.getVisibility() == VISIBLE)) && isLongSleepTimer()) {
                if (actionButton != null) {
                    actionButton.setVisibility(GONE);
                }
            } else {
                playStream(streamUrl);
            }
        } else if (v.getId() == R.id.sa_ajn5) {
            trackAndFinish(7);
        } else if (v.getId() == R.id.sp_ajs0) {
            this.updateElapsedSeconds();
            // Reports on page "5" instead of the usual tracking page, then opens the promo.
            EventReporter.reportClick(1, "5", this.trackingSource, "" + this.elapsedSeconds);
            dismissAndClear();
        } else if (v.getId() == R.id.sp_aPu3) {
            // Closing the overlay removes one of the conditions that blocks resumeIfVisible.
            if (overlayLayout != null) {
                overlayLayout.setVisibility(GONE);
            }
            resumeIfVisible();
        } else if (v.getId() == R.id.sa_abw4) {
            // Closes the sleep panel and reports code 24 with the tick code. The player keeps its
            // state, since showing the sleep panel did not pause it.
            if (sleepPanel != null) {
                sleepPanel.setVisibility(GONE);
            }
            int code = sleepTimerCode();
            this.updateElapsedSeconds();
            EventReporter.reportClick(24, "" + code, this.trackingSource, "" + this.elapsedSeconds);
        } else if (v.getId() == R.id.iv_aaC5) {
            int code = sleepTimerCode();
            // After natural completion or an earlier unlock, code 11 is reported whatever the tick
            // count.
            if (isEndOfTrack || isAdUnlocked) {
                code = 11;
            }
            this.updateElapsedSeconds();
            EventReporter.reportClick(25, "" + code, this.trackingSource, "" + this.elapsedSeconds);
            dismissAndClear();
        }
    }

    /**
     * Rounds down to whole seconds with a floor of 1: 500 ms gives 1 and 2 999 ms gives 2.
     */
    private void updateElapsedSeconds() {
        long elapsedTime = System.currentTimeMillis() - startTimeMillis;
        if (elapsedTime < 1000L) {
            this.elapsedSeconds = 1;
        } else {
            this.elapsedSeconds = (int) (elapsedTime / 1000L);
        }
    }

    /**
     * Reports the click with the current page and source, then opens the promo and dismisses.
     */
    private void trackAndFinish(int trackingValue) {
        this.updateElapsedSeconds();
        EventReporter.reportClick(trackingValue, this.trackingPage, this.trackingSource, "" + this.elapsedSeconds);
        dismissAndClear();
    }

    /**
     * If opening the promo throws, the dialog is still dismissed. Both paths clear every pending
     * callback on the shared handler so the 2, 5 and 9 second tasks cannot run after dismissal.
     */
    private void dismissAndClear() {
        try {
            ViewUtils.openPromo(context, contentBean);
            dismiss();
            if (autoCloseHandler != null) {
                autoCloseHandler.removeCallbacksAndMessages(null);
                autoCloseHandler = null;
            }
        } catch (Exception e) {
            dismiss();
            if (autoCloseHandler != null) {
                autoCloseHandler.removeCallbacksAndMessages(null);
                autoCloseHandler = null;
            }
        }
    }

    /**
     * Consumes every key event by returning true.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Every interactive view routes to handleClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        if (firstOptionLayout != null) {
            firstOptionLayout.setOnClickListener(this::handleClick);
        }
        if (footerLayout != null) {
            footerLayout.setOnClickListener(this::handleClick);
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this::handleClick);
        }
        if (skipText != null) {
            skipText.setOnClickListener(this::handleClick);
        }
        if (loadingContainer != null) {
            loadingContainer.setOnClickListener(this::handleClick);
        }
        if (panelLayout != null) {
            panelLayout.setOnClickListener(this::handleClick);
        }
        if (playerPanel != null) {
            playerPanel.setOnClickListener(this::handleClick);
        }
        if (sleepPanel != null) {
            sleepPanel.setOnClickListener(this::handleClick);
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(this::handleClick);
        }
        if (iconImage != null) {
            iconImage.setOnClickListener(this::handleClick);
        }
        if (labelText != null) {
            labelText.setOnClickListener(this::handleClick);
        }
        if (linkText != null) {
            linkText.setOnClickListener(this::handleClick);
        }
        if (secondaryActionText != null) {
            secondaryActionText.setOnClickListener(this::handleClick);
        }
        if (primaryActionText != null) {
            primaryActionText.setOnClickListener(this::handleClick);
        }
    }
}
