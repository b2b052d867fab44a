/*
 * A service that sets up the shared MediaNotifier and DownloadController when it is created, hands
 * out a binder that returns the service itself, and tears down playback, downloads and the
 * notifier when started with the stop action. Any other start action does nothing. Every start
 * returns START_NOT_STICKY, so the system does not recreate the service after killing it.
 */
package com.music.youngradiopro.localplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.music.youngradiopro.util.DownloadController;

import androidx.annotation.Nullable;

public class PlayService extends Service {

    private static final String LOG_TAG = "Service";

    public static void launch(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        // From Android O on, a service started through startForegroundService is expected to enter
        // the foreground within a short time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Order: the player stops first, then downloads, then the notifier is released.
     */
    private void stopPlayback() {
        PlayerEngine.getInstance().stop();
        DownloadController.getInstance().stop();
        MediaNotifier.getInstance().release();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LOG_TAG, "onCreate: " + PlayService.class.getSimpleName());
        MediaNotifier.getInstance().init(this);
        DownloadController.getInstance().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action carries no command, so nothing is done.
        if( intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();
        switch (action){
            case "com.music.youngradiopro.ACTION_STOP":
                stopPlayback();
                break;
            default:
        }

        return START_NOT_STICKY;
    }

    public class PlayBinder extends Binder {

        public PlayService getService() {
            return PlayService.this;
        }
    }



}
