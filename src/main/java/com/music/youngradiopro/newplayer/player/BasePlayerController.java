/*
 * Ties a PlayQueue to an ExoPlayer and keeps the queue index, the player's window and an internal
 * playback state code in step. initPlayer builds the player, track selector, notifier and view,
 * and initPlayback then hands that player and the queue to a MediaSourceManager. That manager
 * calls back through onPlaylistReady, onPlaylistReset and onStreamResolved, while player events
 * arrive through onPlayerStateChanged, onPositionDiscontinuity and onPlayerError. setPlaybackState
 * turns each state change into timer control, a saved playing flag and, on end, a move to the next
 * item. A 500 ms RxJava interval drives onTimerTick, which reports progress to the subclass and
 * advances the queue near the end of each track, and release tears everything down.
 */
package com.music.youngradiopro.newplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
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
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.newplayer.player.helper.PlayerNotifier;
import com.music.youngradiopro.newplayer.player.playback.MediaSourceManager;
import com.music.youngradiopro.newplayer.player.playback.PlaybackCallback;
import com.music.youngradiopro.newplayer.playlist.PlaylistAdapter;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.events.PlayerStatus;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.MediaButtonController;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.ToastUtils;

import playback.PlaybackListener;
import logging.LogInitializer;
import analytics.ThreadUtils;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * Implements Player.Listener for ExoPlayer events and PlaybackCallback for the MediaSourceManager
 * created in initPlayback. Subclasses must supply onProgress and may override the empty hooks
 * onInitialized, onPreparing, onErrorState, onThumbnailLoaded and onRelease.
 */
public abstract class BasePlayerController implements Player.Listener, PlaybackCallback {
    // Internal playback states kept in playbackState
    public static final int STATE_IDLE = 123;
    /**
     * The state codes are distinct ints that are only compared with each other. playbackState
     * starts at -1, which is outside this set.
     */
    public static final int STATE_PLAYING = 124;
    public static final int STATE_PREPARING = 125;
    public static final int STATE_PAUSED = 126;
    public static final int STATE_ERROR = 127;
    public static final int STATE_ENDED = 128;
    /**
     * Period of the progress timer. The end-of-track check in checkPlaybackProgress uses a 1000 ms
     * window, so a track's final second spans about two ticks.
     */
    protected static final int TIMER_INTERVAL_MS = 500;
    protected static final int SHORT_SEEK_MS = 5000;
    /**
     * Step used by fastForward; fastRewind passes the same 10000 as a negative literal.
     */
    protected static final int SEEK_STEP_MS = 10000;
    public static final boolean DEFAULT_FLAG = true;
    public static final String ACTION_PAUSE = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_REPEAT_MODE = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_PITCH = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_SPEED = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_SOURCE_TAG = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_PLAYLIST = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_APPEND = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_APPEND_AND_PLAY = ConstantStrings.decryptAes("", "");
    public static final String EXTRA_MATCH_EXISTING = ConstantStrings.decryptAes("", "");
    /**
     * Every one of these keys aliases EXTRA_PLAYLIST, so each reads or writes the same intent
     * extra or LocalCache attribute.
     */
    public static final String QUEUE_KEY = EXTRA_PLAYLIST;
    public static final String PLAY_QUEUE_KEY = EXTRA_PLAYLIST;
    public static final String KEY_PLAY_QUEUE = EXTRA_PLAYLIST;
    public static final String PLAYLIST_ATTRIBUTE_KEY = EXTRA_PLAYLIST;
    public static final String PLAYQUEUE_KEY = EXTRA_PLAYLIST;
    public static final String PLAYER_KEY = EXTRA_PLAYLIST;
    public static final String ATTR_PLAYER = EXTRA_PLAYLIST;
    /**
     * Applied as the play-when-ready flag of every player built by initPlayer.
     */
    public static boolean AUTO_PLAY = true;
    /**
     * Static, so it is shared by every controller. setPlaybackState rewrites it on each state
     * change, and it is true only for STATE_PLAYING.
     */
    public static boolean isPlaying;
    public static boolean wasPlaying;
    public static boolean userStarted;
    public static boolean shouldResume;
    public static int lastPlayState;
    /**
     * Static gate read and written by togglePlayback. It holds the playing state seen at the end
     * of the previous call.
     */
    public static boolean TOGGLE_ALLOWED = true;
    /**
     * RATE_OPTIONS refers to this same array object, so changing an element through either name
     * changes both.
     */
    protected static final float[] SPEED_OPTIONS = new float[]{0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F};
    public static final float[] RATE_OPTIONS = SPEED_OPTIONS;
    protected static final float[] PITCH_OPTIONS = new float[]{0.8F, 0.9F, 0.95F, 1.0F, 1.05F, 1.1F, 1.2F};
    protected Toast toast;
    /**
     * Held weakly. Most methods fetch it again and skip their work when it has been collected.
     */
    protected WeakReference<Context> contextRef;
    protected BroadcastReceiver receiver;
    protected IntentFilter filter;
    /**
     * Null before initPlayer and after releasePlayer; the guarded methods return early in that
     * case.
     */
    protected ExoPlayer player;
    protected DefaultTrackSelector trackSelector;
    public PlaybackListener playbackListener;
    public PlaylistChangeListener listener;
    protected PlayQueue playlist;
    protected PlaylistAdapter playlistObserver;
    /**
     * Set by onStreamResolved. The getters for title, url, uploader and thumbnail return null
     * until then.
     */
    protected PlayQueueItem currentItem;
    /**
     * Resolved info for currentItem, possibly null. When present, its url is the key in
     * onTimerTick and its id is the fallback report id in onPlayerError.
     */
    private StreamInfo streamInfo;
    protected MediaSourceManager playbackMonitor;
    /**
     * The single progress subscription. startProgressLoop replaces it, and cancelTimer disposes
     * and nulls it, which is what isTimerActive checks.
     */
    protected Disposable positionTimer;
    protected PlayerNotifier playerHelper;
    /**
     * Becomes true on the first READY after preparing, and false on IDLE, on reset or at a natural
     * end. It decides whether a READY counts as the first play request and whether BUFFERING
     * reports STATE_PREPARING.
     */
    protected boolean isPrepared = false;
    /**
     * The last queue received by handleIntentExtras, which is either appended to the current queue
     * or used to start a new one.
     */
    PlayQueue pendingPlaylist = null;
    protected int playbackState = -1;
    private StyledPlayerView playerView;
    /**
     * Maps each url to its track duration in ms, stored on the first tick whose duration formats
     * to non-empty text; checkPlaybackProgress treats it as the end point.
     */
    private Map<String, Integer> lastPositions = new HashMap<>();
    /**
     * Maps each url to the wall-clock time of its last tick with an unformattable duration, so the
     * recovery attempt in checkPlaybackProgress runs at most once per 200 ms.
     */
    private Map<String, Long> lastTimes = new HashMap<>();

