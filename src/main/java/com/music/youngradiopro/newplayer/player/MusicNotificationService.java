/*
 * Runs music playback as a foreground service whose custom notification carries the transport
 * controls. onCreate builds the notification, creates its channel and sets up the PlaybackListener
 * controller, the binder, a screen-off receiver, media button handling and an RxBus subscription
 * that starts or stops the sleep timer. Notification buttons send broadcast actions that the
 * listener's filter accepts and onPauseBroadcast dispatches. Player callbacks in the listener
 * rebuild the RemoteViews through the static accessors, fill in progress or artwork, then post
 * through updateNotificationIcon. The static NOTIFICATION_ID is used for posting, cancelling and
 * PendingIntent request codes alike.
 */
package com.music.youngradiopro.newplayer.player;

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
import android.net.Uri;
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
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.newplayer.player.helper.NotificationHelper;
import com.music.youngradiopro.newplayer.player.helper.SpeedFormatter;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.MediaButtonController;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Lifecycle: onCreate sets everything up, onStartCommand forwards each start intent to the
 * listener, and onDestroy tears down. stopPlaybackService can also run earlier from ACTION_STOP or
 * shutdown; its null checks let onDestroy call it a second time without touching released parts.
 */
public class MusicNotificationService extends Service {

    // RemoteViews.setInt 调用的方法名
    private final String alphaMethodName = ConfigHelper.decryptAes("", "");

    /**
     * Each action is the package name plus a suffix. The notification's PendingIntents broadcast
     * these, and addFilterActions in the listener registers them, so a new button needs both an
     * entry here and one in the filter.
     */
    public static final String ACTION_STOP = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_PLAY_PAUSE = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_OPEN_PLAYER = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_PREVIOUS = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_NEXT = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_SHUFFLE = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_PAUSE = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String ACTION_REFRESH_LIST = AppPaths.packageName + ".ACTION_REFRESH_LIST";

    /**
     * Static, so it outlives one service instance within the process and keeps growing: onCreate
     * on O+ and every handleIntentExtras add 1 before posting.
     */
    private static int NOTIFICATION_ID = 123789;
    /**
     * Still null while onCreate's first rebuildNotification runs, and set back to null by
     * stopPlaybackService; updateRemoteViews and the sleep timer's completion check it before use.
     */
    private PlaybackListener listener;
    private NotificationManager notificationManager;
    /**
     * Null until onCreate creates PlayerBinder and again after stopPlaybackService, so onBind can
     * hand back null outside that window.
     */
    private IBinder binder;


    private NotificationHelper playbackHelper;
    /**
     * Both views are replaced on every rebuildNotification, so any change made to them before a
     * rebuild is lost; the listener callbacks therefore rebuild first and then set progress or
     * artwork.
     */
    private RemoteViews bigView;
    private RemoteViews smallView;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Starts true in onCreate and follows screen on/off broadcasts through applyScreenState;
     * onProgress skips all notification work while it is false.
     */
    private boolean notificationVisible;
    private CompositeSubscription subscriptions;
    /**
     * Set by createMediaSource when a video stream is selected and read by onProgress to decide
     * which stream id to submit in prefetchStream.
     */
    private String currentStreamId;

    @Override
    public IBinder onBind(final Intent intent) {
        // Returns the current binder, which wraps the listener created in onCreate.
        return binder;
    }


    @Override
    public void onCreate() {
        // 创建通知
        rebuildNotification();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        playbackHelper = new NotificationHelper(this);

        // 构建通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Starting from the static 123789, the first creation on O+ posts under 123790.
            NOTIFICATION_ID = NOTIFICATION_ID + 1;

            //创建通知频道
            String id = "123";
            String name = "aa";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    id, name, importance);
            // High importance keeps the controls prominent, while vibration and sound are switched
            // off so the frequent progress re-posts do not alert the user.
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder.setChannelId(id);

