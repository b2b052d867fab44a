/*
 * Routes Runnables to three places: a single background thread that runs tasks one at a time in
 * submission order, a pool of seven threads for immediate or delayed work, and the main thread
 * through a lazily created Handler. The other methods are aliases that forward to execute,
 * runOnUiThread or runOnUiThreadDelayed.
 */
package analytics;

import android.os.Handler;

import com.music.youngradiopro.base.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static Handler mainHandler;
    /**
     * With one worker thread, tasks passed to execute and its aliases never overlap and run in the
     * order they were submitted.
     */
    private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Tasks here may run in parallel with each other, unlike those on singleExecutor.
     */
    private static ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(7);

    protected ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        singleExecutor.execute(runnable);
    }

    public static void scheduleNow(Runnable runnable) {
        scheduleDelayed(runnable, 0);
    }

    /**
     * delay is in milliseconds; scheduleNow passes 0.
     */
    public static void scheduleDelayed(Runnable runnable, long delay) {
        scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void runOnUiThread(Runnable runnable) {
        // The Handler is built on first use from the application's main looper, so App must
        // already have a context before the first UI post.
        if (mainHandler == null) {
            mainHandler = new Handler(App.getAppContext().getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(App.getAppContext().getMainLooper());
        }
        mainHandler.postDelayed(runnable, delay);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void post(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        runOnUiThreadDelayed(runnable, delay);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        runOnUiThreadDelayed(runnable, delay);
    }

    public static void runOnMainDelayed(Runnable runnable, long delay) {
        runOnUiThreadDelayed(runnable, delay);
    }
}
