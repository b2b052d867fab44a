/*
 * A foreground service that plays one URL at a time through a single reused MediaPlayer and steps
 * through LocalMusicFragment.musicList. onStartCommand takes a URL and title from the intent and
 * calls play, which prepares asynchronously, starts on prepared and posts PREPARED_EVENT. Control
 * arrives as strings on EventBus: play and pause drive the player, while next and previous move
 * currentIndex and post SER_NEXT_EVENT or SER_PREVIOUS_EVENT. Track state is held in static fields
 * that other classes read. The repeat mode is saved in SharedPreferences and decides what happens
 * when a track ends.
 */
package com.music.youngradiopro.ui.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.util.ConfigHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.List;

public class PlayerService extends Service {
    private MediaPlayer mediaPlayer;
    /**
     * Events are matched by comparing the posted object's toString with these strings, so any
     * posted object with matching text triggers the action.
     */
    public static String PLAY_EVENT = ConfigHelper.decryptAes("", "");
    public static String PAUSE_EVENT = ConfigHelper.decryptAes("", "");
    public static String PREPARED_EVENT = ConfigHelper.decryptAes("", "");
    public static String NEXT_EVENT ="NextEvent";
    public static String PREVIOUS_EVENT ="PreviousEvent";
    public static String SER_PREVIOUS_EVENT ="SERPreviousEvent";
    public static String SER_NEXT_EVENT ="SERNextEvent";
    /**
     * Static, so these values outlive the service instance; onStartCommand, playNext and
     * playPrevious all overwrite them.
     */
    public static String currentUrl;
    public static String currentTitle;
    public static boolean playing;
    private RepeatMode repeatMode = RepeatMode.REPEAT_OFF;
    private SharedPreferences prefs;
    /**
     * This is an index into LocalMusicFragment.musicList, changed only by playNext and
     * playPrevious.
     */
    public static int currentIndex;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends android.os.Binder {
        /**
         * A bound client in this package reaches the running instance through this method.
         */
        PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化 SharedPreferences
        prefs = getSharedPreferences("music_player_prefs", Context.MODE_PRIVATE);
        // 读取保存的播放模式
        int savedMode = prefs.getInt("play_mode", 0);
        // If nothing was saved yet, the default 0 is mapped through RepeatMode.fromValue.
        repeatMode = RepeatMode.fromValue(savedMode);
        // From API 26 on, a notification channel must exist before a foreground notification can
        // use it. The service is promoted with id 1 only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = ConfigHelper.decryptAes("", "");
            NotificationChannel channel = new NotificationChannel(channelId,
                    ConfigHelper.decryptAes("", ""),NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, ConfigHelper.decryptAes("", ""))
                    .setContentTitle(ConfigHelper.decryptAes("", ""))
                    .setContentText(ConfigHelper.decryptAes("", ""))
                    .setSmallIcon(R.drawable.longconflictsmll).build();
            startForeground(1, notification);
        }
        // Any exception thrown while handling an event is swallowed, so one bad event does not end
        // the subscription.
        EventBus.getInstance()
                .toObservable()
                .subscribe((Object obj) -> {
                    try {
                        if (obj != null && TextUtils.equals(obj.toString(), PLAY_EVENT)) {
                            // The isPlaying checks make repeated PLAY or PAUSE posts do nothing.
                            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                                playing = true;
                            }
                        } else if (obj != null && TextUtils.equals(obj.toString(), PAUSE_EVENT)) {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                playing = false;
                            }
                        } else if (obj != null && TextUtils.equals(obj.toString(), NEXT_EVENT)) {
                            playNext();
                        } else if (obj != null && TextUtils.equals(obj.toString(), PREVIOUS_EVENT)) {
                            playPrevious();
                        }
                    } catch (Exception ignored) {
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If "playurl" is missing, a second extra key is tried. A START_STICKY restart can
            // deliver a null intent, and the exception this causes is caught, so nothing plays.
            String url = intent.getStringExtra("playurl");
            String title = intent.getStringExtra("title");
            if (url == null) {
                url = intent.getStringExtra(ConfigHelper.decryptAes("", ""));
            }
            currentUrl = url;
            currentTitle = title;
            play(url);
        } catch (Exception ignored) {
        }
        return START_STICKY;
    }

    private void play(String url) {
        // reset returns a used player to the idle state, which setDataSource requires.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(url);
            // Playback starts only once asynchronous preparation finishes, and PREPARED_EVENT
            // tells listeners the new track is running.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                playing = true;
                EventBus.getInstance().post(PREPARED_EVENT);
            });
            // Returning true marks the error as handled, so MediaPlayer does not then call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(PlayerService.this, ConfigHelper.decryptAes("", ""), Toast.LENGTH_SHORT).show();
                return true;
            });
            mediaPlayer.setOnCompletionListener(mp -> handleCompletion());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, ConfigHelper.decryptAes("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCompletion() {
        try {
            // The default branch covers REPEAT_OFF. REPEAT_ALL and SHUFFLE both advance in list
            // order through playNext, which stops at the last track. For example, with 3 tracks
            // and index 2, nothing plays next.
            switch (repeatMode) {
                default:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        EventBus.getInstance().post(PAUSE_EVENT);
                    }
                    break;
                case REPEAT_ONE:
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        playing = true;
                    }
                    break;
                case REPEAT_ALL:
                case SHUFFLE:
                    // 自动播放下一首
                    playNext();
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    // 提供当前状态查询方法
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCurrentTitle() {
        // An empty or null title falls back to a fixed placeholder.
        if (!TextUtils.isEmpty(currentTitle)) {
            return currentTitle;
        }
        return "Unknown Song";
    }

    // 获取当前播放模式
    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    // 设置播放模式的方法
    public void setRepeatMode(RepeatMode mode) {
        // The mode's int value is saved asynchronously with apply and read back the next time
        // onCreate runs.
        this.repeatMode = mode;
        // 保存到 SharedPreferences
        prefs.edit().putInt("play_mode", mode.getValue()).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stopping only applies while playing. release frees the player, and null lets a later
            // play call build a new one.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignore) {
        }
    }

    private void playPrevious() {
        try {
            List<LocalMusic> list = LocalMusicFragment.musicList;
            // Steps back only when the index is above 0 and within the list. For example, with 5
            // tracks, index 3 moves to 2, while index 0 does nothing.
            if (list != null && !list.isEmpty()
                    && (LocalMusicFragment.musicList.size() - 1 >= PlayerService.currentIndex)
                    && PlayerService.currentIndex > 0) {
                PlayerService.currentIndex = PlayerService.currentIndex - 1;
                LocalMusic lm = LocalMusicFragment.musicList.get(PlayerService.currentIndex);
                PlayerService.currentUrl = lm.getLocalPath();
                PlayerService.currentTitle = lm.getName();
                play(PlayerService.currentUrl);
                EventBus.getInstance().post(SER_PREVIOUS_EVENT);
            }
        } catch (Exception ignored) {

        }
    }

    private void playNext() {
        try {
            List<LocalMusic> list = LocalMusicFragment.musicList;
            // Steps forward only while the index is below size minus 1. For example, with 5
            // tracks, index 3 moves to 4, while index 4 does nothing.
            if (list != null && !list.isEmpty()
                    && (LocalMusicFragment.musicList.size() - 1) > PlayerService.currentIndex) {
                PlayerService.currentIndex = PlayerService.currentIndex + 1;
                LocalMusic lm = LocalMusicFragment.musicList.get(PlayerService.currentIndex);
                PlayerService.currentUrl = lm.getLocalPath();
                PlayerService.currentTitle = lm.getName();
                play(PlayerService.currentUrl);
                EventBus.getInstance().post(SER_NEXT_EVENT);
            }
        }catch (Exception ignored){
        }
    }
}
