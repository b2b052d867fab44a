/*
 * Immutable Permit whose instances come only from three static factories, each producing a fixed
 * flag combination. granted() is allowed and deferred with zero delay, ofDelay() is not allowed
 * but deferred with a non-negative delay, and denied() is neither allowed nor deferred, with zero
 * delay.
 */
package throttle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class PermitImpl implements Permit {

    private final boolean allowed;
    private final boolean deferred;
    private final long delayMillis;

    /**
     * Private so callers can only obtain the three flag combinations the factories produce.
     */
    private PermitImpl(boolean allowed, boolean deferred, long delayMillis) {
        this.allowed = allowed;
        this.deferred = deferred;
        this.delayMillis = delayMillis;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static Permit granted() {
        return new PermitImpl(true, true, 0L);
    }

    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static Permit ofDelay(long delayMillis) {
        // Negative delays clamp to zero: ofDelay(-50) holds 0, while ofDelay(200) holds 200.
        return new PermitImpl(false, true, Math.max(0L, delayMillis));
    }

    @NonNull
    @Contract(pure = true, value = "-> new")
    public static Permit denied() {
        return new PermitImpl(false, false, 0L);
    }

    @Contract(pure = true)
    @Override
    public boolean isDeferred() {
        return deferred;
    }

    @Contract(pure = true)
    @Override
    public long getDelayMillis() {
        return delayMillis;
    }

    @Contract(pure = true)
    @Override
    public boolean isAllowed() {
        return allowed;
    }

}
