/*
 * Sends Runnables to three places: a seven-thread scheduled pool for background work with an
 * optional delay in milliseconds, a single-thread executor that runs tasks one at a time in
 * submission order, and a main-looper Handler for UI work. Both executors are created once, when
 * the class loads, and nothing in this class shuts them down.
 */
package com.music.youngradiopro.mvc.utils;

import android.os.Handler;

import com.music.youngradiopro.base.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {

    private static Handler handler;
    private static ScheduledExecutorService scheduledThreadPool;
    private static ExecutorService singleThreadExecutor;

    static {
        // 初始化线程池
        scheduledThreadPool = Executors.newScheduledThreadPool(7);
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    private ThreadUtil() {
    }


    /**
     * 提交单线程任务
     */
    public static void runSingleThread(Runnable runnable) {
        singleThreadExecutor.execute(runnable);
    }

    /**
     * 提交子线程任务
     */
    public static void runSubThread(Runnable runnable) {
        // A delay of zero schedules the task to run as soon as a pool thread is free.
        runSubThread(runnable, 0);
    }

    /**
     * 执行在主线程中
     */
    public static void runUIThread(Runnable runnable) {
        // The Handler is built lazily on first use and bound to the application's main looper, so
        // posted work runs on the UI thread whichever thread makes the call.
        if (handler == null) {
            handler = new Handler(App.getContext().getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * 延迟在子线程中执行任务
     *
     * @param runnable 任务
     * @param delay    延迟时间
     */
    public static void runSubThread(Runnable runnable, long delay) {
        scheduledThreadPool.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void runUIThread(Runnable runnable, long delay) {
        if (handler == null) {
            handler = new Handler(App.getContext().getMainLooper());
        }

        handler.postDelayed(runnable, delay);
    }


}
