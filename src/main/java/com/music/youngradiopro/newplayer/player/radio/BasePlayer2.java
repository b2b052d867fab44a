/*
 * Abstract base for an audio player that ties an ExoPlayer instance to a play queue, a
 * MediaSourceManager that builds sources for it, a notification helper and a progress poll.
 * loadPlaylistFromIntent takes a queue from an intent or a local cache and either merges it into
 * the current queue or rebuilds the player through releaseResources, createPlayer, repeat mode,
 * speed and pitch, and then loadQueue. The manager calls back into onPlaylistReady,
 * onStreamResolved and onPlaylistReset, while ExoPlayer events arrive in onPlayerStateChanged and
 * are mapped to this class's own STATE_ codes through setState. setState stores a playing flag in
 * preferences and starts or stops a 500 ms poll that feeds the abstract onProgress. createPlayer
 * has to run before loadQueue, because the manager is built around getPlayer(). A receiver
 * registered in the constructor pauses playback when audio becomes noisy, and release unregisters
 * it.
 */
package com.music.youngradiopro.newplayer.player.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.ThreadUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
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
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.TrackBean;
import com.music.youngradiopro.newplayer.player.helper.PlayerNotifier;
import com.music.youngradiopro.newplayer.player.playback.MediaSourceManager;
import com.music.youngradiopro.newplayer.player.playback.PlaybackCallback;
import com.music.youngradiopro.newplayer.playlist.PlaylistAdapter;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.events.PlayerStatus;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.MediaButtonController;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtils;

import playback.PlaybackListener;

import logging.LogInitializer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * Serves both as the MediaSourceManager callback and as the ExoPlayer listener, so queue events
 * and player events update the same fields (state, playbackFinished, currentItem) on the same
 * object.
 */
