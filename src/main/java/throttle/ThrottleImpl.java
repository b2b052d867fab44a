/*
 * Fixed-window rate limiter whose interval sign selects the mode: negative denies every request,
 * zero grants every request, and positive throttles. In throttled mode each window of interval
 * milliseconds, timed with TimeUtils.elapsedRealtimeMillis(), grants one permit to acquire();
 * later calls in that window get a deferred permit carrying the time left. peek() runs the same
 * check without claiming the window. Every public method is synchronized on the instance, so
 * windowStart and pending always change together.
 */
package throttle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.util.TimeUtils;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ThrottleImpl implements Throttle {

    private long interval = 0L;
    private long windowStart = 0L;
    /**
     * True once acquire() has taken the current window; cleared only when refreshWindow starts a
     * new one.
     */
    private boolean pending = false;

    private ThrottleImpl() {
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static Throttle create() {
        return new ThrottleImpl();
    }

    @NonNull
    @Override
    public synchronized Permit acquire() {
        // Passing true lets a granted result claim the window, which peek() does not.
        return resolve(true);
    }

    @Override
    public synchronized void setInterval(long intervalMillis) {
        interval = intervalMillis;
        // Re-checks the window at once: with windowStart 1000, shortening the interval from 5000
        // to 1000 at time 2500 starts a new window and frees a claimed slot.
        refreshWindow();
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isBlocked() {
        // The three predicates split the interval by sign, so exactly one of them is true.
        return interval < 0L;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isThrottled() {
        return interval > 0L;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isDisabled() {
        return interval == 0L;
    }

    @Contract(pure = true)
    @Override
    public synchronized long getInterval() {
        return interval;
    }

    @NonNull
    @Override
    public synchronized Permit peek() {
        return resolve(false);
    }

    private Permit resolve(boolean reserve) {
        // Blocked and disabled modes return before any window logic, so they never touch
        // windowStart or pending.
        if (isBlocked()) {
            return PermitImpl.denied();
        }
        if (isDisabled()) {
            return PermitImpl.granted();
        }

        // Rolling over first keeps a pending flag left from an elapsed window from causing a
        // deferral.
        refreshWindow();

        // The current window is already taken: report the time left until it ends.
        if (pending) {
            // Example: window start 10000, interval 3000, clock 11200 gives 1800 ms; a clock tick
            // between the two reads can make this zero or negative, which ofDelay clamps to 0.
            long delayMillis = windowStart + interval - TimeUtils.elapsedRealtimeMillis();
            return PermitImpl.ofDelay(delayMillis);
        }

        // Only acquire() claims the window; peek() leaves it free.
        if (reserve) {
            pending = true;
        }
        return PermitImpl.granted();
    }

    // Starts a new window once the previous one has elapsed.
    private void refreshWindow() {
        long now = TimeUtils.elapsedRealtimeMillis();
        // With windowStart 10000 and interval 3000, a call at 13700 opens the next window at
        // 13700, not 13000, so windows follow calls rather than a fixed grid.
        if (now >= windowStart + interval) {
            windowStart = now;
            pending = false;
        }
    }
}
