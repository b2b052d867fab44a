/*
 * Runs a foreground Android service that owns a RadioPlayer and mirrors its state into an ongoing
 * media notification with a small and a big custom layout. RadioPlayer overrides the BasePlayer2
 * callbacks: each one calls the base behaviour, then reaches the service through a weak reference
 * to rebuild the notification views, set progress, artwork or the play button icon, and repost
 * them with updateIcon. Notification buttons send broadcasts whose actions are added to the
 * player's intent filter, and onNoisyIntent dispatches them. A bound controller receives metadata,
 * state and progress through the player's listener field. releaseResources tears everything down
 * and stops the service.
 */
package com.music.youngradiopro.newplayer.player.radio;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.MediaSource;
import com.music.youngradiopro.R;
import com.music.youngradiopro.newplayer.player.helper.NotificationHelper;
import com.music.youngradiopro.newplayer.player.helper.SpeedFormatter;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.util.StreamSelector;
import com.music.youngradiopro.newplayer.util.VideoCache;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.lang.ref.WeakReference;

import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

public final class RadioPlayerService extends Service {
    /**
     * Shared id for startForeground, notify and cancel, and also the request code of every
     * broadcast PendingIntent built in bindClickIntents.
     */
    private static final int NOTIFICATION_ID = 1237890;
    /**
     * Created in the instance initializer below, so it already exists when onCreate registers it;
     * onDestroy unregisters it.
     */
    private BroadcastReceiver controlReceiver;
    /**
     * Built in onCreate around the player; releaseResources sets it to null, so onBind after a
     * release returns null.
     */
    private IBinder binder;
    private RadioPlayer player;
    private NotificationHelper playerHelper;
    /**
     * Both RemoteViews fields are replaced on every rebuildNotification, so each update touches
     * only the newest pair held by notificationBuilder.
     */
    private RemoteViews smallViews;
    private RemoteViews bigViews;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Gates the notification redraw in onProgress; onCreate sets it to true, and setPlaying
     * changes it.
     */
    private boolean playing;
    private int pendingIconRes = -1;
    /**
     * Method name that setViewAlpha passes to RemoteViews.setInt for each button view.
     */
    private final String setIntMethodName= ConfigHelper.decryptAes("","");

    /**
     * Player bound to this service. It holds the service weakly, so every callback first checks
     * that the service still exists and returns early otherwise.
     */
    public class RadioPlayer extends BasePlayer2 {
        private WeakReference<RadioPlayerService> serviceRef;
        RadioPlayer(RadioPlayerService service) {
            super(service);
            serviceRef = new WeakReference<>(service);
        }
        /**
         * Pushes the current item to the attached listener and syncs it as the playing song;
         * nothing happens when no item is loaded.
         */
        private void updateMetadata() {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (analyticsHelper != null && currentItem != null) {
                analyticsHelper.onTrackChanged(currentItem);
            }
            if (currentItem != null) {
                PlaylistUtils.syncPlayingSong(currentItem);
            }
            if (currentItem != null ) {
                currentItem.getTitle();
            }
        }