    /**
     * Registers the pause receiver right away, so every controller must later reach
     * unregisterReceiver2, which release calls. If the context is already gone, nothing is
     * registered.
     */
    public BasePlayerController(Context context) {
        contextRef = new WeakReference<>(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPauseBroadcast(intent);
            }
        };
        filter = new IntentFilter();
        // addFilterActions can be overridden and runs here, before any subclass constructor body,
        // so an override must not rely on subclass fields.
        addFilterActions(filter);
        Context context_ = contextRef.get();
        if (context_ != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context_.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context_.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * Static entry point used by the delayed Runnables in handleIntentExtras to reach the private
     * move.
     */
    static void moveItemHelper(BasePlayerController bpc, int fromIndex, int toIndex) {
        bpc.moveItemInPlaylist(fromIndex, toIndex);
    }

    /**
     * Applies a saved position only once. It acts only when the player is on the queue's current
     * item and that item holds a recovery value other than Long.MIN_VALUE; it seeks there and then
     * clears the value, so later READY events do not seek again. onPlayerStateChanged calls it on
     * every READY.
     */
    private void restoreRecoveryPosition() {
        int itemIndex = playlist.getIndex();
        PlayQueueItem item = playlist.getItem();
        if (player.getCurrentWindowIndex() == itemIndex && item != null && item.getRecoveryPosition() != Long.MIN_VALUE) {
            item.getRecoveryPosition();
            player.seekTo(item.getRecoveryPosition());
            playlist.unsetRecovery(itemIndex);
        }

    }

    /**
     * Moves an item by repeated adjacent moves. For example, from 5 to 3 runs move(5,4) and then
     * move(4,3), shifting the old items 3 and 4 down one place. A valid from that equals to makes
     * no moves but still notifies the listener. An empty queue or an out-of-range from does
     * nothing.
     */
    private void moveItemInPlaylist(int from, int to) {
        if (playlist != null && playlist.size() > 0 && from >= 0 && from < playlist.size()) {
            int index;
            if (from > to) {
                for (index = from; index > to; --index) {
                    playlist.move(index, index - 1);
                }
            } else if (from < to) {
                for (index = from; index < to; ++index) {
                    playlist.move(index, index + 1);
                }
            }

            if (listener != null) {
                listener.onPlaylistChanged();
            }
        }

    }

    /**
     * Runs on each timer tick. The first usable tick for a url stores its duration and recurses
     * once. Later ticks report progress with that stored duration and, inside the last second,
     * either honour the sleep-after-track setting or advance the queue.
     */
    private void checkPlaybackProgress(int currentPosition, int totalDuration, String uri) {
        if (lastPositions.containsKey(uri)) {
            int lastPos = lastPositions.get(uri);
            // onProgress receives the stored duration, not the player's current one.
            onProgress(currentPosition, lastPos, player.getBufferedPercentage(), uri);
            // Example: a stored 180000 with position 179400 leaves 600 ms, so this branch runs;
            // lastPos above 1 excludes the placeholder duration of 1.
            if (lastPos > 1 && (lastPos - currentPosition) < 1000) {
                // Sleep timer set to stop at the end of the current track
                if (PrefsHelper.getLong(contextRef.get(), Constants.KEY_SLEEP_TIMER, 0L) == -100L && PrefsHelper.getBoolean(contextRef.get(), Constants.KEY_SLEEP_AFTER_TRACK, false)) {
                    // Both settings are cleared before playback is toggled, so the stop applies
                    // only once. The timer is then cancelled, so no more ticks run until something
                    // restarts it.
                    PrefsHelper.putLong(contextRef.get(), Constants.KEY_SLEEP_TIMER, 0L);
                    PrefsHelper.putBoolean(contextRef.get(), Constants.KEY_SLEEP_AFTER_TRACK, false);
                    togglePlayPauseRestart();
                    cancelTimer();
                } else {
                    // The queue only moves while the player is ready or buffering. Repeat-one sets
                    // the same index again, the last item wraps to 0, and any other item moves to
                    // the next index. For example, index 4 of 5 items goes to 0 and index 1 goes
                    // to 2.
                    if (player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_BUFFERING) {
                        if (player.getRepeatMode() == Player.REPEAT_MODE_ONE) {
                            playlist.setIndex(playlist.getIndex());
                        } else if (playlist.getIndex() == (playlist.getStreams().size() - 1)) {
                            playlist.setIndex(0);
                        } else {
                            playlist.setIndex(playlist.getIndex() + 1);
                        }
                    }
                }
            }
        } else {
            // The duration is passed to the formatter in whole seconds. An empty result marks the
            // duration as unusable, and then nothing is stored for the url.
            String timeString = TimeFormatter.formatDuration(totalDuration / 1000);
            if ("".equals(timeString)) {
                long lastTime = 0;
                if (lastTimes.containsKey(uri)) {
                    lastTime = lastTimes.get(uri);
                }
                long currentTime = System.currentTimeMillis();
                lastTimes.put(uri, currentTime);
                // Acts at most once per 200 ms for each url. When playing with a duration of
                // exactly 1, it toggles playback, steps forward quietly and then steps back.
                if ((currentTime - lastTime) > 200) {
                    if (isPlaying() && totalDuration == 1) {
                        togglePlayPauseRestart();
                        playNextQuietly();
                        playPrevious();
                    }
                }
            } else {
                // After the duration is stored, the recursive call takes the stored branch in the
                // same tick, so the first usable tick already reports progress.
                lastPositions.put(uri, totalDuration);
                lastTimes.remove(uri);
                checkPlaybackProgress(currentPosition, totalDuration, uri);
            }
        }
    }

    /**
     * Emits every 500 ms, switches to the main thread, and drops ticks once positionTimer has been
     * disposed or cleared. The first emission comes after startProgressLoop has assigned the
     * field.
     */
    private Disposable createProgressTimer() {
        return Observable.interval(TIMER_INTERVAL_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        return isTimerActive();
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onTimerTick();
                    }
                });
    }

    /**
     * Hook called by initialize once the player exists; it is empty here.
     */
    public void onInitialized() {
    }

    /**
     * Needs the player built first, because MediaSourceManager receives the current player
     * reference with this controller as its PlaybackCallback. The previous PlaylistAdapter is
     * disposed before a new one is made. With no context, the new queue is still used but no new
     * adapter is created.
     */
    protected void initPlayback(@NonNull PlayQueue playQueue) {
        this.playlist = playQueue;
        this.playlist.init();
        this.playbackMonitor = new MediaSourceManager(this.player, this, this.playlist);
        if (this.playlistObserver != null) {
            this.playlistObserver.dispose();
        }

        Context context_ = this.contextRef.get();
        if (context_ == null) {
            return;
        }

        this.playlistObserver = new PlaylistAdapter(context_, this.playlist);
    }

    /**
     * Builds a new player on each call without releasing an existing one, so handleIntentExtras
     * releases first, and initialize calls this only when player is null. Decoder fallback lets a
     * renderer try another decoder when the first one fails to initialise.
     */
    public void initPlayer() {
        Context context_ = this.contextRef.get();
        if (context_ == null) {
            return;
        }

        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(context_, factory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context_.getApplicationContext()).setEnableDecoderFallback(true);
        this.player = (new ExoPlayer.Builder(context_, renderersFactory)).setTrackSelector(this.trackSelector).build();
        this.playerHelper = new PlayerNotifier(context_, this.player);
        // The inflated view has no parent; getPlayerView hands it to callers to place.
        this.playerView = (StyledPlayerView) View.inflate(context_, com.music.youngradiopro.R.layout.pageaddressmtrx, null);
        this.playerView.setPlayer(this.player);
        this.player.addListener(this);
        this.player.setPlayWhenReady(AUTO_PLAY);
    }

    /**
     * Loads the image through Glide scaled to 100 by 100 and passes its bitmap to
     * onThumbnailLoaded; null or empty input loads nothing. The two branches differ only in
     * whether the string is first turned into an absolute file path.
     */
    public void loadThumbnail(String mediaUrl) {
        if (mediaUrl != null && !TextUtils.isEmpty(mediaUrl)) {
            String path;
            if (!mediaUrl.contains("")) {
                path = new File(mediaUrl).getAbsolutePath();
                Glide.with(contextRef.get()).load(path).apply((new RequestOptions().override(100, 100))).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        // A result that arrives after the player has been released is dropped.
                        if (player == null) {
                            return;
                        }
                        onThumbnailLoaded(bitmapDrawable.getBitmap());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                    }
                });
            } else {
                path = mediaUrl;
                Glide.with(contextRef.get()).load(path).apply((new RequestOptions().override(100, 100))).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (player == null) {
                            return;
                        }
                        onThumbnailLoaded(bitmapDrawable.getBitmap());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                    }
                });
            }
        }

    }

    /**
     * True only while the player reports STATE_ENDED; seekBy uses this to block forward seeks at
     * the end.
     */
    public boolean isCompleted() {
        return this.player != null && this.player.getPlaybackState() == Player.STATE_ENDED;
    }

    /**
     * ExoPlayer reports an unknown duration as a negative constant, so this stays false until the
     * duration is known.
     */
    public boolean isProgressLoaded() {
        return this.player != null && this.player.getDuration() >= 0L && this.player.getCurrentPosition() >= 0L;
    }

    /**
     * PREPARING, IDLE, ERROR and the initial -1 all count as not started.
     */
    public boolean hasPlaybackStarted() {
        return this.playbackState == STATE_PLAYING || this.playbackState == STATE_ENDED || this.playbackState == STATE_PAUSED;
    }

    /**
     * Reads the player rather than playbackState, so it can differ from the static isPlaying flag.
     * For example, it is false while buffering with play requested.
     */
    public boolean isPlaying() {
        return this.player != null && this.player.getPlaybackState() == Player.STATE_READY && this.player.getPlayWhenReady();
    }

    public boolean isTimerActive() {
        return this.positionTimer != null && !this.positionTimer.isDisposed();
    }

    /**
     * Same check as resumeTimerIfStopped; setPlaybackState uses this one for IDLE.
     */
    public void ensureTimerRunning() {
        if (!this.isTimerActive()) {
            this.startProgressLoop();
        }

    }

    /**
     * Receives broadcasts that match the actions added in addFilterActions. It only pauses, by
     * clearing play-when-ready, when the action matches and the player is playing. A null intent
     * or action is ignored.
     */
    public void onPauseBroadcast(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            Context context_ = this.contextRef.get();
            String action = intent.getAction();
            if (action.equals("") && this.isPlaying()) {
                this.player.setPlayWhenReady(false);
            }
        }

    }

    public void onPreparing() {
    }

    /**
     * Wraps from the last index to 0. With an empty queue neither branch matches, so the index
     * stays as it is. The timer is stopped afterwards and restarts on PLAYING or IDLE, or when
     * loading starts.
     */
    public void skipToNext() {
        if (this.playlist.getIndex() < this.playlist.size() - 1) {
            this.playlist.offsetIndex(1);
        } else if (this.playlist.getIndex() == this.playlist.size() - 1) {
            this.playlist.setIndex(0);
        }

        if (this.isTimerActive()) {
            this.cancelTimer();
        }

    }

    public void fastForward() {
        this.seekBy(SEEK_STEP_MS);
    }

    /**
     * Seeks back by the same 10000 ms as SEEK_STEP_MS; seekBy clamps the result at 0.
     */
    public void fastRewind() {
        this.seekBy(-10000);
    }

    public void stopTimerIfRunning() {
        if (this.isTimerActive()) {
            this.cancelTimer();
        }

    }

    public void onErrorState() {
    }

    /**
     * Moves forward one item without the wrap or timer handling of skipToNext; does nothing
     * without a queue.
     */
    public void playNextQuietly() {
        if (this.playlist == null) {
            return;
        }

        this.playlist.offsetIndex(1);
    }

    /**
     * Wraps from index 0 to the last item, so 0 of 6 becomes 5. Needs both a player and a queue.
     */
    public void playPrevious() {
        if (this.player != null && this.playlist != null) {
            if (this.playlist.getIndex() == 0) {
                int size = this.playlist.getStreams().size();
                this.playlist.setIndex(size - 1);
            } else {
                this.playlist.offsetIndex(-1);
            }
        }
    }

    public void resumeTimerIfStopped() {
        if (!this.isTimerActive()) {
            this.startProgressLoop();
        }

    }

    /**
     * Called on the first READY after preparing. Audio focus is requested only when play was asked
     * for, and the state becomes PLAYING or PAUSED to match.
     */
    public void onPlayRequested(boolean playWhenReady) {
        if (playWhenReady && this.playerHelper != null) {
            this.playerHelper.requestAudioFocus();
        }

        this.setPlaybackState(playWhenReady ? STATE_PLAYING : STATE_PAUSED);
    }

    /**
     * Cycles the repeat mode from OFF to ONE to ALL and back to OFF, shuffling only when moving
     * into OFF. resolveRepeatMode shuffles an OFF queue itself, so starting from OFF the queue is
     * shuffled and then unshuffled, ending unshuffled in ONE.
     */
    public void toggleShuffle() {
        int nextMode;
        switch (this.resolveRepeatMode()) {
            case Player.REPEAT_MODE_OFF:
                if (this.playlist != null && this.playlist.isShuffled()) {
                    this.playlist.unshuffle();
                }

                nextMode = Player.REPEAT_MODE_ONE;
                break;
            case Player.REPEAT_MODE_ONE:
                if (this.playlist != null && this.playlist.isShuffled()) {
                    this.playlist.unshuffle();
                }

                nextMode = Player.REPEAT_MODE_ALL;
                break;
            default:
                if (this.playlist != null && !this.playlist.isShuffled()) {
                    this.playlist.shuffle();
                }

                nextMode = Player.REPEAT_MODE_OFF;
        }

        this.setRepeatMode(nextMode);
    }

    /**
     * Items not in the queue are ignored. Picking the current item restarts it from its default
     * position, and any other item is reached by moving the queue index. In both cases playback is
     * then flipped by togglePlayPauseRestart.
     */
    public void playItem(PlayQueueItem item) {
        int index = this.playlist.indexOf(item);
        if (index == -1) {
            return;
        }

        if (this.playlist.getIndex() == index) {
            this.player.seekToDefaultPosition();
        } else {
            this.playlist.setIndex(index);
        }

        this.togglePlayPauseRestart();
    }

    /**
     * The position is saved before reordering so the current item can be restored on READY. The
     * toast is shown only when shuffling is turned on.
     */
    public void toggleShuffleAndNotify() {
        if (this.playlist != null) {
            this.saveRecoveryPosition();
            if (this.playlist != null && this.playlist.isShuffled()) {
                this.playlist.unshuffle();
            } else {
                this.playlist.shuffle();
                Context context_ = this.contextRef.get();
                if (context_ != null) {
                    ToastUtils.show(context_, ConstantStrings.getInstance().getConfigValue(148));
                }

            }
        }
    }

    /**
     * The order matters. releasePlayer clears the player and its helpers, the onRelease hook then
     * runs with player already null, and only after that is the receiver unregistered.
     */
    public void release() {
        this.releasePlayer();
        this.onRelease();
        this.unregisterReceiver2();
        this.trackSelector = null;
        this.player = null;
    }

    /**
     * The listener is removed before stop and release, so the state changes they cause never reach
     * onPlayerStateChanged. The queue is disposed, but the field keeps its reference.
     */
    public void releasePlayer() {
        if (this.player != null) {
            this.player.removeListener(this);
            this.player.stop();
            this.player.release();
            this.player = null;
        }

        if (this.isTimerActive()) {
            this.cancelTimer();
        }

        if (this.playlist != null) {
            this.playlist.dispose();
        }

        if (this.playbackMonitor != null) {
            this.playbackMonitor.release();
        }

        if (this.playerHelper != null) {
            this.playerHelper.abandonAudioFocus();
        }

    }

    public PlayerNotifier getPlayerHelper() {
        return this.playerHelper;
    }

    public int getPlaybackState() {
        return this.playbackState;
    }

    public PlayQueue getPlaylist() {
        return this.playlist;
    }

    /**
     * Stores the current position on the current index; restoreRecoveryPosition uses it on the
     * next READY for that item.
     */
    public void saveRecoveryPosition() {
        if (this.playlist != null && this.player != null) {
            this.setRecovery(this.playlist.getIndex(), this.player.getCurrentPosition());
        }

    }

    public PlaylistAdapter getPlaylistObserver() {
        return this.playlistObserver;
    }

    /**
     * An index at or past the queue size is ignored; for example, index 3 in a queue of 3 does
     * nothing.
     */
    public void setRecovery(int index, long position) {
        if (this.playlist.size() <= index) {
            return;
        }

        this.playlist.setRecovery(index, position);
    }

    /**
     * Falls back to normal speed and pitch, 1.0 each, when the player returns null. The player
     * itself must exist.
     */
    public PlaybackParameters getPlaybackParameters() {
        PlaybackParameters playbackParameters = player.getPlaybackParameters();
        return (playbackParameters == null) ? new PlaybackParameters(1.0f, 1.0f) : playbackParameters;
    }

    /**
     * Goes straight to the player. onRepeatModeChanged is empty, so repeat-one reaches the queue
     * only when checkPlaybackProgress reads the player's mode.
     */
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public float getPitch() {
        return getPlaybackParameters().pitch;
    }

    /**
     * Safe to call repeatedly for the player, which is built only once, but onInitialized runs on
     * every call.
     */
    public void initialize() {
        if (this.player == null) {
            this.initPlayer();
        }

        this.onInitialized();
    }

    /**
     * Extension point for more receiver actions; each action added is delivered to
     * onPauseBroadcast.
     */
    protected void addFilterActions(IntentFilter intentFilter) {
        intentFilter.addAction("");
    }

    public float getSpeed() {
        return this.getPlaybackParameters().speed;
    }

    /**
     * Shows the toast only while no toast is held. onPlayerError clears the field before each
     * error, so every new error can show one.
     */
    public void showPlaybackError(final Exception e) {
        e.printStackTrace();
        Context context_ = contextRef.get();
        if (toast == null) {
            toast = Toast.makeText(context_, ConstantStrings.getInstance().getConfigValue(247), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * PlaybackCallback entry that fully releases this controller, the same as release.
     * handlePlaybackError also uses it for error codes it has no other handling for.
     */
    @Override
    public void shutdown() {
        release();
    }

    public void logFatalError(final Exception e) {
        e.printStackTrace();
    }

    /**
     * Follows the same single-toast rule as showPlaybackError, with a different message and a
     * context check.
     */
    public void showRecoverableError(final Exception e) {
        e.printStackTrace();
        Context context_ = contextRef.get();
        if (context_ != null) {
            if (toast == null) {
                toast = Toast.makeText(context_, ConstantStrings.getInstance().getConfigValue(381), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    public ExoPlayer getPlayer() {
        return this.player;
    }

    public StyledPlayerView getPlayerView() {
        return this.playerView;
    }

    /**
     * Besides returning the player's repeat mode, this shuffles the queue when the mode is OFF and
     * the queue is not yet shuffled.
     */
    public int resolveRepeatMode() {
        if (player.getRepeatMode() == Player.REPEAT_MODE_OFF) {
            if (this.playlist != null && !this.playlist.isShuffled()) {
                this.playlist.shuffle();
            }
        }

        return this.player.getRepeatMode();
    }

    /**
     * Disposing the old subscription first keeps at most one alive.
     */
    protected void startProgressLoop() {
        if (this.positionTimer != null) {
            this.positionTimer.dispose();
        }

        this.positionTimer = this.createProgressTimer();
    }

    /**
     * Clearing the field makes isTimerActive false, so any tick already queued is dropped by the
     * filter.
     */
    protected void cancelTimer() {
        if (this.positionTimer != null) {
            this.positionTimer.dispose();
        }

        this.positionTimer = null;
    }

    public void onThumbnailLoaded(Bitmap bitmap) {
    }

    public String getUploader() {
        return this.currentItem == null ? null : this.currentItem.getUploader();
    }

    /**
     * The url key prefers the StreamInfo url, then the queue item url, then an empty literal, so
     * ticks before any item resolves share one key. Position and duration are narrowed to int ms
     * before the progress check.
     */
    public void onTimerTick() {
        if (this.player != null) {
            this.player.getCurrentPosition();
            this.player.getDuration();
            this.player.getCurrentPosition();
            String url = this.currentItem != null ? this.currentItem.url : "";
            String currentUrl = this.streamInfo != null ? this.streamInfo.url : url;
            this.checkPlaybackProgress((int) this.player.getCurrentPosition(), (int) this.player.getDuration(), currentUrl);
        }
    }

    public String getThumbnailUrl() {
        return this.currentItem == null ? null : this.currentItem.getThumbnailUrl();
    }

    public String getTitle() {
        return this.currentItem == null ? null : this.currentItem.getTitle();
    }

    /**
     * Clearing receiver makes a second call do nothing. If the context has been collected, the
     * receiver is left in place.
     */
    public void unregisterReceiver2() {
        Context context_ = this.contextRef.get();
        if (context_ != null) {
            if (this.receiver != null) {
                context_.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }
    }

    public String getUrl() {
        return this.currentItem == null ? null : this.currentItem.getUrl();
    }

    /**
     * Takes the queue from the intent extra when one is present, or otherwise from the LocalCache
     * attribute under the same key, and stops if neither yields one. The flags are then checked in
     * order: append, append-and-play, match-existing, and otherwise a full restart with a new
     * player.
     */
    public void handleIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_PLAYLIST) && intent.getSerializableExtra(EXTRA_PLAYLIST) != null) {
                Serializable serializableExtra = intent.getSerializableExtra(EXTRA_PLAYLIST);
                // A present extra of another type ends the call without falling back to
                // LocalCache.
                if (!(serializableExtra instanceof PlayQueue)) {
                    return;
                }

                this.pendingPlaylist = (PlayQueue) serializableExtra;
            } else {
                if (LocalCache.getInstance() == null) {
                    return;
                }

                PlayQueue playQueue = (PlayQueue) LocalCache.getInstance().getAttribute(EXTRA_PLAYLIST);
                if (LocalCache.getInstance().getAttribute(EXTRA_PLAYLIST) == null) {
                    return;
                }

                this.pendingPlaylist = (PlayQueue) LocalCache.getInstance().getAttribute(EXTRA_PLAYLIST);
            }

            if (this.pendingPlaylist != null) {
                // Plain append only adds the streams at the end of the current queue.
                if (intent.getBooleanExtra(EXTRA_APPEND, false) && this.playlist != null) {
                    this.playlist.append(this.pendingPlaylist.getStreams());
                    return;
                }

                // After 500 ms the last item is moved to just after the one that was current. For
                // example, with current index 2 and 5 items, the appended item at 5 moves to 3.
                // Only the final appended item is moved.
                if (intent.getBooleanExtra(EXTRA_APPEND_AND_PLAY, false) && this.playlist != null) {
                    this.playlist.append(this.pendingPlaylist.getStreams());
                    final int previousIndex = this.playlist.getIndex();
                    ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BasePlayerController.moveItemHelper(BasePlayerController.this, BasePlayerController.this.playlist.size() - 1, previousIndex + 1);
                                }
                            }, 500L);
                    return;
                }

                int repeatMode;
                // Matching uses contains, so an incoming url that includes an existing item's url
                // selects that item and ends the call.
                if (intent.getBooleanExtra(EXTRA_MATCH_EXISTING, false) && this.playlist != null) {
                    Iterator<PlayQueueItem> queuedInfoIt = this.pendingPlaylist.getStreams().iterator();

                    while (queuedInfoIt.hasNext()) {
                        PlayQueueItem queuedInfo = queuedInfoIt.next();

                        for (int i = 0; i < this.playlist.getStreams().size(); ++i) {
                            PlayQueueItem existingItem = (PlayQueueItem) this.playlist.getStreams().get(i);
                            if (queuedInfo.getUrl().contains(existingItem.getUrl())) {
                                this.playlist.setIndex(i);
                                return;
                            }
                        }
                    }

                    // With no match, the streams are appended and the queue jumps to the last
                    // item. After 1000 ms that item is moved to just after the previously current
                    // index.
                    this.playlist.append(this.pendingPlaylist.getStreams());
                    final int previousIndex = this.playlist.getIndex();
                    this.playlist.setIndex(this.playlist.size() - 1);
                    if (this.playlist.size() > 0) {
                        ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        BasePlayerController.moveItemHelper(BasePlayerController.this, BasePlayerController.this.playlist.size() - 1, previousIndex + 1);
                                    }
                                }, 1000L);
                    }

                } else {
                    // Repeat mode defaults to 2, ExoPlayer's REPEAT_MODE_ALL. Speed and pitch
                    // default to the current player's values and are read before releasePlayer
                    // tears that player down.
                    repeatMode = intent.getIntExtra(EXTRA_REPEAT_MODE, 2);
                    LogInitializer.setLevel(2);
                    float speed = intent.getFloatExtra(EXTRA_SPEED, this.getSpeed());
                    float pitch = intent.getFloatExtra(EXTRA_PITCH, this.getPitch());
                    // The order is fixed: release the old player, build a new one, apply repeat
                    // mode and parameters to it, and then call initPlayback so MediaSourceManager
                    // receives the new player.
                    this.releasePlayer();
                    this.initPlayer();
                    this.setRepeatMode(repeatMode);
                    this.setPlaybackParameters(speed, pitch);
                    this.initPlayback(this.pendingPlaylist);
                }
            }
        }
    }

    public void setListener(PlaylistChangeListener listener_) {
        this.listener = listener_;
    }

    protected void onRelease() {
    }

    /**
     * Stops the player and clears isPrepared, so the next READY is treated as a fresh play
     * request.
     */
    @Override
    public void onPlaylistReset() {
        if (player == null) {
            return;
        }

        player.stop();
        this.isPrepared = false;
        setPlaybackState(STATE_IDLE);
    }

    /**
     * Moves IDLE to PREPARING but leaves any other state alone, then prepares the source at its
     * default position. Media buttons are enabled once a source is ready.
     */
    @Override
    public void onPlaylistReady(MediaSource source) {
        if (player == null) {
            return;
        }

        if (getPlaybackState() == STATE_IDLE) {
            setPlaybackState(STATE_PREPARING);
        }

        player.prepare(source);
        player.seekToDefaultPosition();
        MediaButtonController.getInstance().setActive(true);
    }

    /**
     * After an error with a code under 2000, the position has already been saved, so the rebuilt
     * sources resume where they failed through restoreRecoveryPosition.
     */
    protected void reloadPlayback() {
        if (this.playbackMonitor != null) {
            this.playbackMonitor.rebuildSources();
            this.playbackMonitor.emitPosition();
        }
    }

    /**
     * The content type comes from the url unless an extension is given, in which case it is
     * inferred from that text instead. Each call builds its own bandwidth meter and HTTP factory,
     * with 8000 ms connect and read timeouts and cross-protocol redirects allowed. SmoothStreaming
     * and DASH read manifests through the HTTP factory and chunks through the wrapping data
     * source. An unrecognised type throws IllegalStateException with the type appended.
     */
    public MediaSource buildMediaSource(String url, String ext) {
        Uri uri = Uri.parse(url);
        int type;
        if (TextUtils.isEmpty(ext)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("" + ext);
        }
        DefaultBandwidthMeter bandwidthMeter_ = new DefaultBandwidthMeter.Builder(contextRef.get()).build();
        DefaultHttpDataSource.Factory dataSourceFactory_ = new DefaultHttpDataSource.Factory();
        dataSourceFactory_.setConnectTimeoutMs(8000);
        dataSourceFactory_.setReadTimeoutMs(8000);
        dataSourceFactory_.setAllowCrossProtocolRedirects(true);
        Context context_ = contextRef.get();
        DefaultDataSource.Factory mediaDataSourceFactory = new DefaultDataSource.Factory(context_, dataSourceFactory_);
        mediaDataSourceFactory.setTransferListener(bandwidthMeter_.getTransferListener());
        BaseMediaSource baseMediaSource_;
        WeakReference<BaseMediaSource> weakRef;
        switch (type) {
            case C.TYPE_SS:
                baseMediaSource_ = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), dataSourceFactory_).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_DASH:
                DefaultDashChunkSource.Factory dashMediaSource = new DefaultDashChunkSource.Factory(mediaDataSourceFactory);
                baseMediaSource_ = (new DashMediaSource.Factory(dashMediaSource, dataSourceFactory_)).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                baseMediaSource_ = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                baseMediaSource_ = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            default:
                throw new IllegalStateException(ConstantStrings.decryptAes("", "") + type);
        }
        weakRef = new WeakReference<>(baseMediaSource_);
        return weakRef.get();
    }

    /**
     * Forward seeks are ignored once the player has ended, and backward seeks at position 0 are
     * ignored. Otherwise the target is clamped at 0: at 3000 ms a -10000 step seeks to 0, and at
     * 60000 ms it seeks to 50000.
     */
    public void seekBy(int milliseconds) {
        if (this.player == null) {
            return;
        }

        if (!this.isCompleted() || milliseconds <= 0) {
            if (milliseconds >= 0 || this.player.getCurrentPosition() != 0L) {
                int position = (int) (this.player.getCurrentPosition() + milliseconds);
                if (position < 0) {
                    position = 0;
                }

                this.player.seekTo(position);
            }
        }
    }

    /**
     * The state and the static isPlaying flag are always recorded, but the timer changes, hooks
     * and the saved playing flag apply only while the context is alive. PREPARING is saved as
     * playing, so the flag stays true through buffering. ENDED advances the queue through
     * skipToNext, which also stops the timer.
     */
    public void setPlaybackState(int state) {
        this.playbackState = state;
        isPlaying = state == STATE_PLAYING;
        Context context_ = contextRef.get();
        if (context_ == null) {
            return;
        }
        switch (state) {
            case STATE_IDLE:
                ensureTimerRunning();
                PrefsHelper.putBoolean(context_, Constants.KEY_PLAYING_STATE, false);
                break;
            case STATE_PLAYING:
                resumeTimerIfStopped();
                PrefsHelper.putBoolean(context_, Constants.KEY_PLAYING_STATE, true);
                break;
            case STATE_PREPARING:
                onPreparing();
                PrefsHelper.putBoolean(context_, Constants.KEY_PLAYING_STATE, true);
                break;
            case STATE_PAUSED:
                stopTimerIfRunning();
                PrefsHelper.putBoolean(context_, Constants.KEY_PLAYING_STATE, false);
                break;
            case STATE_ERROR:
                this.onErrorState();
                PrefsHelper.putBoolean(context_, Constants.KEY_PLAYING_STATE, false);
                break;
            case STATE_ENDED:
                skipToNext();
                PrefsHelper.putBoolean(context_, Constants.KEY_PLAYING_STATE, false);
                break;
            default:
                break;
        }
    }

    /**
     * Called from checkPlaybackProgress on each tick once a duration is stored. duration is that
     * stored value in ms, and bufferedPercentage comes from the player.
     */
    public abstract void onProgress(int currentPosition, int duration, int bufferedPercentage, String url);

    /**
     * Routes by error code range. Codes below 2000 show an error, save the position and reload the
     * sources. Codes from 2000 to 5999 wrap from the last item to 0, or otherwise call
     * playlist.error(true), and show a recoverable message. Any other code is logged and the
     * controller shuts down. For example, code 2001 on item 3 of 10 calls error(true).
     */
    public void handlePlaybackError(PlaybackException playbackException) {
        int errorCode = playbackException.errorCode;
        if (errorCode < 2000) {
            this.showPlaybackError(playbackException);
            this.saveRecoveryPosition();
            this.reloadPlayback();
        } else {
            if (errorCode >= 2000 && errorCode < 6000) {
                if (this.playlist.getIndex() == this.playlist.getStreams().size() - 1) {
                    this.playlist.setIndex(0);
                } else {
                    this.playlist.error(true);
                }

                this.showRecoverableError(playbackException);
                return;
            }

            this.logFatalError(playbackException);
            this.shutdown();
        }

    }

    /**
     * Needs a live player.
     */
    public void setPlaybackParameters(float speed, float pitch) {
        this.player.setPlaybackParameters(new PlaybackParameters(speed, pitch));
    }

    /**
     * Keeps the current speed and changes only the pitch; setSpeed mirrors this for speed.
     */
    public void setPitch(float pitch) {
        this.setPlaybackParameters(this.getSpeed(), pitch);
    }

    public void setSpeed(float speed) {
        this.setPlaybackParameters(speed, this.getPitch());
    }

    /**
     * The pass-through overrides defer to the interface defaults; only the listeners with their
     * own bodies change controller state.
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
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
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
    public void onEvents(Player eventPlayer, Player.Events events) {
        Player.Listener.super.onEvents(eventPlayer, events);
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
     * Stops the timer when loading ends while paused, and starts one when loading begins without
     * one. Loading ending in any other state leaves the timer as it is.
     */
    @Override
    public void onLoadingChanged(boolean value) {
        if (!value && getPlaybackState() == STATE_PAUSED) {
            if (isTimerActive()) {
                cancelTimer();
            }

        } else if (value && !isTimerActive()) {
            startProgressLoop();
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

    /**
     * Ignored once the player is released. When the player's window differs from the queue index,
     * it seeks to that index at the stream's start position, or at 0 without StreamInfo; a seek
     * the player rejects is printed and dropped. The thumbnail source prefers StreamInfo over the
     * item.
     */
    @Override
    public void onStreamResolved(@NonNull PlayQueueItem item
            , @Nullable StreamInfo streamInfo) {
        if (player == null) {
            return;
        }

        currentItem = item;
        this.streamInfo = streamInfo;
        int itemIndex = playlist.getIndex();
        if (player.getCurrentWindowIndex() != itemIndex) {
            long startPos = streamInfo != null ? streamInfo.getStartPosition() : 0;
            try {
                player.seekTo(itemIndex, startPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String thumbnailUrl = streamInfo == null ? item.getThumbnailUrl() : streamInfo.getThumbnailUrl();
        loadThumbnail(thumbnailUrl);
    }

    /**
     * Only ever starts playback. When already playing, it just sets TOGGLE_ALLOWED. When not
     * playing, it acts only if TOGGLE_ALLOWED is true: after ENDED it restarts from the first
     * item, then requests play. TOGGLE_ALLOWED then holds isPlaying() read immediately, which
     * stays false until the player is READY.
     */
    public void togglePlayback() {
        if (this.isPlaying()) {
            TOGGLE_ALLOWED = this.isPlaying();
            return;
        } else if (!TOGGLE_ALLOWED) {
            return;
        } else {
            if (this.playerHelper != null) {
                this.playerHelper.abandonAudioFocus();
            }

            if (this.getPlaybackState() == STATE_ENDED) {
                if (this.playlist.getIndex() == 0) {
                    this.player.seekToDefaultPosition();
                } else {
                    this.playlist.setIndex(0);
                }
            }

            if (this.player != null) {
                this.player.setPlayWhenReady(!this.isPlaying());
            }

            TOGGLE_ALLOWED = this.isPlaying();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.Listener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * The held toast is cancelled and cleared so the error handlers can show a new one. The report
     * uses the item id, or the StreamInfo id when the item has none. With neither, nothing is
     * reported, but the error is handled either way. currentItem must be set.
     */
    @Override
    public void onPlayerError(PlaybackException playbackException) {
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }

        String reportId = currentItem.getId();
        String reason = playbackException.toString();
        String code = currentItem.url;
        if (!TextUtils.isEmpty(reportId)) {
            EventReporter.reportSixStringEvent(reportId, "" + currentItem.getType(), "" + currentItem.musicType, reason, code, "" + currentItem.fromSource, "" + currentItem.fromMediaType);
        } else if (streamInfo != null && streamInfo.id != null) {
            reportId = streamInfo.id;
            EventReporter.reportSixStringEvent(reportId, "" + currentItem.getType(), "" + currentItem.musicType, reason, code, "" + currentItem.fromSource, "" + currentItem.fromMediaType);
        }

        handlePlaybackError(playbackException);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // Player state changes are ignored entirely while playbackState is ERROR.
        if (this.getPlaybackState() == STATE_ERROR) {
            return;
        }

        switch (state) {
            case ExoPlayer.STATE_IDLE:
                this.isPrepared = false;
                break;
            case ExoPlayer.STATE_BUFFERING:
                // BUFFERING maps to PREPARING only after the first READY, so the first buffering
                // keeps whatever state onPlaylistReady set.
                if (this.isPrepared) {
                    this.setPlaybackState(STATE_PREPARING);
                }
                break;
            case ExoPlayer.STATE_READY:
                // Every READY first tries restoreRecoveryPosition. The first READY after preparing
                // goes through onPlayRequested, and later ones just mirror playWhenReady as
                // PLAYING or PAUSED.
                restoreRecoveryPosition();
                if (!this.isPrepared) {
                    this.isPrepared = true;
                    this.onPlayRequested(playWhenReady);
                } else {
                    if (this.playbackState != STATE_ERROR) {
                        this.setPlaybackState(playWhenReady ? STATE_PLAYING : STATE_PAUSED);
                    }
                }
                break;
            case ExoPlayer.STATE_ENDED:
                // ENDED counts only when the duration is known and the position has reached it,
                // for example 180000 of 180000. isPrepared is cleared after setPlaybackState has
                // already advanced the queue.
                if (isProgressLoaded() && this.player.getCurrentPosition() >= this.player.getDuration()) {
                    this.setPlaybackState(STATE_ENDED);
                    this.isPrepared = false;
                }
                break;
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Reason 0 is ExoPlayer's automatic transition to the next window. When the player has
        // moved to a window other than the queue index and the MediaSourceManager is not in ERROR,
        // the queue index is advanced by one to follow it.
        int newIndex = this.player.getCurrentWindowIndex();
        if (reason == 0 && newIndex != this.playlist.getIndex()) {
            boolean hasEnded__ = this.playbackMonitor != null && this.playbackMonitor.state != PlayerStatus.ERROR;
            if (hasEnded__) {
                this.playlist.offsetIndex(1);
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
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
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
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
    public void onVolumeChanged(float value) {
        Player.Listener.super.onVolumeChanged(value);
    }

    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    /**
     * Audio focus is requested when about to play and abandoned when about to pause. After ENDED
     * it restarts from the first item, seeking to its default position if it is already there.
     * Play-when-ready is then set to the opposite of isPlaying(): buffering with play requested
     * counts as not playing, so the call keeps play requested.
     */
    public void togglePlayPauseRestart() {
        if (!this.isPlaying()) {
            PlayerNotifier playerHelper_ = this.playerHelper;
            if (playerHelper_ != null) {
                playerHelper_.requestAudioFocus();
            }
        } else {
            PlayerNotifier playerHelper_ = this.playerHelper;
            if (playerHelper_ != null) {
                playerHelper_.abandonAudioFocus();
            }
        }

        if (this.getPlaybackState() == STATE_ENDED) {
            if (this.playlist.getIndex() == 0) {
                this.player.seekToDefaultPosition();
            } else {
                this.playlist.setIndex(0);
            }
        }

        if (this.player != null) {
            this.player.setPlayWhenReady(!this.isPlaying());
        }

    }

    /**
     * Notified after moveItemInPlaylist reorders the queue, including the delayed moves from
     * handleIntentExtras.
     */
    public interface PlaylistChangeListener {
        void onPlaylistChanged();
    }
}