            //启动前台服务
            startForeground(NOTIFICATION_ID,
                    notificationBuilder.build());
        }

        // initialize runs before the binder is created, so a client that binds gets a ready
        // controller.
        listener = new PlaybackListener(this);
        listener.initialize();
        binder = new PlayerBinder(listener);
        notificationVisible = true;

        // This receiver only handles screen-off and may launch the lock-screen activity; the
        // listener also receives screen on/off, but uses them to toggle notification updates.
        registerScreenReceiver();

        MediaButtonController.getInstance().init(this);

        // Only the two literal event strings are acted on and any other bus event is ignored.
        // Observing on the main thread keeps timer start and dispose on one thread, and adding it
        // to the composite lets onDestroy's unsubscribeAll end it.
        addSubscription(RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object stringEvent) {
                if (stringEvent.equals("TIME_SLEEP_TIME_START")) {
                    startSleepTimer();
                } else if (stringEvent.equals("TIME_SLEEP_TIME_STOP")) {
                    // Stopping only disposes the countdown; the stored seconds stay as last
                    // written, unlike resetSleepTimer which also zeroes the preferences.
                    if (sleepTimerSubscription != null && !sleepTimerSubscription.isDisposed())
                        sleepTimerSubscription.dispose();
                }
            }
        }).subscribe(RxBus.defaultHandler()));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is not forwarded. Each forwarded intent makes handleIntentExtras re-post
        // the notification under a new id.
        if (listener != null && intent != null)
            listener.handleIntentExtras(intent);
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY; // 2
    }


    @Override
    public void onDestroy() {
        // The receiver is unregistered first so no screen-off launch can happen mid-teardown; the
        // sleep timer is reset before the player is released so its completion cannot toggle a
        // released player.
        if (screenReceiver != null)
            unregisterReceiver(screenReceiver);
        resetSleepTimer();
        unsubscribeAll();
        // Releases the player, cancels the notification and leaves the foreground state.
        stopPlaybackService();
        // Undoes the init made in onCreate.
        MediaButtonController.getInstance().release(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    //创建通知
    private NotificationCompat.Builder createNotification() {
        //获取视图并绑定点击操作
        smallView = new RemoteViews("com.music.youngradiopro", R.layout.hostrs);
        bigView = new RemoteViews("com.music.youngradiopro", R.layout.edgenetworkoffc);
        bindPendingIntents(smallView);
        bindPendingIntents(bigView);
        // Ongoing keeps the notification from being swiped away; public visibility shows it on the
        // lock screen. Priority matters only below O, where there are no channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "123")
                .setOngoing(true)
                .setSmallIcon(R.drawable.longconflictsmll)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCustomContentView(smallView)
                .setCustomBigContentView(bigView);
        // 将优先级设置为最大
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    /**
     * 设置亮屏广播
     */
    private void registerScreenReceiver() {
        // Only screen on and off are added, but onReceive acts on screen off alone.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.setPriority(Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The three-argument registerReceiver exists from O onward; older versions use the
            // two-argument form. The broadcasts are sent by the system.
            registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * Initialized when the service object is constructed, so it is non-null when onCreate
     * registers it and when onDestroy unregisters it.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action) && TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                        // Both preferences default to 1. Mode 1 or -1 allows the lock-screen
                        // player, mode 2 forbids it, and any other mode allows it only when the
                        // switch value is 0; for example mode 3 with switch 0 allows it, mode 3
                        // with switch 1 does not.
                        int mPlayScreen = (int) PrefsStore.getPref(context, AppConstants.KEY_LOCK_SCREEN_MODE, 1);
                        int mWifiPlay = (int) PrefsStore.getPref(context, AppConstants.KEY_LOCK_SCREEN_SWITCH, 1);
                        boolean isPlayScreen;
                        if (mPlayScreen == 1 || mPlayScreen == -1) {
                            isPlayScreen = true;
                        } else if (mPlayScreen == 2) {
                            isPlayScreen = false;
                        } else {
                            isPlayScreen = mWifiPlay == 0;
                        }
                        // Background play must also be on; ACTION_STOP in onPauseBroadcast turns
                        // this preference off, so stopping from the notification also stops the
                        // lock-screen launch.
                        boolean iSBackGround = PrefsUtils.getBoolean(context, AppConstants.KEY_BACKGROUND_PLAY, false);
                        if (isPlayScreen && iSBackGround) {
                            Intent i = new Intent(context, LockScreenPlayerActivity.class);
                            // Starting an activity from a service context requires a new task.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };


    /**
     * @param buildingView 自定义通知视图
     */
    private void bindPendingIntents(RemoteViews buildingView) {

        // Below N the main intent gets NEW_TASK, matching openApp.
        final Intent i = UIHelper.getMainIntent(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Adding the main intent with its parent stack gives the activity opened from the
        // notification a proper back stack.
        final TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntentWithParentStack(i);

        PendingIntent p_a_x_y_controlAction3;
        PendingIntent p_a_x_y_controlAction4;
        PendingIntent p_a_x_y_controlAction5;
        PendingIntent p_a_x_y_controlAction6;
        PendingIntent p_a_x_y_controlAction7;
        PendingIntent p_a_x_y_controlAction9;

        // From S a PendingIntent must declare mutability or creation fails; these intents carry
        // only a fixed action, so immutable fits. All broadcasts share request code
        // NOTIFICATION_ID, and they stay distinct because their actions differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            p_a_x_y_controlAction3 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_PLAY_PAUSE), PendingIntent.FLAG_IMMUTABLE);
            p_a_x_y_controlAction4 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE);
            // The content intent uses its own request code 100 and opens the app directly rather
            // than broadcasting ACTION_OPEN_PLAYER.
            p_a_x_y_controlAction5 = taskStackBuilder.getPendingIntent(100, PendingIntent.FLAG_IMMUTABLE);
            p_a_x_y_controlAction6 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_PREVIOUS), PendingIntent.FLAG_IMMUTABLE);
            p_a_x_y_controlAction7 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_SHUFFLE), PendingIntent.FLAG_IMMUTABLE);
            p_a_x_y_controlAction9 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_NEXT), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before S, UPDATE_CURRENT replaces the extras of a matching PendingIntent created
            // earlier.
            p_a_x_y_controlAction3 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_PLAY_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT);
            p_a_x_y_controlAction4 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_STOP), PendingIntent.FLAG_UPDATE_CURRENT);
            p_a_x_y_controlAction5 = taskStackBuilder.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT);
            p_a_x_y_controlAction6 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_PREVIOUS), PendingIntent.FLAG_UPDATE_CURRENT);
            p_a_x_y_controlAction7 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_SHUFFLE), PendingIntent.FLAG_UPDATE_CURRENT);
            p_a_x_y_controlAction9 = PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_NEXT), PendingIntent.FLAG_UPDATE_CURRENT);

        }

        // Click targets: ll_akb1 sends play/pause, ll_abw9 stop, sp_aqD4 opens the app, rv_apb9
        // sends ACTION_PREVIOUS, iv_aLL5 ACTION_SHUFFLE and ll_aCX4 ACTION_NEXT. rv_apb9 also
        // shows the repeat icon set by setRepeatIcon.
        buildingView.setOnClickPendingIntent(R.id.ll_akb1, p_a_x_y_controlAction3);
        buildingView.setOnClickPendingIntent(R.id.ll_abw9, p_a_x_y_controlAction4);
        buildingView.setOnClickPendingIntent(R.id.sp_aqD4, p_a_x_y_controlAction5);
        buildingView.setOnClickPendingIntent(R.id.rv_apb9, p_a_x_y_controlAction6);
        buildingView.setOnClickPendingIntent(R.id.iv_aLL5, p_a_x_y_controlAction7);
        buildingView.setOnClickPendingIntent(R.id.ll_aCX4, p_a_x_y_controlAction9);
        // Fills title, uploader, artwork and repeat icon after the click bindings; this does
        // nothing while listener is null.
        updateRemoteViews(buildingView);
    }


    private void stopPlaybackService() {
        if (playbackHelper != null) {
            // The helper is updated before it is nulled below.
            playbackHelper.update();
        }

        if (listener != null) {
            // releasePlayer tells any attached UI listener the player stopped and detaches it
            // before the controller itself is released.
            PlaybackListener.releasePlayer(listener);
            listener.release();
        }

        if (notificationManager != null) {
            // Only the current NOTIFICATION_ID is cancelled; stopForeground(true) below also
            // removes the foreground notification.
            notificationManager.cancel(NOTIFICATION_ID);
        }

        // Nulling these makes a repeated call skip the release steps; stopSelf then leads to
        // onDestroy when no client is still bound.
        binder = null;
        listener = null;
        playbackHelper = null;
        stopForeground(true);
        stopSelf();
    }

    /**
     * Launches the main screen from any context; below N it needs NEW_TASK because the context may
     * not be an activity.
     */
    public void openApp(Context context) {
        final Intent i = UIHelper.getMainIntent(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
        // Below S the shade is collapsed with CLOSE_SYSTEM_DIALOGS; from S apps may no longer send
        // that broadcast, so it is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }


    //重置播放时间定时器
    private void resetSleepTimer() {
        if (sleepTimerSubscription != null && !sleepTimerSubscription.isDisposed()) {
            sleepTimerSubscription.dispose();
        }
        // Writing 0 seconds makes a later startSleepTimer return at once until a new duration is
        // stored; the option and skip-pause flag go back to their defaults as well.
        PrefsUtils.putLong(this, AppConstants.SLEEP_TIMER_SECONDS, 0L);
        PrefsUtils.putInt(this, AppConstants.SLEEP_TIMER_OPTION, 0);
        PrefsUtils.putBoolean(this, AppConstants.KEY_SLEEP_SKIP_PAUSE, false);
    }


    /**
     * Changes only the current views on the play/pause, next and shuffle targets; nothing shows
     * until the next notify, and the next rebuildNotification discards the change.
     */
    private void setNotificationAlpha(@IntRange(from = 0, to = 255) final int alpha) {
        if (smallView != null) {
            smallView.setInt(R.id.ll_akb1, alphaMethodName, alpha);
        }
        if (bigView != null) {
            bigView.setInt(R.id.ll_akb1, alphaMethodName, alpha);
        }

        if (smallView != null) {
            smallView.setInt(R.id.ll_aCX4, alphaMethodName, alpha);
        }
        if (bigView != null) {
            bigView.setInt(R.id.ll_aCX4, alphaMethodName, alpha);
        }

        if (smallView != null) {
            smallView.setInt(R.id.iv_aLL5, alphaMethodName, alpha);
        }
        if (bigView != null) {
            bigView.setInt(R.id.iv_aLL5, alphaMethodName, alpha);
        }

    }

    protected void addSubscription(final rx.Subscription m) {
        // Null subscriptions are ignored and the composite is created lazily on first use.
        if (m == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(m);
    }

    public void unsubscribeAll() {
        if (subscriptions != null) {
            // clear unsubscribes every held subscription but leaves the composite usable for later
            // adds.
            subscriptions.clear();
        }
    }

    /**
     * Player controller for the service; each callback fetches the service from serviceRef and
     * returns early if it is gone, then uses the static accessors to reach its private state.
     */
    public class PlaybackListener extends BasePlayerController {
        private WeakReference<MusicNotificationService> serviceRef;
        private playback.PlaybackListener infoListener;

        PlaybackListener(MusicNotificationService service) {
            super(service);
            serviceRef = new WeakReference<>(service);
        }

        /**
         * Attaches a UI listener; the three calls after it push the current track, playback state
         * and timer state at once so the new listener does not wait for the next change.
         */
        public void setPlayer2(final playback.PlaybackListener l) {
            MusicNotificationService service = serviceRef.get();
            if (service != null) {
                infoListener = l;
            }
            updateTrackInfo();
            publishPlaybackState();
            onTimerTick();
        }

        private void updateTrackInfo() {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // The UI listener is told first, then the playing song is synced and the media button
            // metadata receives the title with its suffix stripped and the player's duration.
            if (infoListener != null && currentItem != null) {
                infoListener.onTrackChanged(currentItem);
            }
            if (currentItem != null) {
                PlaylistUtils.syncPlayingSong(currentItem);
                // Metadata is skipped without a title or a player.
                if (currentItem.getTitle() != null && player != null) {
                    MediaButtonController.getInstance().updateMetadata(
                            service,
                            com.music.youngradiopro.util.DownloadManager2.getInstance().stripSuffix(currentItem.getTitle()),
                            player.getDuration()
                    );
                }
            }
        }

        private void publishPlaybackState() {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Needs player and playlist, since the repeat mode, shuffle flag and parameters are
            // read from them.
            if (infoListener != null && player != null && playlist != null) {
                infoListener.onPlaybackStateChanged(playbackState, resolveRepeatMode(), playlist.isShuffled(), getPlaybackParameters());
            }
        }

        /**
         * @param progress 当前进度
         * @param duration 总时长
         * @param buffered 缓冲
         * @param currentPos 格式化后的当前位置
         */
        private void publishProgress(int progress, int duration, int buffered, String currentPos) {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            if (infoListener != null) {
                infoListener.updateProgress(progress, duration, buffered, currentPos);
            }
        }


        @Override
        public void setPlaybackState(int playbackState) {
            // The base class stores the state first, so the published value is the new one.
            super.setPlaybackState(playbackState);
            publishPlaybackState();
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            // Republishes so listeners see the new speed or pitch together with the state.
            super.onPlaybackParametersChanged(playbackParameters);
            publishPlaybackState();
        }


        @Override
        protected void addFilterActions(IntentFilter imf) {
            super.addFilterActions(imf);
            imf.addAction(ACTION_STOP);
            imf.addAction(ACTION_PLAY_PAUSE);
            imf.addAction(ACTION_OPEN_PLAYER);
            imf.addAction(ACTION_PREVIOUS);
            imf.addAction(ACTION_SHUFFLE);
            imf.addAction(ACTION_NEXT);
            imf.addAction(ACTION_PAUSE);
            imf.addAction(Intent.ACTION_SCREEN_ON);
            imf.addAction(Intent.ACTION_SCREEN_OFF);
            imf.addAction(Intent.ACTION_HEADSET_PLUG);
        }


        @Override
        public void shutdown() {
            // After the base shutdown the whole service is stopped, including the notification and
            // foreground state.
            super.shutdown();
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            callStopService(service);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            super.onPositionDiscontinuity(reason);
        }


        @Override
        public void onThumbnailLoaded(final Bitmap bitmap) {
            // A null bitmap keeps the artwork already shown.
            super.onThumbnailLoaded(bitmap);
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            // Rebuilding must come before setting the bitmap, because the rebuild replaces both
            // views and would drop it.
            refreshNotification(service);
            if (getSmallView(service) != null) {
                getSmallView(service).setImageViewBitmap(R.id.fl_aIJ0, bitmap);
            }
            if (getBigView(service) != null) {
                getBigView(service).setImageViewBitmap(R.id.fl_aIJ0, bitmap);
            }
            // -1 re-posts without changing the play/pause icon.
            updateNotificationIconFrom(service, -1);
        }


        @Override
        public MediaSource createMediaSource(final PlayQueueItem stream,
                                              final StreamInfo info) {
            // Returns null when the service is gone, so no source is built.
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return null;
            }
            // A negative index means no usable video stream, and playback falls back to a URL from
            // the item or from info.
            int vindex = com.music.youngradiopro.newplayer.util.StreamSelector.findBestVideoIndex(
                    info.getVideoStreams());
            if (vindex < 0) {
                // Non-podcast items without a URL have nothing to play.
                if (!stream.isPodcast() && stream.getUrl().isEmpty()) {
                    return null;
                }
                // Quality defaults to 1 and the wifi-only flag to true.
                int wlanQuality = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_QUALITY, 1);
                boolean wlanTo = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_QUALITY_WIFI_ONLY, true);
                // With quality 1, wifi-only set and a URL in info, the item's URL is replaced by
                // info's, its cache entry is refreshed when it is http, and that URL is played.
                if (wlanQuality == 1 && wlanTo) {
                    if (info.getUrl() != null) {
                        if (!stream.getUrl().contains("")) {
                            stream.url = info.getUrl();
                            if (info.getUrl().contains("http"))
                                com.music.youngradiopro.newplayer.util.VideoCache.refreshCache(info.getId(), info.getUrl());
                            return buildMediaSource(info.getUrl(), null);
                        }
                        if (stream.getUrl().contains("http"))
                            com.music.youngradiopro.newplayer.util.VideoCache.refreshCache(info.getId(), stream.getUrl());
                        return buildMediaSource(stream.getUrl(), null);
                    }
                    if (stream.getUrl().contains("http"))
                        com.music.youngradiopro.newplayer.util.VideoCache.refreshCache(info.getId(), stream.getUrl());
                    return buildMediaSource(stream.getUrl(), null);
                } else {
                    // Any other quality setting plays info's URL.
                    if (stream.getUrl().contains("http"))
                        com.music.youngradiopro.newplayer.util.VideoCache.refreshCache(info.getId(), stream.getUrl());
                    return buildMediaSource(info.getUrl(), null);
                }
            }

            // The selected stream's content is stored in the static pendingId that onProgress
            // reads later, and the stream id is recorded for prefetchStream.
            Stream streamm = com.music.youngradiopro.newplayer.util.StreamSelector.selectBestStream(info);
            com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource.pendingId = streamm.getContent();
            setCurrentStreamId(MusicNotificationService.this, info.getId());
            com.music.youngradiopro.newplayer.util.VideoCache.refreshCache(info.getId(), streamm.getContent());
            return buildMediaSource(streamm.getContent(), null);
        }


        @Override
        public void onProgress(final int progress,
                               final int duration,
                               final int buffered, final String currentPos) {
            // Progress reaches the UI listener even when the notification is hidden.
            publishProgress(progress, duration, buffered, currentPos);
            try {
                // Once progress passes 3000 on an http stream, prefetchStream is called on every
                // tick; its lastUrl check keeps the submission to one per stream id, and any
                // exception is swallowed so progress updates continue.
                if (!TextUtils.isEmpty(com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource.pendingId)) {
                    if (com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource.pendingId.contains("http")) {
                        if (progress > 3000) {
                            Uri.parse(com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource.pendingId).getScheme();
                            prefetchStreamFrom(MusicNotificationService.this, getCurrentStreamId(MusicNotificationService.this), com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource.pendingId);
                        }
                    }
                }
            } catch (Exception w) {
            }
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // While the screen is off only the UI listener gets progress.
            if (!isNotificationVisible(service)) {
                return;
            }

            // Each visible tick rebuilds both views from scratch, which re-binds clicks and
            // restarts the thumbnail load, and then overlays progress.
            refreshNotification(service);
            if (getBigView(service) != null) {
                getBigView(service).setProgressBar(R.id.ll_aNg2, duration, progress, false);
                // The big view also shows the elapsed and total time, each passed through
                // SpeedFormatter.formatTime and joined by a slash.
                getBigView(service).setTextViewText(R.id.rv_apf6, SpeedFormatter.formatTime(progress) + " / " + SpeedFormatter.formatTime(duration));
            }
            if (getSmallView(service) != null) {
                getSmallView(service).setProgressBar(R.id.ll_aNg2, duration, progress, false);
            }
            // Posts the rebuilt views under the current NOTIFICATION_ID.
            updateNotificationIconFrom(service, -1);
        }

        public void clearPlayer(playback.PlaybackListener l) {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // The listener is detached only if it is the one attached, so an older UI cannot
            // remove a newer one.
            if (infoListener == l) {
                infoListener = null;
            }
        }

        private void releaseCurrentPlayer() {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            if (infoListener != null) {
                // onPlayerStopped is sent before the reference is dropped.
                infoListener.onPlayerStopped();
                infoListener = null;
            }
        }

        static void releasePlayer(PlaybackListener p) {
            p.releaseCurrentPlayer();
        }


        @Override
        public void stopTimerIfRunning() {
            super.stopTimerIfRunning();
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Sets the play/pause target to suchsentencemos and re-posts before cancelling any
            // active timer and updating the helper.
            updateNotificationIconFrom(service, R.drawable.suchsentencemos);
            if (isTimerActive()) {
                cancelTimer();
            }
            getPlaybackHelper(service).update();
        }

        @Override
        public void resumeTimerIfStopped() {
            super.resumeTimerIfStopped();
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Sets takeexpungeotpt on the play/pause target, re-posts, then shows the helper.
            updateNotificationIconFrom(service, R.drawable.takeexpungeotpt);
            getPlaybackHelper(service).show();
        }

        @Override
        public void onSeekProcessed() {
            //seek done
        }


        @Override
        public void onPauseBroadcast(Intent in) {
            super.onPauseBroadcast(in);
            // Intents without an action are ignored after the base class has handled them.
            String action = in != null ? in.getAction() : null;
            if (action == null) {
                return;
            }
            final MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }

            if (TextUtils.equals(in.getAction(), ACTION_STOP)) {
                // Stop also clears background play, which disables the lock-screen launch in
                // screenReceiver, and the service is torn down before wasPlaying is cleared.
                PrefsUtils.putBoolean(service, AppConstants.KEY_BACKGROUND_PLAY, false);
                callStopService(service);
                wasPlaying = false;
            } else if (TextUtils.equals(in.getAction(), ACTION_PLAY_PAUSE)) {
                togglePlayPauseRestart();
                // wasPlaying is read after the toggle so it records the new state.
                wasPlaying = isPlaying();
            } else if (TextUtils.equals(in.getAction(), ACTION_PAUSE)) {
                togglePlayback();
            } else if (TextUtils.equals(in.getAction(), ACTION_OPEN_PLAYER)) {
                service.openApp(MusicNotificationService.this.getApplicationContext());
            } else if (TextUtils.equals(in.getAction(), ACTION_PREVIOUS)) {
                toggleShuffle();
            } else if (TextUtils.equals(in.getAction(), ACTION_NEXT)) {
                playNextQuietly();
            } else if (TextUtils.equals(in.getAction(), ACTION_SHUFFLE)) {
                playPrevious();
            } else if (TextUtils.equals(in.getAction(), Intent.ACTION_SCREEN_ON)) {
                // Screen on/off only switches notification updates through applyScreenState.
                applyScreenState(service, true);
            } else if (TextUtils.equals(in.getAction(), Intent.ACTION_SCREEN_OFF)) {
                applyScreenState(service, false);
            }
            System.gc();
        }

        @Override
        public void onPlayRequested(boolean isStart) {
            super.onPlayRequested(isStart);
            // Volume is set back to full on every play request.
            player.setVolume(1.0f);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            System.out.print("");
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // The rebuild reapplies the repeat icon through updateRemoteViews and setRepeatIcon,
            // and the post shows it.
            refreshNotification(service);
            updateNotificationIconFrom(service, -1);
            publishPlaybackState();
        }

        @Override
        public void toggleShuffleAndNotify() {
            super.toggleShuffleAndNotify();
            // Shuffle changes publish state so the UI sees the new flag.
            publishPlaybackState();
        }

        @Override
        public void skipToNext() {
            super.skipToNext();
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            refreshNotification(service);
            if (getBigView(service) != null) {
                // Both progress bars are set to full, 100 of 100, after skipping.
                getBigView(service).setProgressBar(R.id.ll_aNg2, 100, 100, false);
            }
            if (getSmallView(service) != null) {
                getSmallView(service).setProgressBar(R.id.ll_aNg2, 100, 100, false);
            }
            getPlaybackHelper(service).update();
        }

        @Override
        public void playPrevious() {
            super.playPrevious();
            // The timer state is refreshed after a skip backward, the same as after a quiet skip
            // forward below.
            onTimerTick();
        }

        @Override
        public void playNextQuietly() {
            super.playNextQuietly();
            onTimerTick();
        }

        @Override
        public void handleIntentExtras(Intent intent) {
            super.handleIntentExtras(intent);
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }

            // Rebuilds the views and resets both progress bars to 0 of 100 for the new request.
            refreshNotification(service);
            if (getBigView(service) != null)
                getBigView(service).setProgressBar(R.id.ll_aNg2, 100, 0, false);
            if (getSmallView(service) != null)
                getSmallView(service).setProgressBar(R.id.ll_aNg2, 100, 0, false);

            // Each start command moves to a new id before startForeground: on O+ the first command
            // after onCreate goes from 123790 to 123791; below O it is the first foreground call,
            // at 123790. The PendingIntents built by the rebuild above still use the previous id
            // as request code.
            setNotificationId(getNotificationId() + 1);
            service.startForeground(getNotificationId(),
                    getNotificationBuilder(service).build());
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void ensureTimerRunning() {
            super.ensureTimerRunning();
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Re-posts once the timer is running so the notification reflects it.
            updateNotificationIconFrom(service, -1);
        }

        @Override
        public void loadThumbnail(String thumbnailUrl) {
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Rebuild and post happen before the base load, so the notification updates right
            // away; onThumbnailLoaded then sets the bitmap.
            refreshNotification(service);
            updateNotificationIconFrom(service, -1);
            super.loadThumbnail(thumbnailUrl);
        }

        @Override
        public void onStreamResolved(@NonNull PlayQueueItem playQueueItem, @Nullable StreamInfo playerInfo) {
            super.onStreamResolved(playQueueItem, playerInfo);
            MusicNotificationService service = serviceRef.get();
            // Notification work is skipped without a service, but updateTrackInfo still runs and
            // makes its own check.
            if (service != null) {
                refreshNotification(service);
                updateNotificationIconFrom(service, -1);
            }
            updateTrackInfo();
        }


        @Override
        public void release() {
            super.release();
            MusicNotificationService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // Artwork is cleared from both views after the base release, so a later post shows no
            // stale image.
            if (getSmallView(service) != null) {
                getSmallView(service).setImageViewBitmap(R.id.fl_aIJ0, null);
            }
            if (getBigView(service) != null) {
                getBigView(service).setImageViewBitmap(R.id.fl_aIJ0, null);
            }
        }
    }

    /**
     * Static accessors let PlaybackListener reach private fields and methods through the service
     * obtained from its weak reference.
     */
    static PlaybackListener getListener(MusicNotificationService s) {
        return s.listener;
    }

    static RemoteViews getBigView(MusicNotificationService s) {
        return s.bigView;
    }

    static NotificationHelper getPlaybackHelper(MusicNotificationService s) {
        return s.playbackHelper;
    }

    static NotificationCompat.Builder getNotificationBuilder(MusicNotificationService s) {
        return s.notificationBuilder;
    }

    static RemoteViews getSmallView(MusicNotificationService s) {
        return s.smallView;
    }

    static String getCurrentStreamId(MusicNotificationService s) {
        return s.currentStreamId;
    }

    static boolean isNotificationVisible(MusicNotificationService s) {
        return s.notificationVisible;
    }

    static void setCurrentStreamId(MusicNotificationService s, String id) {
        s.currentStreamId = id;
    }

    static void callStopService(MusicNotificationService s) {
        s.stopPlaybackService();
    }

    static void applyScreenState(MusicNotificationService s, boolean isOn) {
        s.setNotificationVisible(isOn);
    }

    static void refreshNotification(MusicNotificationService s) {
        s.rebuildNotification();
    }

    static void prefetchStreamFrom(MusicNotificationService s, String streamId, String url) {
        s.prefetchStream(streamId, url);
    }

    static void updateNotificationIconFrom(MusicNotificationService s, int resId) {
        s.updateNotificationIcon(resId);
    }

    /**
     * Reads the static id shared with bindPendingIntents, updateNotificationIcon and
     * stopPlaybackService.
     */
    static int getNotificationId() {
        return NOTIFICATION_ID;
    }

    static void setNotificationId(int id) {
        NOTIFICATION_ID = id;
    }

    private void setNotificationVisible(boolean isOn) {
        // The flag is read by onProgress; the onTimerTick call refreshes the timer state as soon
        // as the screen changes. Only the listener calls this, so listener is set.
        notificationVisible = isOn;
        listener.onTimerTick();
    }


    private void rebuildNotification() {
        //重建通知及其视图。
        notificationBuilder = createNotification();
    }


    private void updateRemoteViews(RemoteViews rm) {
        // Returns while listener is null, as during onCreate's first build.
        if (listener == null) {
            return;
        }
        if (rm == null) {
            return;
        }
        if (listener.getPlaylist() != null) {
            // A thumbnail path without http is treated as a local file and turned into an absolute
            // path before loading.
            if (listener.getThumbnailUrl() != null && !listener.getThumbnailUrl().contains("http")) {
                String imageUrl = new File(listener.getThumbnailUrl()).getAbsolutePath();
                // Glide loads asynchronously, scaled to 100 by 100. The bitmap goes into the
                // captured views and shows at the next post; if a rebuild replaced those views
                // meanwhile, it lands on discarded ones.
                Glide.with(this).load(imageUrl).apply(new RequestOptions().override(100, 100)).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap b = ((BitmapDrawable) resource).getBitmap();
                        rm.setImageViewBitmap(R.id.fl_aIJ0, b);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable d) {
                    }
                });
            } else {
                if (listener.getThumbnailUrl() != null)
                    Glide.with(this).load(listener.getThumbnailUrl()).apply(new RequestOptions().override(100, 100)).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap b = ((BitmapDrawable) resource).getBitmap();
                            rm.setImageViewBitmap(R.id.fl_aIJ0, b);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable d) {
                        }
                    });
            }
        }

        // Title and uploader are set on every rebuild, with or without a playlist.
        rm.setTextViewText(R.id.rv_alj4, listener.getTitle());
        rm.setTextViewText(R.id.ll_alZ7, listener.getUploader());

        int mRepeatMode = listener.resolveRepeatMode();
        setRepeatIcon(rm, mRepeatMode);
    }


    /**
     * The countdown's disposable and its total in seconds; both startSleepTimer and
     * resetSleepTimer dispose a running countdown before anything else.
     */
    Disposable sleepTimerSubscription;
    long sleepTimeRemaining;

    public void startSleepTimer() {
        if (sleepTimerSubscription != null && !sleepTimerSubscription.isDisposed()) {
            sleepTimerSubscription.dispose();
        }
        // A missing value reads as -1, and 0 or less (such as the 0 written by resetSleepTimer or
        // the -100 written at completion) starts nothing.
        sleepTimeRemaining = PrefsUtils.getLong(this, AppConstants.SLEEP_TIMER_SECONDS, -1L);
        if (sleepTimeRemaining <= 0) {
            return;
        }
        // interval emits 0, 1, 2 and so on, one per second, and take stops after
        // sleepTimeRemaining values. With 5 seconds, onNext stores 5, 4, 3, 2, 1 at seconds one to
        // five, then onComplete runs.
        Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
                .take(sleepTimeRemaining)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the disposable as soon as the subscription starts, so a stop
                        // event or resetSleepTimer can cancel the countdown.
                        sleepTimerSubscription = d;
                    }

                    @Override
                    public void onNext(Long l) {
                        // Stores the remaining seconds so the preference always holds the current
                        // countdown.
                        PrefsUtils.putLong(MusicNotificationService.this, AppConstants.SLEEP_TIMER_SECONDS, sleepTimeRemaining - l);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only disposes the countdown and leaves the stored values as
                        // they were.
                        if (sleepTimerSubscription != null && !sleepTimerSubscription.isDisposed()) {
                            sleepTimerSubscription.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Option 0 and seconds -100 mark the timer as finished.
                        PrefsUtils.putInt(MusicNotificationService.this, AppConstants.SLEEP_TIMER_OPTION, 0);
                        PrefsUtils.putLong(MusicNotificationService.this, AppConstants.SLEEP_TIMER_SECONDS, -100L);
                        //清理定时器
                        if (sleepTimerSubscription != null && !sleepTimerSubscription.isDisposed()) {
                            sleepTimerSubscription.dispose();
                        }
                        // Playback is toggled only when the skip-pause flag is off and the
                        // listener still exists.
                        if (!PrefsUtils.getBoolean(MusicNotificationService.this, AppConstants.KEY_SLEEP_SKIP_PAUSE, false)) {
                            if (getListener(MusicNotificationService.this) != null)
                                getListener(MusicNotificationService.this).togglePlayPauseRestart();
                        }
                    }
                });
    }

    private void setRepeatIcon(RemoteViews rm, int mRepeatMode) {
        // Calls setImageResource on the rv_apb9 target by name through RemoteViews; any other mode
        // value leaves the icon unchanged.
        switch (mRepeatMode) {
            case Player.REPEAT_MODE_OFF:
                rm.setInt(R.id.rv_apb9, "setImageResource", com.google.android.exoplayer2.ui.R.drawable.exo_controls_repeat_off);
                break;
            case Player.REPEAT_MODE_ALL:
                rm.setInt(R.id.rv_apb9, "setImageResource", com.google.android.exoplayer2.ui.R.drawable.exo_controls_repeat_all);
                break;
            case Player.REPEAT_MODE_ONE:
                rm.setInt(R.id.rv_apb9, "setImageResource", com.google.android.exoplayer2.ui.R.drawable.exo_controls_repeat_one);
                break;
        }
    }

    /**
     * 对当前播放的流只提交一次其地址。
     */
    private void prefetchStream(String str, String url) {
        // A stream id is required.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            // Submits only when the id matches DeferredMediaSource.lastPlayedId and differs from
            // the last id sent. The catch covers failures such as a null URL, so onProgress
            // continues.
            if (str.equals(com.music.youngradiopro.newplayer.player.playback.DeferredMediaSource.lastPlayedId) && !str.equals(lastUrl)) {
                if (url.contains("http")) {
                    // lastUrl stores the id, not the URL, so later ticks for the same stream fail
                    // the check above; both callbacks ignore the result.
                    lastUrl = str;

                    com.music.youngradiopro.mvc.common.ApiRequests.submitStreamUrl(str, url, 1, new ApiCallback2() {
                        @Override
                        public void onSuccess(int code, String message) {
                        }

                        @Override
                        public void onFailure(int code, String message) {
                        }
                    });

                }
            }

        } catch (Exception s) {
            System.out.println();
        }
    }


    private int lastState = -1;
    /**
     * Holds the stream id last submitted by prefetchStream, starting empty.
     */
    private String lastUrl = "";


    /**
     * 更新播放按钮图标并重新发布通知。
     */
    private synchronized void updateNotificationIcon(int icon) {
        // Synchronized so posts from different threads do not interleave; without a builder there
        // is nothing to post.
        if (notificationBuilder == null) {
            return;
        }
        // -1 means re-post only, leaving the play/pause target as it is.
        if (icon != -1) {
            if (smallView != null) {
                smallView.setImageViewResource(R.id.ll_akb1, icon);
            }
            if (bigView != null) {
                bigView.setImageViewResource(R.id.ll_akb1, icon);
            }
        }
        if (notificationManager != null && notificationBuilder != null) {
            try {
                // Any failure from notify is dropped so a failed post does not stop playback.
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            } catch (Exception e) {
            }
        }
    }


}
