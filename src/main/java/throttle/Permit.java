/*
 * Read-only permit state: an allowed flag, a deferred flag and a delay in milliseconds.
 */
package throttle;

import androidx.annotation.AnyThread;

@AnyThread
public interface Permit {

    boolean isDeferred();

    long getDelayMillis();

    boolean isAllowed();

}