public abstract class BasePlayer2 implements
        PlaybackCallback, Player.Listener {

    /**
     * The class's own state codes, separate from ExoPlayer's Player.STATE_* values; the two sets
     * must not be mixed. The state field starts at -1, which means no state has been set yet.
     */
    public final static int STATE_STOPPED = 123;
    public final static int STATE_STARTED = 124;
    public final static int STATE_BUFFERING = 125;
    public final static int STATE_PAUSED = 126;
    public final static int STATE_ERROR = 127;
    public final static int STATE_ENDED = 128;
    /**
     * Step used by seekForward and seekBackward through seekBy, so each call moves the position by
     * 10 seconds.
     */
    protected static final int SEEK_STEP_MS = 10000;
    protected static final int LONG_SEEK_MS = 5_000;
    /**
     * Interval of the progress poll built in createProgressSubscription.
     */
    protected static final int PROGRESS_DELAY_MS = 500;

    /**
     * Ordered preset multipliers for speed and pitch; 1f in each array is the neutral value, the
     * same one getPlaybackParameters falls back to.
     */
    protected static final float[] SPEED_STEPS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f};
    protected static final float[] PITCH_STEPS = {0.8f, 0.9f, 0.95f, 1f, 1.05f, 1.1f, 1.2f};
    public static final boolean USE_DEFAULT_TRACKS = true;
    /**
     * Intent extra keys read by loadPlaylistFromIntent, resolved once when the class loads.
     * EXTRA_PLAYLIST_KEY is also the attribute key for the queue in LocalCache.
     */
    public static final String EXTRA_SOURCE_URL = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_REPEAT_MODE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PITCH = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_SPEED = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_STREAM_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_PLAYLIST_KEY = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_APPEND = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_APPEND_AND_PLAY = ConfigHelper.decryptAes("", "");
    /**
     * Static, so every player instance in the process shares it; togglePlayPause reads and writes
     * it to decide whether it may resume.
     */
    public static boolean wasPlayingBeforeToggle = true;
    public static TrackBean lastPlayedBean = null;
    public static RadioBean currentRadio;
    public static final String EXTRA_INSERT_AFTER_CURRENT = ConfigHelper.decryptAes("", "");

    /**
     * Applied as playWhenReady to each player that createPlayer builds; it is static, so changing
     * it affects every later build.
     */
    public static boolean playWhenReadyDefault = true;
    protected PlaylistAdapter playlistAdapter;
    protected MediaSourceManager mediaSourceManager;
    protected PlayQueue playlist;
    private StreamInfo currentStreamInfo;
    protected Toast errorToast;
    private StyledPlayerView playerView;
    /**
     * Held weakly; most methods that need a Context return early, or skip their side effects, once
     * it has been cleared.
     */
    protected WeakReference<Context> contextRef;
    protected SimpleExoPlayer exoPlayer;
    protected DefaultTrackSelector trackSelector;
    protected PlayerNotifier notifier;
    public PlaybackListener analyticsHelper;
    protected Disposable progressSubscription;
    public PlaylistChangeListener listener;
    protected PlayQueueItem currentItem;
    /**
     * Set to true by the first STATE_READY after a prepare. While it is false, the next READY goes
     * through updatePlaybackState, which also starts the notifier, and BUFFERING events are not
     * reported. IDLE, a confirmed ENDED and onPlaylistReset set it back to false.
     */
    protected boolean playbackFinished = false;
    /**
     * Queue taken from the last intent or from the cache; it is kept in a field so the delayed
     * runnables and later branches can use it.
     */
    PlayQueue pendingPlaylist = null;
    protected int state = -1;
    protected BroadcastReceiver noisyReceiver;
    protected IntentFilter noisyFilter;

    /**
     * registerActions has to fill noisyFilter before the receiver is registered. It is called from
     * this constructor, so a subclass override runs before the subclass's own fields are
     * initialized and must not depend on them. From API 26 the overload that takes a flags
     * argument is used, with RECEIVER_EXPORTED.
     */
    public BasePlayer2(Context context) {
        this.contextRef = new WeakReference<>(context);
        noisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNoisyIntent(intent);
            }
        };
        registerActions(noisyFilter = new IntentFilter());
        Context context1 = contextRef.get();
        if (context1 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context1.registerReceiver(noisyReceiver,noisyFilter,Context.RECEIVER_EXPORTED);
            }else {
                context1.registerReceiver(noisyReceiver,noisyFilter);
            }
        }
    }

    /**
     * Перемещаем элемент плейлиста с позиции top на позицию low
     */
    private void moveInQueue(int top, int low) {
        // Shifts the item one slot at a time with adjacent moves, so the items in between each
        // move by one place. Example: top=5, low=2 runs move(5,4), move(4,3), move(3,2); the old
        // items at 2, 3 and 4 end up at 3, 4 and 5. When top equals low only the listener is
        // notified.
        if (  playlist == null || playlist.size() <= 0 || top < 0 || top >= playlist.size()) {
            return;
        }

        if (top > low) {
            while (top > low) {
                playlist.move(top, top - 1);
                top--;
            }
        } else if (top < low) {
            while (top < low) {
                playlist.move(top, top + 1);
                top++;
            }
        }

        // Уведомляем об изменении плейлиста
        if (listener != null) {
            listener.onPlaylistChanged();
        }
    }

    /**
     * Восстанавливаем позицию воспроизведения, если она была прервана
     */
    private void restoreRecoveryPosition() {
        // Applies a stored recovery position only when the player's window and the queue index
        // agree, so a position saved for one item is never applied to another. Long.MIN_VALUE is
        // the "no recovery" sentinel. The entry is unset after the seek, so each later READY does
        // not seek back to it again.
        final int currentPos = playlist.getIndex();
        final PlayQueueItem item = playlist.getItem();

        if (exoPlayer.getCurrentWindowIndex() == currentPos && item != null) {
            if (item.getRecoveryPosition() != Long.MIN_VALUE) {
                item.getRecoveryPosition();
                exoPlayer.seekTo(item.getRecoveryPosition());
                playlist.unsetRecovery(currentPos);
            }
        }
    }

    /**
     * Создаем подписку на обновление прогресса каждые {@link #PROGRESS_DELAY_MS} мс
     */
    private Disposable createProgressSubscription() {
        // Observable.interval ticks on RxJava's computation scheduler, and observeOn moves each
        // tick to the main thread, where the player is read. The filter drops ticks once
        // stopProgressUpdates has nulled the field, including any tick already in flight.
        return Observable.interval(PROGRESS_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(delay -> isProgressActive())
                .subscribe(delay -> reportProgress());
    }

    public void onPlayerReady() {
        /* Do nothing by default */
    }

    /**
     * Устанавливаем новую очередь и пересоздаём менеджер источников
     */
    protected void loadQueue(@NonNull PlayQueue newPlayQueue) {
        // init runs before the manager is built so the manager sees a ready queue. getPlayer()
        // must already be non-null, which is why callers run createPlayer first. The old adapter
        // is disposed before it is replaced. If the context is gone, the queue and the manager are
        // still replaced, but no new adapter is made.
        this.playlist = newPlayQueue;
        newPlayQueue.init();
        this.mediaSourceManager = new MediaSourceManager(getPlayer(), this, this.playlist);
        if (this.playlistAdapter != null) {
            this.playlistAdapter.dispose();
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        this.playlistAdapter = new PlaylistAdapter(context, this.playlist);
    }

    /**
     * Does not release an existing player. loadPlaylistFromIntent calls releaseResources first,
     * and ensurePlayer calls this only when exoPlayer is null. The notifier and the inflated view
     * are bound to this new instance, and registering this class as listener routes every player
     * event into the overrides below.
     */
    public void createPlayer() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // Создаем трек-селектор
        final AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);

        // Создаем инстанс плеера
        this.exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        this.notifier = new PlayerNotifier(context, this.exoPlayer);

        StyledPlayerView styledPlayerView = (StyledPlayerView) View.inflate(context, R.layout.pageaddressmtrx, null);
        styledPlayerView.setPlayer(getPlayer());
        this.playerView = styledPlayerView;

        // Слушаем изменения в проигрывателе
        this.exoPlayer.addListener(this);
        this.exoPlayer.setPlayWhenReady(playWhenReadyDefault);
    }

    /**
     * Both branches scale the image to 100x100 and pass the bitmap to onThumbnailReady. A URL that
     * contains the configured substring is loaded as is; anything else is treated as a local file
     * path and loaded by its absolute path. Results that arrive after release, when exoPlayer is
     * null, are dropped.
     */
    public void loadThumbnail(String thumbnailUrl) {
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            return;
        }
        if (thumbnailUrl.contains(ConfigHelper.decryptAes("", ""))) {
            Glide.with(contextRef.get()).load(thumbnailUrl)
                    .apply(new RequestOptions()
                            .override(100, 100))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Glide decodes bitmaps into a BitmapDrawable, so the cast holds for
                            // bitmap images.
                            BitmapDrawable bitmap = (BitmapDrawable) resource;
                            if (exoPlayer == null) {
                                return;
                            }
                            onThumbnailReady(bitmap.getBitmap());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                    });
        } else {
            File file = new File(thumbnailUrl);
            String absolutePath = file.getAbsolutePath();
            Glide.with(contextRef.get()).load(absolutePath)
                    .apply(new RequestOptions()
                            .override(100, 100))
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            BitmapDrawable bitmap = (BitmapDrawable) resource;
                            if (exoPlayer == null) {
                                return;
                            }
                            onThumbnailReady(bitmap.getBitmap());
                        }
                    });

        }
    }

    public boolean isEnded() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_ENDED;
    }

    /**
     * ExoPlayer reports an unknown duration as a negative value (C.TIME_UNSET), so this stays
     * false until the duration is known.
     */
    public boolean isPositionKnown() {
        return exoPlayer != null && exoPlayer.getDuration() >= 0 && exoPlayer.getCurrentPosition() >= 0;
    }

    /**
     * Counts STARTED, PAUSED and ENDED as active; STOPPED, BUFFERING, ERROR and the initial -1 are
     * not.
     */
    public boolean isPlaybackActive() {
        return state == BasePlayer2.STATE_STARTED || state == BasePlayer2.STATE_ENDED || state == BasePlayer2.STATE_PAUSED;
    }

    public boolean isPlaying() {
        // Requires both READY and playWhenReady, so a player that is buffering with playWhenReady
        // set does not count as playing.
        return exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_READY && exoPlayer.getPlayWhenReady();
    }

    public boolean isProgressActive() {
        return progressSubscription != null && !progressSubscription.isDisposed();
    }

    /**
     * Starts a poll only when none is running, so calling it again does not restart the interval
     * timer.
     */
    public void ensureProgressUpdates() {
        if (!isProgressActive()) {
            startProgressUpdates();
        }
    }

    public void onNoisyIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Context context = contextRef.get();
        String intentAction = intent.getAction();
        switch (intentAction) {
            // The system sends this when audio output is about to move to the speaker, for example
            // when headphones are unplugged; playback pauses only if it was actually playing.
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                if (isPlaying()) {
                    exoPlayer.setPlayWhenReady(false);
                }
            }
        }
    }

    public void onBuffering() {
    }


    /**
     * Wraps around: with size 3, index 2 goes back to 0. The queue index change is what moves
     * playback; the poll is stopped here and is started again when the state next becomes STARTED.
     * setState calls this on STATE_ENDED.
     */
    public void skipToNext() {
        if (this.playlist.getIndex() < this.playlist.size() - 1) {
            this.playlist.offsetIndex(1);
        } else if (this.playlist.getIndex() == this.playlist.size() - 1) {
            this.playlist.setIndex(0);
        }
        if (isProgressActive()) {
            stopProgressUpdates();
        }
    }
    public void seekForward() {
        seekBy(SEEK_STEP_MS);
    }

    public void seekBackward() {
        seekBy(-SEEK_STEP_MS);
    }


    public void onPaused() {
        if (isProgressActive()) {
            stopProgressUpdates();
        }
    }


    public void onError() {
    }


    public void moveToNextIndex() {
        if (this.playlist == null) {
            return;
        }
        this.playlist.offsetIndex(1);
    }

    /**
     * Wraps backwards: with 4 streams, index 0 becomes 3. It returns without doing anything when
     * no player exists, even though it only touches the queue.
     */
    public void moveToPreviousIndex() {
        if (  this.exoPlayer == null || this.playlist == null) {
            return;
        }
        if (this.playlist.getIndex() == 0) {
            int i = this.playlist.getStreams().size();
            this.playlist.setIndex(i - 1);
        } else {
            this.playlist.offsetIndex(-1);
        }
    }
    public void onPlaying() {
        if (!isProgressActive()) {
            startProgressUpdates();
        }
    }

    /**
     * The notifier is started only when going to play; pausing leaves it as it is. setState then
     * runs the hook for the new state and stores the playing flag.
     */
    public void updatePlaybackState(boolean playWhenReady) {
        if (playWhenReady && notifier != null) {
            notifier.start();
        }
        setState(playWhenReady ? BasePlayer2.STATE_STARTED : BasePlayer2.STATE_PAUSED);
    }

    /**
     * Cycles OFF -> ONE -> ALL -> OFF. ONE and ALL unshuffle the queue, and going back to OFF
     * shuffles it. Because getRepeatModeWithShuffle also shuffles an unshuffled queue while the
     * mode is OFF, OFF always comes paired with a shuffled queue.
     */
    public void cycleRepeatMode() {
        int repeatMode = getRepeatModeWithShuffle();
        switch (repeatMode) {
            case Player.REPEAT_MODE_OFF -> {
                if (playlist != null && playlist.isShuffled()) {
                    playlist.unshuffle();
                }
                repeatMode = Player.REPEAT_MODE_ONE;
            }
            case Player.REPEAT_MODE_ONE -> {
                if (playlist != null && playlist.isShuffled()) {
                    playlist.unshuffle();
                }
                repeatMode = Player.REPEAT_MODE_ALL;
            }
            default -> {
                if (playlist != null && !playlist.isShuffled()) {
                    playlist.shuffle();
                }
                repeatMode = Player.REPEAT_MODE_OFF;
            }
        }
        setRepeatMode(repeatMode);
    }

    /**
     * When the item is already current, it is rewound to its default position; otherwise changing
     * the queue index lets the manager switch sources. Items not in the queue (index -1) are
     * ignored. Playback is started only if it is not already running.
     */
    public void playItem(PlayQueueItem item) {
        int itemIndex = this.playlist.indexOf(item);
        if (itemIndex != -1) {
            if (this.playlist.getIndex() == itemIndex) {
                this.exoPlayer.seekToDefaultPosition();
            } else {
                this.playlist.setIndex(itemIndex);
            }
            if (!isPlaying()) {
                togglePlayback();
            }
        }
    }

    public void toggleShuffleWithToast() {
        if (this.playlist == null) {
            return;
        }
        // The position is recorded before the queue is reordered, so restoreRecoveryPosition can
        // return to it on the next READY.
        saveRecoveryPosition();

        if (this.playlist == null || !this.playlist.isShuffled()) {
            if (this.playlist != null) {
                this.playlist.shuffle();

                Context context = contextRef.get();
                if (context == null) {
                    return;
                }

                // The message is shown only when shuffle is switched on; unshuffling is silent.
                ToastUtils.show(context, ConfigHelper.getInstance().getConfigValue(148));
            }
        } else {
            this.playlist.unshuffle();
        }
    }

    public void onThumbnailReady(Bitmap bitmap) {

    }

    /**
     * Remembers the resolved item and its stream info for the getters and for error reporting.
     * When the player's window lags the queue index, it seeks to the queue index at the stream's
     * start position, or 0 without info. Exceptions from that seek, such as an index that is not
     * in the timeline yet, are printed and ignored.
     */
    @Override
    public void onStreamResolved(@NonNull PlayQueueItem streamItem, @Nullable StreamInfo streamInfo) {
        if (this.exoPlayer == null) {
            return;
        }
        this.currentItem = streamItem;
        this.currentStreamInfo = streamInfo;

        final int currentWindowIndex = this.playlist.getIndex();
        // Переводим плейлист к правильному трэку если нужно
        if (this.exoPlayer.getCurrentWindowIndex() != currentWindowIndex) {
            long position = (streamInfo != null) ? streamInfo.getStartPosition() : 0L;
            try {
                this.exoPlayer.seekTo(currentWindowIndex, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stream info's thumbnail is preferred; the queue item's is used only when no info was
        // resolved.
        String thumbnailUrl;
        if (streamInfo == null) {
            thumbnailUrl = streamItem.getThumbnailUrl();
        } else {
            thumbnailUrl = streamInfo.getThumbnailUrl();
        }

        // Загружаем обложку
        loadThumbnail(thumbnailUrl);
    }
    /**
     * Can only resume, never pause. When playing, it records that fact and returns; when not
     * playing, it returns unless the last recorded value was true. Once past those checks it stops
     * the notifier, rewinds an ended queue, sets playWhenReady to true and records the new playing
     * value.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            wasPlayingBeforeToggle = isPlaying();
            return;
        }else if (!wasPlayingBeforeToggle) {
            return;
        }
        if (this.notifier != null) {
            this.notifier.stop();
        }
        if (getState() == BasePlayer2.STATE_ENDED) {
            if (this.playlist.getIndex() == 0) {
                this.exoPlayer.seekToDefaultPosition();
            } else {
                this.playlist.setIndex(0);
            }
        }
        if (this.exoPlayer != null) {
            this.exoPlayer.setPlayWhenReady(!isPlaying());
        }
        wasPlayingBeforeToggle = isPlaying();

    }

    /**
     * Moves STOPPED to BUFFERING before preparing, so progress and the stored flag reflect the
     * load. The seek to the default position starts the prepared source at its beginning, at
     * whatever window the player is on.
     */
    @Override
    public void onPlaylistReady(MediaSource mediaSource) {
        if (this.exoPlayer == null) {
            return;
        }
        if (getState() == BasePlayer2.STATE_STOPPED) {
            setState(BasePlayer2.STATE_BUFFERING);
        }
        this.exoPlayer.prepare(mediaSource);
        this.exoPlayer.seekToDefaultPosition();
        MediaButtonController.getInstance().updatePlaybackState(true);
    }

    /**
     * The notifier is switched according to the current state, before playWhenReady flips. When
     * playback has ended, the queue restarts from index 0, and if the index is already 0 the
     * current item is rewound instead. playWhenReady is then set to the opposite of isPlaying().
     */
    public void togglePlayback() {
        if (isPlaying()) {
            if (this.notifier != null) {
                this.notifier.stop();
            }
        } else {
            if (this.notifier != null) {
                this.notifier.start();
            }
        }
        if (getState() == BasePlayer2.STATE_ENDED) {
            if (this.playlist.getIndex() == 0) {
                this.exoPlayer.seekToDefaultPosition();
            } else {
                this.playlist.setIndex(0);
            }
        }
        if (this.exoPlayer != null) {
            this.exoPlayer.setPlayWhenReady(!isPlaying());
        }

    }

    @Override
    public void onPlaylistReset() {
        if (this.exoPlayer == null) {
            return;
        }
        this.exoPlayer.stop();
        this.playbackFinished = false;
        setState(BasePlayer2.STATE_STOPPED);
    }

    /**
     * Asks the manager to rebuild its sources and emit the current position; nothing happens
     * without a manager.
     */
    protected void stopPlaybackController() {
        if (this.mediaSourceManager != null) {
            this.mediaSourceManager.rebuildSources();
            this.mediaSourceManager.emitPosition();
        }
    }
    /**
     * The content type comes from the URI, or from the override extension prefixed with a dot, so
     * "m3u8" is looked up as ".m3u8" and gives HLS. HTTP reads and connects time out after 8 s and
     * may follow redirects between http and https. The bandwidth meter's transfer listener is
     * attached so it sees every transfer. DASH and SmoothStreaming load their manifest through the
     * HTTP factory and their chunks through the default factory. Any other type throws
     * IllegalStateException with the type appended to the message.
     */
    public MediaSource createMediaSource5(String url, String overrideExtension) {
        final Uri uri = Uri.parse(url);
        int type;
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(contextRef.get());
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // Указываем таймаут соединения и разрешаем редиректы
        httpDataSourceFactory.setConnectTimeoutMs(8000);
        httpDataSourceFactory.setReadTimeoutMs(8000);
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        // Создаем фабрику медиа источников
        Context context = contextRef.get();
        DefaultDataSource.Factory defaultDataSourceFactory = new DefaultDataSource.Factory(context, httpDataSourceFactory);
        defaultDataSourceFactory.setTransferListener(builder.build().getTransferListener());
        // Создаем MediaSource из uri и возвращаем
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(defaultDataSourceFactory), httpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(defaultDataSourceFactory), httpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            default:
                throw new IllegalStateException(ConfigHelper.decryptAes("", "") + type);
        }
        return new WeakReference<>(mediaSource).get();
    }
    /**
     * Forward seeks are ignored once playback has ended, and backward seeks are ignored at
     * position 0. The target is clamped at 0: position 4000 with offset -10000 gives -6000, which
     * becomes 0. The sum is cast to int, so it is exact only below Integer.MAX_VALUE ms (about
     * 24.8 days).
     */
    public void seekBy(final int offsetInMillis) {
        if (  exoPlayer == null || (isEnded() && offsetInMillis > 0) || (
        offsetInMillis < 0 && exoPlayer.getCurrentPosition() == 0)) {
            return;
        }
        int progress = (int) (exoPlayer.getCurrentPosition() + offsetInMillis);
        // Не уходим ниже нуля
        if (progress < 0) {
            progress = 0;
        }
        exoPlayer.seekTo(progress);
    }

    /**
     * The field is stored before the context check, so getState reflects the new value even when
     * the context is gone; only the hooks and the preference write are skipped then. The stored
     * flag is true only for STARTED and BUFFERING. STOPPED makes sure the poll is running, and
     * ENDED advances the queue through skipToNext. Values outside the six codes are only stored.
     */
    public void setState(int state) {
        this.state = state;
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        switch (state) {
            case BasePlayer2.STATE_STOPPED -> {
                ensureProgressUpdates();
                PrefsUtils.putBoolean(context, AppConstants.PREF_PLAYING, false);
            }
            case BasePlayer2.STATE_PAUSED -> {
                onPaused();
                PrefsUtils.putBoolean(context, AppConstants.PREF_PLAYING, false);
            }
            case BasePlayer2.STATE_STARTED -> {
                onPlaying();
                PrefsUtils.putBoolean(context, AppConstants.PREF_PLAYING, true);
            }
            case BasePlayer2.STATE_BUFFERING -> {
                onBuffering();
                PrefsUtils.putBoolean(context, AppConstants.PREF_PLAYING, true);
            }
            case BasePlayer2.STATE_ERROR -> {
                onError();
                PrefsUtils.putBoolean(context, AppConstants.PREF_PLAYING, false);
            }
            case BasePlayer2.STATE_ENDED -> {
                skipToNext();
                PrefsUtils.putBoolean(context, AppConstants.PREF_PLAYING, false);
            }
        }
    }


    public void setListener(PlaylistChangeListener listener) {
        this.listener = listener;
    }


    protected void onRelease() {
        // Nothing to do in base class
    }

    /**
     * On the last item the queue wraps to index 0; on any earlier item the queue's error handling
     * runs with true.
     */
    public void onPlaybackError(PlaybackException error) {
        if (playlist.getIndex() == playlist.getStreams().size() - 1) {
            this.playlist.setIndex(0);
        } else {
            this.playlist.error(true);
        }

    }

    /**
     * releaseResources runs first, so subclasses see a stopped and released player in onRelease.
     * The receiver is unregistered last.
     */
    public void release() {
        releaseResources();
        onRelease();

        unregisterNoisyReceiver();

        this.trackSelector = null;
        this.exoPlayer = null;
    }

    /**
     * Needs a live player; both values are applied together, so setSpeed and setPitch read the
     * other value first to keep it.
     */
    public void setSpeedAndPitch(float speed, float pitch) {
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, pitch));
    }


    /**
     * The listener is removed before stop(), so the state changes from stopping do not reach
     * onPlayerStateChanged. After the player, the poll, the queue, the manager and the notifier
     * are each shut down if present. loadPlaylistFromIntent relies on this before it calls
     * createPlayer.
     */
    public void releaseResources() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }

        if (isProgressActive()) {
            stopProgressUpdates();
        }

        if (playlist != null) {
            playlist.dispose();
        }
        if (mediaSourceManager != null) {
            mediaSourceManager.release();
        }
        if (notifier != null) {
            notifier.stop();
        }

    }

    public void setSpeed(float speed) {
        setSpeedAndPitch(speed, getPitch());
    }

    public PlayerNotifier getNotifier() {
        return notifier;
    }

    public void setPitch(float pitch) {
        setSpeedAndPitch(getSpeed(), pitch);
    }

    public int getState() {
        return state;
    }

    public void saveRecoveryPosition() {
        if (playlist != null && exoPlayer != null) {
            recordRecovery(playlist.getIndex(), exoPlayer.getCurrentPosition());
        }
    }

    public PlayQueue getPlaylist() {
        return this.playlist;
    }

    /**
     * Positions at or past the end of the queue are ignored; the queue stores the others until
     * restoreRecoveryPosition uses them and clears them.
     */
    public void recordRecovery(final int queuePos, final long windowPos) {
        if (playlist.size() <= queuePos) {
            return;
        }

        this.playlist.setRecovery(queuePos, windowPos);
    }

    public PlaylistAdapter getPlaylistAdapter() {
        return playlistAdapter;
    }

    public void setRepeatMode(int repeatMode) {
        this.exoPlayer.setRepeatMode(repeatMode);
    }

    /**
     * Falls back to speed 1 and pitch 1 when the player returns no parameters; a player must
     * exist.
     */
    public PlaybackParameters getPlaybackParameters() {
        PlaybackParameters playbackParameters = exoPlayer.getPlaybackParameters();
        if (playbackParameters == null) {
            playbackParameters = new PlaybackParameters(1.0f, 1.0f);
        }
        return playbackParameters;
    }

    /**
     * Creates the player only if it is missing, but calls onPlayerReady on every call, so
     * subclasses can rely on that hook after each ensure.
     */
    public void ensurePlayer() {
        if (exoPlayer == null) {
            createPlayer();
        }
        onPlayerReady();
    }

    /**
     * These overrides only forward to the Player.Listener defaults, which do nothing; they exist
     * so subclasses can override them.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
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

    /**
     * The poll runs while loading, which covers buffering before play. It stops once loading ends
     * only if the state is PAUSED, because while playing it is kept alive by onPlaying.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (!isLoading && getState() == BasePlayer2.STATE_PAUSED && isProgressActive()) {
            stopProgressUpdates();
        } else if (isLoading && !isProgressActive()) {
            startProgressUpdates();
        }
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * The old toast is cancelled and nulled so showLoadError and showPlayError can show a new one,
     * since both show only when errorToast is null. The failure is reported under the item's id,
     * or under the stream info id when the item id is empty, and nothing is reported when neither
     * exists. currentItem must already be set by onStreamResolved. The queue then reacts through
     * onPlaybackError.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        if (this.errorToast != null) {
            this.errorToast.cancel();
            this.errorToast = null;
        }
        String errorId = this.currentItem.getId();
        if (!TextUtils.isEmpty(errorId)) {
            DownloadLogger.reportSixStringEvent(errorId, "" + this.currentItem.getType(), "" + this.currentItem.musicType, error.toString(), this.currentItem.url, "" + this.currentItem.fromSource, "" + this.currentItem.fromMediaType);
        } else if (this.currentStreamInfo != null && this.currentStreamInfo.id != null) {
            DownloadLogger.reportSixStringEvent(this.currentStreamInfo.id, "" + this.currentItem.getType(), "" + this.currentItem.musicType, error.toString(), this.currentItem.url, "" + this.currentItem.fromSource, "" + this.currentItem.fromMediaType);
        }
        onPlaybackError(error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    /**
     * Once the state is STATE_ERROR, every event is ignored until something calls setState with
     * another value.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // If the current state is ERROR, just ignore and do nothing more
        if (getState() == BasePlayer2.STATE_ERROR) {
            return;
        }

        switch (playbackState) {
            // BUFFERING is reported only after the first READY; the initial load is covered by
            // onPlaylistReady's move to STATE_BUFFERING.
            case Player.STATE_BUFFERING:
                if (playbackFinished) {
                    setState(BasePlayer2.STATE_BUFFERING);
                }
                break;
            case Player.STATE_READY:
                // Runs on each READY so a stored recovery position is applied as soon as the right
                // window can seek.
                restoreRecoveryPosition();
                if (!playbackFinished) {
                    playbackFinished = true;
                    updatePlaybackState(playWhenReady);
                } else if (state != BasePlayer2.STATE_ERROR) {
                    setState(playWhenReady ? BasePlayer2.STATE_STARTED : BasePlayer2.STATE_PAUSED);
                }
                break;
            case Player.STATE_IDLE:
                playbackFinished = false;
                break;
            // ENDED is acted on only when the duration is known and the position has reached it;
            // otherwise the event is ignored and the state stays as it was.
            case Player.STATE_ENDED:
                if (isPositionKnown() && exoPlayer.getCurrentPosition() >= exoPlayer.getDuration()) {
                    setState(BasePlayer2.STATE_ENDED);
                    playbackFinished = false;
                }
                break;
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    /**
     * On an automatic transition to another window, the queue index is advanced by one so the
     * queue follows the player. This is skipped without a manager, or while the manager is in its
     * ERROR status.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        int currentWindowIndex = exoPlayer.getCurrentWindowIndex();
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && currentWindowIndex != playlist.getIndex()) {
            // Auto go to next item
            if (mediaSourceManager == null) {
                return;
            }
            if (mediaSourceManager.state == PlayerStatus.ERROR) {
                return;
            }
            this.playlist.offsetIndex(1);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    public float getPitch() {
        return getPlaybackParameters().pitch;
    }

    /**
     * Called from the constructor; subclasses override it to add more actions, and those intents
     * also reach onNoisyIntent.
     */
    protected void registerActions(IntentFilter filter) {
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    }

    public float getSpeed() {
        return getPlaybackParameters().speed;
    }

    /**
     * Called on the main thread every PROGRESS_DELAY_MS while the poll runs, with position and
     * duration cast to int. From reportProgress, cacheInfo is always an empty string.
     */
    public abstract void onProgress(int currentProgress, int duration, int bufferPercent, String cacheInfo);

    /**
     * Only one error toast is shown at a time; a new one appears only after onPlayerError has
     * cleared the previous one.
     */
    public void showLoadError(Exception e) {
        e.printStackTrace();
        Context context = this.contextRef.get();

        if (this.errorToast == null) {
            this.errorToast = Toast.makeText(context, ConfigHelper.getInstance().getConfigValue(247), Toast.LENGTH_SHORT);
            this.errorToast.show();
        }
    }

    public SimpleExoPlayer getPlayer() {
        return this.exoPlayer;
    }

    public void showPlayError(Exception e) {
        e.printStackTrace();
        Context context = this.contextRef.get();
        if (context == null) {
            return;
        }
        if (this.errorToast == null) {
            this.errorToast = Toast.makeText(context, ConfigHelper.getInstance().getConfigValue(381), Toast.LENGTH_SHORT);
            this.errorToast.show();
        }
    }

    public StyledPlayerView getPlayerView() {
        return this.playerView;
    }

    public void logError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void shutdown() {
        release();
    }

    /**
     * Any existing subscription is disposed first, so at most one interval is ever running.
     */
    protected void startProgressUpdates() {
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
        progressSubscription = createProgressSubscription();
    }

    /**
     * Has a side effect: while repeat is OFF, it shuffles an unshuffled queue before returning the
     * mode.
     */
    public int getRepeatModeWithShuffle() {
        if (exoPlayer.getRepeatMode() == Player.REPEAT_MODE_OFF && playlist != null && !playlist.isShuffled()) {
            playlist.shuffle();
        }
        return exoPlayer.getRepeatMode();
    }

    /**
     * The field is nulled so isProgressActive reports false and the filter drops any tick still
     * queued.
     */
    protected void stopProgressUpdates() {
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
        progressSubscription = null;
    }

    public String getUploader() {
        if (currentItem == null) {
            return null;
        }
        return this.currentItem.getUploader();
    }

    public void reportProgress() {
        if (exoPlayer != null) {
            onProgress((int) exoPlayer.getCurrentPosition(), (int) exoPlayer.getDuration(), exoPlayer.getBufferedPercentage(), "");
        }
    }

    public String getThumbnailUrl() {
        if ( currentItem == null) {
            return null;
        }
        return this.currentItem.getThumbnailUrl();
    }

    /**
     * The receiver is nulled after unregistering, so a second call does nothing instead of
     * unregistering twice, which Android rejects with an exception. If the context is already
     * gone, nothing is unregistered.
     */
    public void unregisterNoisyReceiver() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (noisyReceiver != null) {
            context.unregisterReceiver(noisyReceiver);
            noisyReceiver = null;
        }
    }

    public String getTitle() {
        if (  currentItem == null){
            return null;
        }
        return this.currentItem.getTitle();
    }

    public String getUrl() {
        if (currentItem == null){
            return null;
        }
        return this.currentItem.getUrl();
    }

    /**
     * The queue comes from the serializable extra when that extra holds a PlayQueue; otherwise it
     * comes from the LocalCache attribute under the same key. Then exactly one mode runs: append,
     * append and move next to the current item, jump to or insert after the current item, or a
     * full rebuild. When no queue exists, the merging modes fall through to the rebuild.
     */
    public void loadPlaylistFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.hasExtra(BasePlayer2.EXTRA_PLAYLIST_KEY) && intent.getSerializableExtra(EXTRA_PLAYLIST_KEY) != null) {
            final Object obj = intent.getSerializableExtra(EXTRA_PLAYLIST_KEY);

            if (!(obj instanceof PlayQueue)) {
                return;
            }
            pendingPlaylist = (PlayQueue) obj;
        } else {
            if (LocalCache.getInstance() == null) {
                return;
            }
            PlayQueue cachedQueue = (PlayQueue) LocalCache.getInstance().getAttribute(BasePlayer2.EXTRA_PLAYLIST_KEY);
            Object cachedValue = LocalCache.getInstance().getAttribute(BasePlayer2.EXTRA_PLAYLIST_KEY);
            if (cachedValue == null) {
                return;
            }
            pendingPlaylist = (PlayQueue) LocalCache.getInstance().getAttribute(BasePlayer2.EXTRA_PLAYLIST_KEY);
        }
        if (pendingPlaylist != null) {
            // Appends and stops only when a queue exists; without one, the method continues to the
            // checks below and ends in a rebuild.
            if (intent.getBooleanExtra(BasePlayer2.EXTRA_APPEND, false)) {
                if (this.playlist != null) {
                    playlist.append(pendingPlaylist.getStreams());
                    return;
                }
            } else if (intent.getBooleanExtra(BasePlayer2.EXTRA_APPEND_AND_PLAY, false) && this.playlist != null) {
                playlist.append(pendingPlaylist.getStreams());

                // Перемещаем последний трек сразу после текущего
                final int low = playlist.getIndex();

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveInQueue(playlist.size() - 1, low + 1);
                    }
                }, 500L);
                return;
            }

            if (intent.getBooleanExtra(BasePlayer2.EXTRA_INSERT_AFTER_CURRENT, false) && this.playlist != null) {
                // If any incoming URL contains the URL of an item already in the queue, that item
                // becomes current and nothing is appended.
                for (int i1 = 0; i1 < pendingPlaylist.getStreams().size(); ++i1) {
                    final PlayQueueItem item2 = (PlayQueueItem) pendingPlaylist.getStreams().get(i1);
                    for (int i2 = 0; i2 < playlist.getStreams().size(); ++i2) {
                        final PlayQueueItem item3 = (PlayQueueItem) playlist.getStreams().get(i2);
                        if (item2.getUrl().contains(item3.getUrl())) {
                            this.playlist.setIndex(i2);
                            return;
                        }
                    }
                }
                playlist.append(pendingPlaylist.getStreams());

                // Перемещаем последний трек сразу после текущего
                final int low = playlist.getIndex();

                // The appended last item becomes current at once, and after 1 s it is moved to the
                // slot after the item that was current before.
                playlist.setIndex(playlist.size() - 1);

                if (this.playlist.size() > 0) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveInQueue(playlist.size() - 1, low + 1);
                        }
                    }, 1000L);
                }
                return;
            }

            // Готовим плеер
            int repeatMode = intent.getIntExtra(BasePlayer2.EXTRA_REPEAT_MODE, Player.REPEAT_MODE_ALL);
            LogInitializer.setMode(Player.REPEAT_MODE_ALL);
            // Speed and pitch default to the current player's values, so they are read before
            // releaseResources nulls exoPlayer.
            float playbackSpeed = intent.getFloatExtra(BasePlayer2.EXTRA_SPEED, getSpeed());
            float playbackPitch = intent.getFloatExtra(BasePlayer2.EXTRA_PITCH, getPitch());

            // The order is required: release the old player, build a new one, apply the settings
            // to it, and only then call loadQueue, which builds the manager around getPlayer().
            releaseResources();
            createPlayer();
            setRepeatMode(repeatMode);
            setSpeedAndPitch(playbackSpeed, playbackPitch);

            // Загружаем плейлист
            loadQueue(pendingPlaylist);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Notified after moveInQueue has finished moving an item.
     */
    public interface PlaylistChangeListener {
        void onPlaylistChanged();
    }
}
