/*
 * Runs an Android service that can be both started and bound. On creation it sets up the
 * notification and sleep-timer singletons with itself as context. A start carrying the stop action
 * releases the player engine, cancels the timer and releases the notifier. Callers start it
 * through start and can bind to reach the instance through PlayBinder.
 */
package com.music.youngradiopro.localplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.music.youngradiopro.localplayer.constants.Actions;

public class MusicPlayService extends Service {

    /**
     * From API 26 (O) a background app may not start a plain service, so the intent goes through
     * startForegroundService there and through startService below it.
     */
    public static void start(Context context, String action) {
        Intent intent = new Intent(context, MusicPlayService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public class PlayBinder extends Binder {
        public MusicPlayService getService() {
            return MusicPlayService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MediaNotifier.getInstance().init(MusicPlayService.this);
        SleepTimer.getInstance().init(MusicPlayService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (TextUtils.equals(intent.getAction(), Actions.ACTION_STOP)) {
                stopPlayback();
            }
        }
        // Not sticky, so if the system kills the process the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    private void stopPlayback() {
        PlayerEngine.getInstance().release();
        SleepTimer.getInstance().cancel();
        MediaNotifier.getInstance().release();
    }
}
