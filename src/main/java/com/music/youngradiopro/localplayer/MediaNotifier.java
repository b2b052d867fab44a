/*
 * Keeps one ongoing notification for the service that plays local music. init makes that service
 * foreground with an empty progress view. Later, setPlayIcon and updateProgress rebuild the whole
 * custom view from the song PlayerEngine reports as playing. The last progress and duration are
 * kept, so a play-icon change redraws with the same bar. release leaves foreground and cancels the
 * notification, and show posts nothing until init runs again. Each button sends a broadcast with
 * its own extra to StatusBarReceiver.
 */
package com.music.youngradiopro.localplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.receiver.StatusBarReceiver;
import com.music.youngradiopro.newplayer.player.helper.SpeedFormatter;

/** The local player's notification: song, progress and the buttons StatusBarReceiver handles. */
public class MediaNotifier {
    /**
     * startForeground, notify and cancel all use this one id, so each update replaces the
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x1d1;
    private static final String CHANNEL_ID = "local_player";
    private static MediaNotifier instance;

    private Service service;
    private NotificationManager notificationManager;
    /**
     * Drawable for the play/pause button; it starts as the icon pause sets, and PlayerEngine.start
     * swaps it while music plays.
     */
    private int playIcon = R.drawable.flagwelcomexpnd;
    /**
     * Kept by updateProgress so that setPlayIcon can redraw without resetting the bar to zero.
     */
    private int lastProgress;
    private int lastDuration;

    public static synchronized MediaNotifier getInstance() {
        if (instance == null) instance = new MediaNotifier();
        return instance;
    }

    /**
     * On Android 8 (API 26) and later a notification can only be posted to an existing channel, so
     * the channel is created before startForeground. Low importance keeps it silent.
     */
    public void init(Service service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        // With 0 and 0 the bar is empty and the text reads formatTime(0) + " / " + formatTime(0)
        // until the first progress update.
        service.startForeground(NOTIFICATION_ID, build(0, 0));
    }

    public void setPlayIcon(int icon) {
        playIcon = icon;
        show(lastProgress, lastDuration);
    }

    public void updateProgress(int progress, int duration) {
        lastProgress = progress;
        lastDuration = duration;
        show(progress, duration);
    }

    public void release() {
        // A second call, or a call before init, returns here; clearing service makes later show
        // calls post nothing.
        if (service == null) return;
        service.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
        service = null;
    }

    private void show(int progress, int duration) {
        // Drops updates while service is null, that is before init or after release.
        if (service != null) notificationManager.notify(NOTIFICATION_ID, build(progress, duration));
    }

    private Notification build(int progress, int duration) {
        Music music = PlayerEngine.getInstance().getPlayingMusic();
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.hostrs);
        // When nothing is playing, the title and artist show as empty text rather than null.
        views.setTextViewText(R.id.rv_alj4, music == null ? "" : music.getTitle());
        views.setTextViewText(R.id.ll_alZ7, music == null ? "" : music.getArtist());
        views.setImageViewResource(R.id.ll_akb1, playIcon);
        // Duration is the bar's maximum. For example, progress 30000 with duration 120000 fills a
        // quarter; with duration 0 the bar stays empty.
        views.setProgressBar(R.id.ll_aNg2, duration, progress, false);
        views.setTextViewText(R.id.rv_apf6, SpeedFormatter.formatTime(progress) + " / " + SpeedFormatter.formatTime(duration));
        // Each button gets its own request code because PendingIntents that differ only in extras
        // count as the same one. With a shared code, FLAG_UPDATE_CURRENT would give every button
        // the last extra.
        views.setOnClickPendingIntent(R.id.ll_akb1, action(StatusBarReceiver.PLAY_PAUSE, 1));
        views.setOnClickPendingIntent(R.id.ll_aCX4, action(StatusBarReceiver.NEXT, 2));
        views.setOnClickPendingIntent(R.id.iv_aLL5, action(StatusBarReceiver.PREVIOUS, 3));
        views.setOnClickPendingIntent(R.id.ll_abw9, action(StatusBarReceiver.STOP, 4));
        views.setOnClickPendingIntent(R.id.sp_aqD4, action(StatusBarReceiver.ITEM, 5));
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.longconflictsmll)
                .setCustomContentView(views)
                .setOngoing(true)
                .build();
    }

    private PendingIntent action(String extra, int requestCode) {
        // Setting the package makes the broadcast reach only this app's receiver. FLAG_IMMUTABLE
        // states mutability, which Android 12 and later require.
        Intent intent = new Intent(StatusBarReceiver.ACTION).setPackage(service.getPackageName()).putExtra(StatusBarReceiver.EXTRA, extra);
        return PendingIntent.getBroadcast(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
