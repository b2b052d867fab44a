package analytics;

import android.os.Handler;

import com.music.youngradiopro.base.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static Handler mainHandler;
    private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private static ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(7);

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        singleExecutor.execute(runnable);
    }

    public static void scheduleNow(Runnable runnable) {
        scheduleDelayed(runnable, 0);
    }

    public static void scheduleDelayed(Runnable runnable, long delay) {
        scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void runOnUiThread(Runnable runnable) {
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
}
