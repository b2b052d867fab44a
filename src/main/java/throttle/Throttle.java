/*
 * Interface for a rate limiter configured by a millisecond interval, handing out Permit objects
 * from acquire() and peek().
 */
package throttle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface Throttle {

    @NonNull
    Permit acquire();

    void setInterval(long intervalMillis);

    boolean isBlocked();

    boolean isThrottled();

    boolean isDisabled();

    long getInterval();

    @NonNull
    Permit peek();

}