        /**
         * Forwards a progress tick to the listener only; the notification side of a tick is
         * handled in onProgress.
         */
        private void updateProgress(int progress, int duration, int bufferPercent, String formattedRatio) {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (analyticsHelper != null) {
                analyticsHelper.updateProgress(progress, duration, bufferPercent, formattedRatio);
            }
        }
        /**
         * Sends the stopped callback once and then drops the listener, so a later release cannot
         * notify it a second time.
         */
        private void clearController(){
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (analyticsHelper != null) {
                analyticsHelper.onPlayerStopped();
                analyticsHelper = null;
            }
        }
        /**
         * Sends metadata, playback state and progress right after attaching, so a newly bound
         * controller shows the current state at once instead of waiting for the next event.
         */
        public void attachController(playback.PlaybackListener controller) {
            RadioPlayerService service = serviceRef.get();
            if (service != null) {
                this.analyticsHelper = controller;
            }
            this.updateMetadata();
            this.updatePlaybackState();
            this.reportProgress();
        }
        /**
         * Clears the listener only when it is the one passed in, so a late detach from an old
         * controller does not remove a newer one.
         */
        public void detachController(playback.PlaybackListener c) {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (analyticsHelper == c) analyticsHelper = null;
        }
        /**
         * Reports state only when a listener, the ExoPlayer and a playlist all exist; before the
         * first load nothing is sent.
         */
        private void updatePlaybackState() {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;

            if (analyticsHelper != null && exoPlayer != null && playlist != null) {

                analyticsHelper.onPlaybackStateChanged(
                        state,
                        getRepeatModeWithShuffle(),
                        playlist.isShuffled(),
                        getPlaybackParameters()
                );
            }
        }
        @Override
        public void ensureProgressUpdates(){
            // Passing -1 to updateIcon reposts the notification and leaves the play button image
            // unchanged.
            super.ensureProgressUpdates();
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.updateIcon(-1);
        }
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            super.onPlaybackParametersChanged(playbackParameters);
            updatePlaybackState();
        }
        @Override
        protected void registerActions(IntentFilter intentFilter) {
            super.registerActions(intentFilter);
            intentFilter.addAction(RadioPlayerService.ACTION_CLOSE);
            intentFilter.addAction(RadioPlayerService.ACTION_TOGGLE_PLAYBACK);
            intentFilter.addAction(RadioPlayerService.ACTION_OPEN_MAIN);
            intentFilter.addAction(RadioPlayerService.ACTION_NEXT);
            intentFilter.addAction(RadioPlayerService.ACTION_SHUFFLE);
            intentFilter.addAction(RadioPlayerService.ACTION_PREVIOUS);
            intentFilter.addAction(RadioPlayerService.ACTION_PLAY_PAUSE);
            intentFilter.addAction("");
            intentFilter.addAction("");
            intentFilter.addAction("");
        }
        @Override
        public void loadPlaylistFromIntent(Intent intent) {
            super.loadPlaylistFromIntent(intent);
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.rebuildNotification();
            if (service.bigViews != null)
                service.bigViews.setProgressBar(R.id.ll_aNg2, 100, 0, false);
            if (service.smallViews != null)
                service.smallViews.setProgressBar(R.id.ll_aNg2, 100, 0, false);
            service.startForeground(
                    RadioPlayerService.NOTIFICATION_ID,
                    service.notificationBuilder.build()
            );


        }
        @Override
        public void setState(int state) {
            super.setState(state);
            updatePlaybackState();

        }
        @Override
        public void loadThumbnail(String url) {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.rebuildNotification();
            service.updateIcon(-1);
            super.loadThumbnail(url);
        }

