/*
 * Measures how long one media player activity (a MoviePlayerActivity or NxksActivity) stays
 * resumed, and calls a listener each time ten more minutes of foreground time have built up.
 * startTracking records the activity and registers application-wide lifecycle callbacks, which act
 * only for that one instance. Its resume and pause events open and close a timed stretch, folding
 * closed stretches into accumulatedTime. While resumed, a main-looper runnable wakes every minute,
 * adds the open stretch to the stored total, and reports once the total is at least LIMIT_MS past
 * the last report. Destroy resets the counters, and stopTracking unregisters the callbacks.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.youngradiopro.newplayer.player.NxksActivity;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;

public class ActivityTimeTracker {
    private Handler handler;
    private Application application;
    private boolean registered = false;
    /**
     * Wall-clock start of the stretch now being counted; 0 means no stretch is open.
     */
    private long resumeTimestamp = 0L;
    private long accumulatedTime = 0L;
    /**
     * Running total at the last report, so each report needs another LIMIT_MS beyond it.
     */
    private long lastReportedTime = 0L;
    private static final long LIMIT_MS = 10 * 60 * 1000L; // 10 分钟
    private static final long CHECK_INTERVAL_MS = 60 * 1000L; // 每分钟检查一次
    /**
     * The only activity whose lifecycle events count; events from every other activity are
     * ignored.
     */
    private Activity trackedActivity;
    private boolean resumed = false;
    private DurationListener listener;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticking ends here and is restarted only by the next resume of the tracked activity.
            if (!resumed || trackedActivity == null || ((Activity) trackedActivity).isFinishing()) {
                removeTicks();
                return;
            }
            try {
                long now = System.currentTimeMillis();
                // The open stretch is added without being stored, so resumeTimestamp stays the
                // anchor for later ticks and for the pause.
                long current = accumulatedTime + (now - resumeTimestamp);
                if (current - lastReportedTime >= LIMIT_MS) {
                    if (listener != null) {
                        // A throwing listener must not stop the baseline update below or the next
                        // tick.
                        try {
                            listener.onDuration(current);
                        } catch (Throwable ignored) {
                        }
                    }
                    // The baseline moves to the reported total, not by LIMIT_MS. With 9 min stored
                    // and 2 min open, current is 11 min and is reported, and the next report needs
                    // 21 min.
                    lastReportedTime = current;
                }
                scheduleTick();
            } catch (Exception e) {
                // The tick is rescheduled on error too, so one failed check does not end the
                // minute-by-minute checks.
                scheduleTick();
            }
        }
    };

    public interface DurationListener {
        void onDuration(long totalMs);
    }

    public void setListener(DurationListener listener) {
        this.listener = listener;
    }

    public ActivityTimeTracker(Application application) {
        // With a null application the handler stays null and startTracking returns early, so the
        // tick code is never reached.
        if (application == null) return;
        this.application = application;
        this.handler = new Handler(Looper.getMainLooper());
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Lifecycle callbacks fire for every activity in the app, so only the instance
                    // passed to startTracking is counted.
                    if (!isTrackable(activity) || activity != trackedActivity) return;
                    // A second resume without a pause folds the open stretch in first, so that
                    // time is kept when the timestamp restarts below.
                    if (resumeTimestamp > 0L) {
                        long now = System.currentTimeMillis();
                        accumulatedTime += (now - resumeTimestamp);
                    }
                    resumed = true;
                    resumeTimestamp = System.currentTimeMillis();
                    // scheduleTick clears any pending post first, so repeated resumes leave one
                    // tick pending, and the first check runs a minute after resuming.
                    scheduleTick();
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    if (!isTrackable(activity) || activity != trackedActivity) return;
                    resumed = false;
                    removeTicks();
                    // Closing the stretch sets resumeTimestamp to 0, so a later resume or
                    // stopTracking cannot count it twice.
                    accumulateElapsed();
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                        @Nullable Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    if (!isTrackable(activity) || activity != trackedActivity) return;
                    removeTicks();
                    accumulateElapsed();
                    // Totals are dropped on destroy, but the callbacks stay registered until
                    // stopTracking is called.
                    accumulatedTime = 0L;
                    lastReportedTime = 0L;
                    resumeTimestamp = 0L;
                    trackedActivity = null;
                }
            };

    private boolean isTrackable(Activity activity) {
        return (activity instanceof MoviePlayerActivity) || (activity instanceof NxksActivity);
    }

    public void startTracking(Activity activity) {
        if (activity == null || !isTrackable(activity) || application == null) return;
        // Unregistering first keeps the callbacks from being registered twice when tracking is
        // restarted.
        if (registered) stopTracking();
        trackedActivity = activity;
        // resumed is not set here, so counting starts only at the activity's next
        // onActivityResumed.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registered = true;
    }

    public void stopTracking() {
        if (!registered) return;
        try {
            removeTicks();
            // accumulatedTime and lastReportedTime are kept here, so a later startTracking
            // continues from them unless a destroy has reset them.
            accumulateElapsed();
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            registered = false;
            resumed = false;
            trackedActivity = null;
        } catch (Exception ignored) {
        }
    }

    private void scheduleTick() {
        try {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, CHECK_INTERVAL_MS);
        } catch (Exception ignored) {
        }
    }

    private void removeTicks() {
        try {
            handler.removeCallbacks(tickRunnable);
        } catch (Exception ignored) {
        }
    }

    private void accumulateElapsed() {
        if (resumeTimestamp > 0L) {
            try {
                long now = System.currentTimeMillis();
                accumulatedTime += (now - resumeTimestamp);
                resumeTimestamp = 0L;
            } catch (Exception ignored) {
            }
        }
    }
}
