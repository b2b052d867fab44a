/*
 * Counts down a sleep duration in one-second ticks on the main thread and reports the remaining
 * milliseconds to a single listener. At zero it stops the player engine and starts the playback
 * service with the stop action. init must run before start or cancel, since it creates the handler
 * they both use.
 */
package com.music.youngradiopro.localplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.music.youngradiopro.localplayer.constants.Actions;

/**
 * 睡眠计时器，倒计时结束后停止播放
 */

public class SleepTimer {

    private static class SleepTimerHolder {
        private static final SleepTimer INSTANCE = new SleepTimer();

        static SleepTimer getInstance() {
            return INSTANCE;
        }
    }

    public static SleepTimer getInstance() {
        return SleepTimerHolder.getInstance();
    }

    private Context appContext;
    private Handler handler;
    private OnTickListener listener;

    private long remainingMillis;

    private SleepTimer() {
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public void setListener(OnTickListener listener) {
        this.listener = listener;
    }

    public void start(long duration) {
        cancel();
        if (duration > 0) {
            // One extra second is added because the first tick runs at once and subtracts 1000.
            // For example, 5000 becomes 6000, ticks report 5000, 4000 and so on down to 1000, and
            // the next tick reaches 0 and stops playback.
            remainingMillis = duration + 1000;
            handler.post(tickRunnable);
        } else {
            // A zero or negative duration leaves the timer cancelled and reports 0 once.
            remainingMillis = 0;
            if (listener != null)
                listener.onTick(remainingMillis);
        }
    }

    public void cancel() {
        // Only removes the pending tick; remainingMillis keeps its last value.
        handler.removeCallbacks(tickRunnable);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            remainingMillis -= 1000L;
            if (remainingMillis > 0) {
                if (listener != null)
                    listener.onTick(remainingMillis);
                handler.postDelayed(this, 1000L);
            } else {
                PlayerEngine.getInstance().stop();
                MusicPlayService.start(appContext, Actions.ACTION_STOP);
            }
        }
    };

    public interface OnTickListener {
        /**
         * 仍处于计时中
         *
         * @param mills 剩余毫秒时间，毫秒为0时可能是停止计时
         */
        void onTick(long mills);
    }
}
