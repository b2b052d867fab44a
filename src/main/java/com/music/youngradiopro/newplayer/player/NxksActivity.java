/*
 * Plays a single media file full-screen with ExoPlayer, using its own overlay controls and swipe
 * gestures. onCreate reads the URL and title from the launching Intent, binds the views, and calls
 * initPlayer, which builds the player and loads the file once read-storage permission has been
 * asked for or is already held. Two loops keep the controls current: the Runnable progressUpdater
 * moves the seek bar every 300 ms, and an RxJava interval started on STATE_READY refreshes the
 * time text, duration and buffered bar every 500 ms. Vertical and horizontal drags on
 * VideoGestureView change window brightness, stream volume or the play position, each measured
 * from values saved in onDown. A lock mode hides the controls, detaches the gesture listener and
 * makes the back key only reveal the lock button.
 */
package com.music.youngradiopro.newplayer.player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.view.videogesture.BrightnessHelper;
import com.music.youngradiopro.view.videogesture.CenterIndicatorView;
import com.music.youngradiopro.view.videogesture.VideoGestureView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NxksActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, Player.Listener, VideoGestureView.VideoGestureListener {
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it to start
     * loading the media.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0x66;

	StyledPlayerView playerView;
    RelativeLayout controlsLayout;
    ImageView backButton;
    ImageView closeButton;
    TextView titleText;
    ProgressBar loadingSpinner;
    Button hideButton;
    LinearLayout controlPanel;
    IconImageView playButton;
    TextView currentTimeText;
    SeekBar seekBar;
    TextView durationText;
    IconImageView loadingButton;
    VideoGestureView gestureView;
    CenterIndicatorView gestureHud;
    IconImageView lockButton;
    ImageView optionButton;
    LinearLayout overlayContainer;
    ImageView overlayCloseButton;
    TextView hintText;
    private ExoPlayer player;
    private String mediaUrl, title;
    /**
     * Set to 1 when the user pauses with the play button and to 0 when they resume with it, so
     * onResume does not restart playback the user stopped.
     */
    private int userPauseState;
    private Handler handler = new Handler();
    /**
     * Upper bound of STREAM_MUSIC, read once in initPlayer and used to size each volume step in
     * onVolumeGesture.
     */
    private int maxVolume = 0;
    /**
     * Stream volume, play position and brightness captured in onDown; the drag callbacks add their
     * offsets to these rather than to the live values, so a gesture always measures from where it
     * began.
     */
    private int startVolume = 0;
    /**
     * Last position computed by onFF_REWGesture; it is a field so a drag within the 5 px dead zone
     * reuses the previous target.
     */
    private long seekTarget = 0;
    private long startPosition = 0;
    private float startBrightness = 1;
    private AudioManager audioManager;
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private BrightnessHelper brightnessHelper;
    boolean initialized = false;
    /**
     * Reposts itself every 300 ms whether or not anything is playing, and only sets the seek bar
     * while isPlaying is true; it stops only through removeCallbacks in pausePlayback and on
     * STATE_BUFFERING.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (NxksActivity.this.isPlaying()) {
                long pos = player.getCurrentPosition();
                seekBar.setProgress((int) pos);

            }

            handler.postDelayed(this, 300);
        }
    };

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * When true, the controls are hidden, gestures are not delivered and the back key is
     * swallowed; toggled by the lock button in onClick.
     */
    boolean locked;

    @Override
    protected int getLayoutId() {
        return R.layout.pathcompanychck;
    }

    /**
     * Empties the overlay container and hides its close button; used when playback resumes from
     * the play button and when that close button is tapped.
     */
    private void clearOverlay() {
        overlayContainer.removeAllViews();
        overlayCloseButton.setVisibility(View.GONE);
    }

    /**
     * Each call posts its own 5-second delayed hide of the lock button and controls layout on a
     * new Handler, and the null and visibility checks let the post run harmlessly if the views are
     * already hidden.
     */
    private void scheduleHideControls() {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lockButton != null && lockButton.getVisibility() == View.VISIBLE) {
                    lockButton.setVisibility(View.GONE);
                }
                if (controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE) {
                    controlsLayout.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    private int getScreenWidth() {
        return DeviceInfo3.getScreenWidth(this);
    }


    //播放器的播放位置相关
    protected static final int DEFAULT_DELAY_MS = 500;
    /**
     * Subscription of the 500 ms progress interval; null or disposed means the interval is not
     * running, which is what isTimerRunning reports.
     */
    protected Disposable progressTimer;

    /**
     * Ticks every DEFAULT_DELAY_MS on the main thread so updateProgressUi can touch views. The
     * filter reads the progressTimer field, and the first tick arrives 500 ms later, after
     * startProgressTimer has stored the returned Disposable, so ticks pass until stopProgressTimer
     * disposes it.
     */
    private Disposable createProgressTimer() {

        return Observable.interval(DEFAULT_DELAY_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        return isTimerRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateProgressUi();
                    }
                });
    }

    private void loadCurrentMedia() {
        // Nothing is prepared unless FileUtils.fileExists accepts the URL, so the player stays
        // idle with the loading hint showing.
        if (FileUtils.fileExists(mediaUrl)) {
            if (mediaUrl.contains("20%")) {
                // A URL that already contains "20%" is run through Uri.encode as a whole before it
                // is parsed.
                mediaUrl = Uri.encode(mediaUrl);
            }
            preparePlayback(mediaUrl);
        }
    }

    private void preparePlayback(String url) {
        // Permission results can arrive after the activity began closing, so preparation is
        // skipped then.
        if (isFinishing())
            return;
        MediaSource mediaSource = createMediaSource3(url, null);
        // The legacy prepare overload: resetPosition true starts from the default position,
        // resetState false keeps the playlist and other player state.
        player.prepare(mediaSource, true, false);
    }

    //初始化
    private void initPlayer() {
        // Listeners are attached here, so onCreate must bind every view before calling this
        // method.
        controlPanel.setVisibility(View.VISIBLE);
        loadingButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        overlayCloseButton.setOnClickListener(this);
        gestureView.setVideoGestureListener(this);
        AdaptiveTrackSelection.Factory topiky = new AdaptiveTrackSelection.Factory();
        // Adaptive selection lets the selector switch video quality for the streaming formats that
        // createMediaSource3 can build.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, topiky);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext())
                .setEnableDecoderFallback(true);
        player = new ExoPlayer.Builder(this, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        playerView.setPlayer(player);
        player.addListener(this);
        //开始播放
        player.setPlayWhenReady(true);
        player.seekToDefaultPosition();
        gestureView.setVideoGestureListener(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        brightnessHelper = new BrightnessHelper(this);
        window = getWindow();
        windowParams = window.getAttributes();
        // May be -1, the window value meaning no override; onDown replaces that with the system
        // level before any brightness drag uses it.
        startBrightness = windowParams.screenBrightness;
        // With permission already granted the media loads at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            loadCurrentMedia();
        }
    }

    //释放播放器
    private void releasePlayer() {
        // The null guard makes a second call do nothing, and removing the listener first stops
        // state callbacks from reaching this activity while the player shuts down.
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Pitch stays at 1.0 while the speed changes, and any exception from the player is dropped so
     * a failed speed change leaves playback as it is.
     */
    private void setPlaybackSpeed(float speed) {
        try {
            if (player != null) {
                PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
                player.setPlaybackParameters(playbackParameters);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts the URL and title into the Intent under keys produced by ConfigHelper.decryptAes;
     * onCreate reads them back with the same calls in the same order.
     */
    public static void launch(Context context, String title, String downloadedUrlAndName) {
        Intent intent = new Intent(context, NxksActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), downloadedUrlAndName);
        intent.putExtra(ConfigHelper.decryptAes("", ""), title);
        context.startActivity(intent);
    }

    //处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.ll_acy4:
                finish();
                break;
            case R.id.ll_akb1:
                // Toggles between pause and resume from the current isPlaying state and records
                // the user's choice in userPauseState for onResume.
                if (player != null) {
                    if (isPlaying()) {
                        userPauseState = 1;
                        //播放器暂停播放
                        pausePlayback();
                    } else {
                        userPauseState = 0;
                        //播放器恢复播放
                        resumePlayback();
                        clearOverlay(); // 清空覆盖层视图
                    }
                }
                break;
            case R.id.fl_alm9:
                clearOverlay();
                break;
            case R.id.sa_aFs6:
                hideButton.setVisibility(View.GONE);
                break;
            // Toggling lock flips the icon, hides or shows the controls layout, and removes or
            // restores the gesture listener, so gestures are ignored while locked.
            case R.id.ll_aoP3:
                // 锁定
                scheduleHideControls();
                if (locked) {
                    locked = false;
                    lockButton.setMyImageDrawable(244);
                    controlsLayout.setVisibility(View.VISIBLE);
                    gestureView.setVideoGestureListener(this);
                } else {
                    locked = true;
                    lockButton.setMyImageDrawable(235);
                    controlsLayout.setVisibility(View.GONE);
                    gestureView.setVideoGestureListener(null);
                }
                break;
            // A tap on the player view: while locked it only toggles the lock button, otherwise it
            // toggles the controls, and shows the lock button with them only in landscape.
            // Whenever something is shown, a 5-second auto-hide is scheduled.
            case R.id.fl_adD0:
                if (locked) {
                    if (lockButton.getVisibility() == View.VISIBLE) {
                        lockButton.setVisibility(View.GONE);
                    } else {
                        lockButton.setVisibility(View.VISIBLE);
                        scheduleHideControls();
                    }
                } else {
                    if (controlsLayout.getVisibility() == View.VISIBLE) {
                        controlsLayout.setVisibility(View.GONE);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            lockButton.setVisibility(View.GONE);
                        }
                    } else {
                        controlsLayout.setVisibility(View.VISIBLE);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            lockButton.setVisibility(View.VISIBLE);
                        }
                        scheduleHideControls();
                    }
                }
                break;
        }
    }

    // to build stream
    public MediaSource createMediaSource3(String uriString, @Nullable String fileExtension) {
        Uri uri = Uri.parse(uriString);
        // An explicit extension wins over the URI when inferring the type; for example, extension
        // "m3u8" is tested as ".m3u8" and gives TYPE_HLS.
        @C.ContentType int contentType = TextUtils.isEmpty(fileExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + fileExtension);

        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(this);
        // Plain HTTP source with 8-second connect and read timeouts and redirects allowed between
        // http and https.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setConnectTimeoutMs(8000);      // 设置连接超时为 8 秒
        dataSourceFactory.setReadTimeoutMs(8000);         // 设置读取超时为 8 秒
        dataSourceFactory.setAllowCrossProtocolRedirects(true);  // 允许跨协议重定向
        /**
         * 实例化 DefaultDataSourceFactory，用于加载视频数据
         */
        DefaultDataSource.Factory ksdsdad = new DefaultDataSource.Factory(this, dataSourceFactory);//加载网络视频
        // The transfer listener comes from a new bandwidth meter built for this source.
        ksdsdad.setTransferListener(builder.build().getTransferListener());
        /**
         * 根据数据源的类型实例化 DefaultMediaSource
         */
        BaseMediaSource data;
        switch (contentType) {
            // DASH and SmoothStreaming load chunks through the DefaultDataSource factory and fetch
            // their manifests through the HTTP factory directly.
            case C.TYPE_DASH:
                data = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(ksdsdad), dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                data = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(ksdsdad), dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                data = new HlsMediaSource.Factory(ksdsdad)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            // TYPE_OTHER covers ordinary single files such as MP4 or MP3, read progressively.
            case C.TYPE_OTHER:
                data = new ProgressiveMediaSource.Factory(ksdsdad)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            // Any other content type ends in an IllegalStateException whose message is the numeric
            // type, which propagates out of preparePlayback.
            default:
            case 3: {
                throw new IllegalStateException("" + contentType);
            }
        }
        return (new WeakReference<MediaSource>(data)).get();
    }

    public void hideSystemUi() {
        // Immersive sticky mode keeps the status and navigation bars hidden; a swipe from the edge
        // shows them briefly and they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isPlaying() {
        // True only while media is ready and set to play; buffering, idle or ended all count as
        // not playing even when playWhenReady is true.
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    public boolean isTimerRunning() {
        return progressTimer != null && !progressTimer.isDisposed();
    }

    /**
     * Stops playback, lets the screen sleep, switches the play icon and stops the 300 ms seek bar
     * updater; the 500 ms Rx timer keeps running.
     */
    public void pausePlayback() {
        if (player != null) {
            AppPromoUtils.clearKeepScreenOn(this);
            player.setPlayWhenReady(false);
            playButton.setMyImageDrawable(249);
            handler.removeCallbacks(progressUpdater);
        }
    }

    public void resumePlayback() {
        if (player != null) {
            AppPromoUtils.keepScreenOn(this);
            // If the time text shows the full duration, playback is treated as finished and
            // restarts from 0. For example, with a 185000 ms duration both values come from
            // formatDuration(185), so equal strings trigger seekTo(0).
            String value = TimeFormatter.formatDuration(player.getDuration() / 1000);
            String currentText = currentTimeText.getText().toString();
            if (TextUtils.equals(currentText, value)) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
            playButton.setMyImageDrawable(248);
            // Restarts the 300 ms seek bar updater that pausePlayback removed.
            handler.post(progressUpdater);
        }
    }

    protected void showLoadingHint() {
        loadingButton.setMyImageDrawable(177);
        hintText.setText(ConfigHelper.getInstance().getConfigValue(844));
    }

    //开始进度计时器
    protected void startProgressTimer() {
        // Disposes any running interval before creating a new one, so repeated STATE_READY events
        // leave only one subscription.
        if (progressTimer != null) {
            progressTimer.dispose();
        }
        progressTimer = createProgressTimer();

    }

    //停止进度定时器
    protected void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.dispose();
        }
        // Clearing the field makes isTimerRunning false even if the field held a disposable that
        // was already disposed.
        progressTimer = null;
    }

    public void showSystemUi() {
        // Replaces all UI flags with FULLSCREEN alone, which clears immersive and hidden
        // navigation, so the navigation bar comes back while the status bar stays hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the life of the window, in addition to the AppPromoUtils calls
        // in pause and resume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUi();
        Intent intent = getIntent();
        mediaUrl = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
        title = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
        playerView = findViewById(R.id.fl_adD0);
        controlsLayout = findViewById(R.id.fl_ahs6);
        backButton = findViewById(R.id.iv_afH1);
        closeButton = findViewById(R.id.ll_acy4);
        titleText = findViewById(R.id.fl_aPw8);
        loadingSpinner = findViewById(R.id.btn_aPo8);
        hideButton = findViewById(R.id.sa_aFs6);
        controlPanel = findViewById(R.id.ll_aGw9);
        playButton = findViewById(R.id.ll_akb1);
        currentTimeText = findViewById(R.id.iv_alk9);
        seekBar = findViewById(R.id.rv_aeW2);
        durationText = findViewById(R.id.sa_aJa1);
        loadingButton = findViewById(R.id.sa_ajn5);
        gestureView = findViewById(R.id.sp_aOd6);
        gestureHud = findViewById(R.id.sa_aaB1);
        lockButton = findViewById(R.id.ll_aoP3);
        optionButton = findViewById(R.id.fl_afM3);
        overlayContainer = findViewById(R.id.iv_agq2);
        overlayCloseButton = findViewById(R.id.fl_alm9);
        hintText = findViewById(R.id.ll_afY9);
        titleText.setText(title);
        // initPlayer needs the bound views and mediaUrl, so it runs after both are set.
        initPlayer();
        showLoadingHint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always pauses, and pausePlayback does not change userPauseState, so
        // onResume can tell a system pause from a user pause.
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes unless the last play-button action was a pause; a value of 0 also resumes on the
        // first onResume after launch.
        if (userPauseState != 1) {
            resumePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Rx interval is disposed before the player is released and set to null.
        stopProgressTimer();
        releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 锁定时返回键只显示锁定按钮
            if (locked) {
                if (lockButton != null) {
                    lockButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    //进度更新
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            // On each READY the Rx interval restarts, the spinner hides, the duration text is set
            // from milliseconds cut to whole seconds, and the 300 ms updater is posted.
            case Player.STATE_READY:
                System.out.println();
                loadingSpinner.setVisibility(View.GONE);
                startProgressTimer();
                if (player != null) {
                    String formattedTime = TimeFormatter.formatDuration(player.getDuration() / 1000);
                    durationText.setText(formattedTime);
                    handler.post(progressUpdater);
                }
                break;
            // While buffering the spinner shows and the 300 ms updater stops; it is posted again
            // on the next READY.
            case Player.STATE_BUFFERING:
                loadingSpinner.setVisibility(View.VISIBLE);
                System.out.println();
                handler.removeCallbacks(progressUpdater);
                break;
            // At the end the Rx interval stops, so the time text keeps its last value, which
            // resumePlayback compares with the duration.
            case Player.STATE_ENDED:
                stopProgressTimer();
                System.out.println();
                break;
            case Player.STATE_IDLE:
                System.out.println();
                break;
            default:
                break;
        }
    }

    /**
     * The seek bar works in milliseconds: max is the duration and progress the content position.
     * The buffered bar is max times the percentage; for example, 200000 ms with 25 percent
     * buffered gives secondary progress 50000.
     */
    private void updateProgressUi() {
        if (player != null) {
            int bufferPercentage = player.getBufferedPercentage();
            long currentMs = player.getContentPosition();
            long durationMs = player.getDuration();
            seekBar.setMax((int) durationMs);
            long currentSec = currentMs / 1000;
            String currentText = TimeFormatter.formatDuration(currentSec);
            currentTimeText.setText(currentText);
            seekBar.setSecondaryProgress((int) (seekBar.getMax() * (bufferPercentage / 100f)));
            seekBar.setProgress((int) currentMs);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Loading is attempted after the storage request whatever the grant results are;
            // loadCurrentMedia itself checks that the file exists.
            loadCurrentMedia();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the finger lifts, and the progress is already in milliseconds because
        // updateProgressUi sets max to the duration.
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }

    // Player.Listener 回调
    @Override
    public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {
        // These Player.Listener callbacks only defer to the interface defaults;
        // onPlaybackStateChanged is the one that drives the UI.
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public void onAvailableCommandsChanged(@NonNull Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }


    @Override
    public void onCues(@NonNull List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        Player.Listener.super.onDeviceVolumeChanged(i, b);
    }

    @Override
    public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(l);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    /**
     * Playback errors are received here with an empty body, so the UI shows no error state.
     */
    @Override
    public void onPlayerError(@NonNull PlaybackException playbackException) {

    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        Player.Listener.super.onPlayerStateChanged(b, i);
    }

    @Override
    public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo positionInfo, @NonNull Player.PositionInfo positionInfo1, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo1, i);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onSeekBackIncrementChanged(long l) {
        Player.Listener.super.onSeekBackIncrementChanged(l);
    }

    @Override
    public void onSeekForwardIncrementChanged(long l) {
        Player.Listener.super.onSeekForwardIncrementChanged(l);
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        Player.Listener.super.onShuffleModeEnabledChanged(b);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {
        Player.Listener.super.onSkipSilenceEnabledChanged(b);
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {
        Player.Listener.super.onSurfaceSizeChanged(i, i1);
    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public void onTrackSelectionParametersChanged(@NonNull TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float v) {
        Player.Listener.super.onVolumeChanged(v);
    }


    //VideoGestureView.VideoGestureListener 回调
    @Override
    public void onBrightnessGesture(MotionEvent start, MotionEvent current, float scrollX, float scrollY) {
        // Dragging up gives a positive diff, which raises brightness by the fraction of the
        // gesture view's height covered, clamped to 0..1. For example, height 1000 px, 250 px up
        // from 0.5 gives 0.75 and the HUD shows 75%.
        float diff = start.getY() - current.getY();
        float heightRatio = diff / (float) gestureView.getHeight();
        float newBrightness = startBrightness + heightRatio;

        if (newBrightness < 0) {
            newBrightness = 0;
        } else if (newBrightness > 1) {
            newBrightness = 1;
        }

        // Only this window's brightness changes; the system setting is left alone.
        windowParams.screenBrightness = newBrightness;
        window.setAttributes(windowParams);

        int progress = (int) (newBrightness * 100f);
        gestureHud.setProgress(progress);
        gestureHud.setTvProgress(progress + "%");
        gestureHud.setMyImageDrawable("brightness_w");
        gestureHud.show();
    }

    @Override
    public void onDown(MotionEvent e) {
        // Saves the position, volume and brightness that the following drag is measured from.
        if (player != null) {
            startPosition = player.getContentPosition();
        }
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        startBrightness = windowParams.screenBrightness;

        // The window value -1 means no override, so the current level from BrightnessHelper is
        // divided by 255 to put it on the window's 0..1 scale.
        if (startBrightness == -1) {
            startBrightness = brightnessHelper.getBrightness() / 255f;
        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent event) {

    }

    @Override
    public void onEndFF_REW(MotionEvent event) {

    }

    @Override
    public void onEndLongPress(MotionEvent event) {
        hintText.setVisibility(View.GONE);
        // Releasing the long press ends the fast-forward speed set in onLongPress and hides its
        // hint.
        setPlaybackSpeed(1.0f);
    }

    @Override
    public void onFF_REWGesture(MotionEvent start, MotionEvent current, float scrollX, float scrollY) {
        // Each pixel of horizontal drag moves 500 ms from the position saved in onDown. For
        // example, 10000 ms plus 40 px right gives 30000 ms, while 40 px left from 10000 ms gives
        // -10000, clamped to 0. Drags within 5 px either way keep the previous seekTarget.
        float deltaPosition = current.getX() - start.getX();
        if (deltaPosition > 5) {
            gestureHud.setMyImageDrawable(277);
            seekTarget = (long) (startPosition + deltaPosition * 500.0f);
            if (player != null && seekTarget > player.getDuration()) {
                seekTarget = player.getDuration();
            }
        } else if (deltaPosition < -5) {
            gestureHud.setMyImageDrawable(305);
            seekTarget = (long) (startPosition + deltaPosition * 500.0f);
            if (seekTarget < 0) {
                seekTarget = 0;
            }
        }

        // Seeks on every move event rather than at the end of the drag, and updates the seek bar,
        // time text and HUD to match.
        if (player != null) {
            seekBar.setProgress((int) seekTarget);
            player.seekTo(seekTarget);
            String updatedText = TimeFormatter.formatDuration(seekTarget / 1000);
            currentTimeText.setText(updatedText);
            gestureHud.setTvProgress(updatedText + "/" + this.durationText.getText());
            gestureHud.setProgressVisibility(View.GONE);
            gestureHud.show();
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // The hint text is larger in landscape, and playback runs at three times speed while the
        // press is held.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hintText.setTextSize(15f);
        } else {
            hintText.setTextSize(10f);
        }
        hintText.setVisibility(View.VISIBLE);
        setPlaybackSpeed(3.0f);
    }

    /**
     * Same toggle as tapping the player view in onClick: it only acts on the lock button while
     * locked, and otherwise toggles the controls with a 5-second auto-hide.
     */
    @Override
    public void onSingleTapGesture(MotionEvent event) {
        if (locked) {
            if (lockButton.getVisibility() == View.VISIBLE) {
                lockButton.setVisibility(View.GONE);
            } else {
                lockButton.setVisibility(View.VISIBLE);
                scheduleHideControls();
            }
        } else {
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                controlsLayout.setVisibility(View.GONE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lockButton.setVisibility(View.GONE);
                }
            } else {
                controlsLayout.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lockButton.setVisibility(View.VISIBLE);
                }
                scheduleHideControls();
            }
        }
    }

    @Override
    public void onVolumeGesture(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
        // Upward drags raise the volume from the level saved in onDown, with half the gesture
        // view's height spanning the whole range. For example, height 1000 px and maxVolume 15
        // make one step about 33.3 px, so 100 px up from 5 requests 8.
        float deltaY = event.getY() - event2.getY();
        // 半个手势区高度对应最大音量
        float volumeStep = (float) (gestureView.getHeight() * 0.5 / maxVolume);
        int newVolume = (int) (deltaY / volumeStep + startVolume);
        // FLAG_SHOW_UI shows the system volume panel while the drag changes the level.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
    }
}