        @Override
        public MediaSource createMediaSource(PlayQueueItem item, org.schabi.newpipe.extractor.stream.StreamInfo streamInfo) {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return null;
            int audioIndex = StreamSelector.getAudioStreamIndex(service, streamInfo.getAudioStreams());
            if (audioIndex < 0) {
                // No usable audio stream: play from the item's or the resolved URL
                if ( (item.isPodcast() || !item.getUrl().isEmpty())) {

                        // Both prefs fall back to defaults (play mode 1, video flag true), so with
                        // nothing saved the first branch below is taken.
                        int saved = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_MODE, 1);
                        boolean hasVideo = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_HAS_VIDEO, true);

                        if (saved==1&& hasVideo) {
                            // When the item URL lacks the configured marker string, the item URL
                            // is replaced with the resolved URL, so later reads of item.url see
                            // the resolved address.
                            if (streamInfo.getUrl() != null && !item.getUrl().contains(ConfigHelper.decryptAes("",""))) {
                                item.url = streamInfo.getUrl();
                                // The cache is refreshed only for URLs that contain the marker
                                // string; other URLs are played without a cache entry.
                                if (streamInfo.getUrl().contains(ConfigHelper.decryptAes("",""))) {
                                    VideoCache.refreshCache(streamInfo.getId(), streamInfo.getUrl());
                                }
                                return createMediaSource5(streamInfo.getUrl(), null);
                            } else {
                                if ( item.getUrl().contains(ConfigHelper.decryptAes("",""))) {
                                    VideoCache.refreshCache(streamInfo.getId(), item.getUrl());
                                }
                                // Reached when the resolved URL is null or the item URL already
                                // carries the marker; the item's own URL is played.
                                return createMediaSource5(item.getUrl(), null);
                            }
                        } else {
                            if ( item.getUrl().contains(ConfigHelper.decryptAes("",""))) {
                                VideoCache.refreshCache(streamInfo.getId(), item.getUrl());
                            }
                            // Other play-mode or video settings always play the resolved URL, even
                            // when the item URL was the one checked against the marker.
                            return createMediaSource5(streamInfo.getUrl(), null);
                        }



                } else {
                    return null;
                }
            }
            // Normal path: the stream picked by StreamSelector is cached under the stream id
            // before its content URL becomes the media source.
            Stream stream = StreamSelector.getPreferredStream(streamInfo);
            VideoCache.refreshCache(streamInfo.getId(), stream.getContent());
            return createMediaSource5(stream.getContent(), null);
        }
        @Override
        public void onPositionDiscontinuity(int reason) {
            super.onPositionDiscontinuity(reason);
        }
        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            System.out.print("");
        }
        @Override
        public void cycleRepeatMode() {
            super.cycleRepeatMode();
            updatePlaybackState();
        }
        @Override
        public void onNoisyIntent(Intent intent) {super.onNoisyIntent(intent);
            if (intent == null || intent.getAction() == null) return;
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_CLOSE)) {
                PrefsUtils.putBoolean(service, AppConstants.KEY_PLAYER_SHOWING, false);
                service.releaseResources();
                wasPlayingBeforeToggle = false;
            } else if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_TOGGLE_PLAYBACK)) {
                togglePlayback();
                wasPlayingBeforeToggle = isPlaying();
            } else  if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_PLAY_PAUSE)) {
                togglePlayPause();
            } else if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_OPEN_MAIN)) {
                service.openMainActivity(RadioPlayerService.this.getApplicationContext());
            } else if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_NEXT)) {
                moveToNextIndex();
            } else if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_PREVIOUS)) {
                moveToPreviousIndex();
            } else if (TextUtils.equals(intent.getAction(), RadioPlayerService.ACTION_SHUFFLE)) {
                toggleShuffleWithToast();
            } else if (TextUtils.equals(intent.getAction(), "")) {
                service.setPlaying(true);
            } else if (TextUtils.equals(intent.getAction(), "")) {
                service.setPlaying(false);
            }
            System.gc();
        }
        @Override
        public void skipToNext() {
            super.skipToNext();
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.rebuildNotification();
            if (service.bigViews != null)
                service.bigViews.setProgressBar(R.id.ll_aNg2, 100, 100, false);
            if (service.smallViews != null)
                service.smallViews.setProgressBar(R.id.ll_aNg2, 100, 100, false);
            service.playerHelper.stop();
        }
        @Override
        public void shutdown() {
            super.shutdown();
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.releaseResources();
        }
        @Override
        public void onPaused() {
            super.onPaused();
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.updateIcon(R.drawable.flagwelcomexpnd);
            if (isProgressActive()) {
                stopProgressUpdates();
            }
            service.playerHelper.stop();
        }
        @Override
        public void toggleShuffleWithToast() {
            super.toggleShuffleWithToast();
            reportProgress();
        }
        @Override
        public void moveToPreviousIndex() {
            super.moveToPreviousIndex();
            reportProgress();
        }
        @Override
        public void onPlaying() {
            super.onPlaying();
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.updateIcon(R.drawable.pluscontrolncod);
            service.playerHelper.start();
        }
        @Override
        public void onRepeatModeChanged(int repeatMode) {
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.rebuildNotification();
            service.updateIcon(-1);
            updatePlaybackState();
        }
        @Override
        public void updatePlaybackState(boolean isSkipSilenceAvailable) {
            super.updatePlaybackState(isSkipSilenceAvailable);
            exoPlayer.setVolume(1.0f);
        }
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }
        @Override
        public void onProgress(int current, int max, int cached, String ratioText) {
            updateProgress(current, max, cached, ratioText);
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (service.playing) {

                service.rebuildNotification();

                if (service.bigViews != null) {
                    service.bigViews.setProgressBar(R.id.ll_aNg2, max, current, false);
                    service.bigViews.setTextViewText(R.id.rv_apf6,
                            SpeedFormatter.formatTime(current)
                                    + "" + SpeedFormatter.formatTime(max));
                }
                if (service.smallViews != null)
                    service.smallViews.setProgressBar(R.id.ll_aNg2, max, current, false);

                service.updateIcon(-1);
            }
        }
        @Override
        public void onSeekProcessed() {
        }
        @Override
        public void onThumbnailReady(Bitmap bitmap) {
            super.onThumbnailReady(bitmap);
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            if (bitmap != null) {
                service.rebuildNotification();
                if (service.smallViews != null)
                    service.smallViews.setImageViewBitmap(R.id.fl_aIJ0, bitmap);
                if (service.bigViews != null)
                    service.bigViews.setImageViewBitmap(R.id.fl_aIJ0, bitmap);

                service.updateIcon(-1);
            }
        }
        @Override
        public void onStreamResolved(@NonNull PlayQueueItem item, @Nullable StreamInfo info) {
            super.onStreamResolved(item, info);
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;
            service.rebuildNotification();
            service.updateIcon(-1);
            updateMetadata();
        }
        @Override
        public void release() {
            super.release();
            RadioPlayerService service = serviceRef.get();
            if (service == null) return;

            if (service.smallViews != null)
                service.smallViews.setImageViewBitmap(R.id.fl_aIJ0, null);

            if (service.bigViews != null)
                service.bigViews.setImageViewBitmap(R.id.fl_aIJ0, null);
        }

        /**
         * Static entry point used by releaseResources to detach the listener through the private
         * clearController.
         */
        static void releaseController(RadioPlayer player) {
            player.clearController();

        }

    }
    @Override
    public void onCreate() {
        this.rebuildNotification();
        this.notificationManager = (NotificationManager) this.getSystemService("");
        this.playerHelper = new NotificationHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("", "", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0L});
            channel.setSound(null,null);
            this.notificationManager.createNotificationChannel(channel);
            this.notificationBuilder.setChannelId("");
            this.startForeground(RadioPlayerService.NOTIFICATION_ID, this.notificationBuilder.build());
        }
        player = new RadioPlayer(this);
        player.ensurePlayer();
        this.binder = new PlayerBinder(player);
        this.playing = true;
        registerControlReceiver();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player != null && intent != null) {
            player.loadPlaylistFromIntent(intent);
        }
        return Service.START_NOT_STICKY;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    @Override
    public void onDestroy() {
            if (controlReceiver != null) {
                unregisterReceiver(controlReceiver);
            }
        releaseResources();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    /**
     * Replaces the builder and both RemoteViews, so any earlier view reference held elsewhere
     * stops affecting the posted notification.
     */
    private void rebuildNotification() {
        notificationBuilder = createNotification();
    }
    /**
     * Creates the small and big layouts, binds their click intents and content, and wraps them in
     * an ongoing, public, max-priority builder. The channel id argument is the app-name string.
     */
    private NotificationCompat.Builder createNotification() {
         smallViews =
                new RemoteViews("", R.layout.lessrespectslsh);
        bigViews =
                new RemoteViews("", R.layout.muchaverageqot);
        bindClickIntents(smallViews);
        bindClickIntents(bigViews);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, AppUiUtils.getStringById(R.string.app_name))
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.longconflictsmll)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCustomContentView(smallViews)
                        .setCustomBigContentView(bigViews);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }
    /**
     * Registers the receiver with the highest priority for the two action strings shown. On
     * Android O and later the exported flag is passed explicitly.
     */
    private void registerControlReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        filter.addAction("");
        filter.setPriority(Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(controlReceiver, filter,
                    Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(controlReceiver, filter);
        }
    }
    /**
     * Teardown order: the helper is stopped, the listener gets its stopped callback before the
     * player is released, and the notification is cancelled. The references are then nulled before
     * the service leaves the foreground and stops itself. Null checks let a second call skip the
     * work already done.
     */
    private void releaseResources() {
        if (playerHelper != null) playerHelper.stop();
        if (player != null) {
            RadioPlayer.releaseController(player);
            player.release();
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        binder = null;
        player = null;
        playerHelper = null;
        stopForeground(true);
        stopSelf();
    }
    /**
     * The progress report right after the flag change makes onProgress redraw, or stop redrawing,
     * the notification at once. The player must still exist.
     */
    private void setPlaying(boolean playing) {
        this.playing = playing;
        player.reportProgress();
    }
    /**
     * Fills one view with artwork, title, uploader and repeat icon. Without a playlist only the
     * text and repeat icon are set. A thumbnail URL without the marker string is treated as a
     * local file path; otherwise it is loaded as given. Both loads are scaled to 100 by 100, and
     * their bitmap is set on the view asynchronously, so it shows only after the next post.
     */
    private void updateContent(RemoteViews rv) {
            if (player == null || rv == null) return;
            if (player.getPlaylist() != null) {
                player.getPlaylist().getIndex();
                if (player.getThumbnailUrl() != null && !player.getThumbnailUrl().contains(ConfigHelper.decryptAes("",""))) {
                    File songDir = new File(player.getThumbnailUrl());
                    String path = songDir.getAbsolutePath();
                    Glide.with(this)
                            .load(path).apply(new RequestOptions().override(100, 100))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The cast assumes Glide delivers a BitmapDrawable for this
                                    // source.
                                    BitmapDrawable drawable = (BitmapDrawable) resource;
                                    rv.setImageViewBitmap(R.id.fl_aIJ0, drawable.getBitmap());
                                }
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    if (player.getThumbnailUrl() != null) {
                        Glide.with(this)
                                .load(player.getThumbnailUrl()).apply(new RequestOptions().override(100, 100))
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        BitmapDrawable drawable = (BitmapDrawable) resource;
                                        rv.setImageViewBitmap(R.id.fl_aIJ0, drawable.getBitmap());
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                    }
                }
            }
            // Title, uploader and repeat icon are set at once, so they appear in the first post
            // even before the artwork arrives.
            rv.setTextViewText(R.id.rv_alj4, player.getTitle());
            rv.setTextViewText(R.id.ll_alZ7, player.getUploader());
            updateRepeatIcon(rv, player.getRepeatModeWithShuffle());
    }
    /**
     * Maps an ExoPlayer repeat mode to its stock icon through setInt, using the method name from
     * ConfigHelper. Any other mode leaves the icon as it was.
     */
    private void updateRepeatIcon(RemoteViews rv, int mode) {
        String setDrawable= ConfigHelper.decryptAes("","");
        switch (mode) {
            case com.google.android.exoplayer2.Player.REPEAT_MODE_OFF:
                rv.setInt(R.id.rv_apb9, setDrawable,com.google.android.exoplayer2.ui.R.drawable.exo_controls_repeat_off);
                break;
            case com.google.android.exoplayer2.Player.REPEAT_MODE_ONE:
                rv.setInt(R.id.rv_apb9, setDrawable,com.google.android.exoplayer2.ui.R.drawable.exo_controls_repeat_one);
                break;
            case com.google.android.exoplayer2.Player.REPEAT_MODE_ALL:
                rv.setInt(R.id.rv_apb9, setDrawable,com.google.android.exoplayer2.ui.R.drawable.exo_controls_repeat_all);
                break;
        }
    }
    /**
     * NEW_TASK is added only below Android N; on later versions the intent's existing flags are
     * used unchanged.
     */
    public void openMainActivity(Context context) {
        Intent goToMainIntent = UIHelper.createMainIntentAlt(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            goToMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(goToMainIntent);
    }
    @SuppressLint("WrongConstant")
    private void bindClickIntents(RemoteViews rv) {
        Intent goToMainIntent = UIHelper.createMainIntentAlt(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            goToMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final TaskStackBuilder stack = TaskStackBuilder.create(this);
        stack.addNextIntentWithParentStack(goToMainIntent);

        PendingIntent playIntent;
        PendingIntent pauseIntent;
        PendingIntent goToMainActivityIntent;
        PendingIntent nextIntent;
        PendingIntent previousIntent;
        PendingIntent shuffleIntent;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S) {

            playIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_TOGGLE_PLAYBACK),
                    PendingIntent.FLAG_IMMUTABLE);
            pauseIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_CLOSE),
                    PendingIntent.FLAG_IMMUTABLE);
            goToMainActivityIntent = stack.getPendingIntent(100, PendingIntent.FLAG_IMMUTABLE);
            nextIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_NEXT),
                    PendingIntent.FLAG_IMMUTABLE);
            shuffleIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_SHUFFLE),
                    PendingIntent.FLAG_IMMUTABLE);
            previousIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_PREVIOUS),
                    PendingIntent.FLAG_IMMUTABLE);
        }else{
            playIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_TOGGLE_PLAYBACK),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            pauseIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_CLOSE),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            goToMainActivityIntent = stack.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT);
            nextIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_NEXT),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            shuffleIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_SHUFFLE),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            previousIntent = PendingIntent.getBroadcast(this, RadioPlayerService.NOTIFICATION_ID,
                    new Intent(ACTION_PREVIOUS),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }


        rv.setOnClickPendingIntent(R.id.ll_akb1, playIntent);
        rv.setOnClickPendingIntent(R.id.ll_abw9, pauseIntent);
        rv.setOnClickPendingIntent(R.id.sp_aqD4, goToMainActivityIntent);
        rv.setOnClickPendingIntent(R.id.rv_apb9, nextIntent);
        rv.setOnClickPendingIntent(R.id.iv_aLL5, shuffleIntent);
        rv.setOnClickPendingIntent(R.id.ll_aCX4, previousIntent);

        // Content is filled last, so every freshly built view has its text and icons before the
        // first post.
        updateContent(rv);
    }
    /**
     * Synchronized because ticks, thumbnails and state callbacks can all repost. -1 means repost
     * with no icon change. Exceptions from notify are ignored, so a failed post does not crash the
     * player.
     */
    private synchronized void updateIcon(int resId) {
        if (notificationBuilder == null) return;
        if(resId!=-1){
            if (smallViews != null)
                smallViews.setImageViewResource(R.id.ll_akb1, resId);
            if (bigViews != null)
                bigViews.setImageViewResource(R.id.ll_akb1, resId);
        }
        if (notificationManager != null && notificationBuilder != null) {
            try {
                notificationManager.notify(RadioPlayerService.NOTIFICATION_ID, notificationBuilder.build());
            } catch (Exception e) {
            }
        }
    }
    /**
     * Applies an alpha from 0 to 255 to the play, previous and shuffle buttons in whichever views
     * exist.
     */
    private void setViewAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (smallViews != null)
            smallViews.setInt(R.id.ll_akb1, setIntMethodName, alpha);
        if (bigViews != null)
            bigViews.setInt(R.id.ll_akb1, setIntMethodName, alpha);
        if (smallViews != null)
            smallViews.setInt(R.id.ll_aCX4, setIntMethodName, alpha);
        if (bigViews != null)
            bigViews.setInt(R.id.ll_aCX4, setIntMethodName, alpha);
        if (smallViews != null)
            smallViews.setInt(R.id.iv_aLL5, setIntMethodName, alpha);
        if (bigViews != null)
            bigViews.setInt(R.id.iv_aLL5, setIntMethodName, alpha);
    }

    /**
     * Each action is the package name followed by a string from ConfigHelper. These values are
     * shared by the intent filter, the PendingIntents and onNoisyIntent.
     */
    public static final String ACTION_CLOSE= AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");
    public static final String ACTION_TOGGLE_PLAYBACK = AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");
    public static final String ACTION_OPEN_MAIN =  AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");
    public static final String ACTION_NEXT = AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");
    public static final String ACTION_PREVIOUS =  AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");
    public static final String ACTION_SHUFFLE =  AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");
    public static final String ACTION_PLAY_PAUSE = AppPaths.PACKAGE_NAME+ConfigHelper.decryptAes("","");


    {
        // Reads the saved width and height, each defaulting to 1, and the player-showing flag,
        // defaulting to false, when the first listed action arrives.
        controlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("")) {
                    int width = (Integer) PrefsStore.getPref(context, AppConstants.KEY_WIDTH, 1);
                    int height = (Integer) PrefsStore.getPref(context, AppConstants.KEY_HEIGHT, 1);
                    boolean playerShowing = PrefsUtils.getBoolean(context, AppConstants.KEY_PLAYER_SHOWING, false);
                } else if (action.equals("")) {
                }
            }
        };
    }
}
