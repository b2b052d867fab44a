/*
 * Immutable holder of three nullable values of independent types. The values are stored as Object,
 * and each getter casts back to its type parameter. Because generics are erased, that cast is
 * unchecked at run time, and the typed constructor parameters are what keep the stored values
 * matching their types.
 */
package app.util;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public final class Triple<A,B,C>
{
    /**
     * The constructor is the only writer of these three fields.
     */
    private final @Nullable Object first;
    private final @Nullable Object second;
    private final @Nullable Object third;

    public Triple(
            final @Nullable A first,
            final @Nullable B second,
            final @Nullable C third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @SuppressWarnings("unused")
    public @Nullable A getFirst() {
        //noinspection unchecked
        return (A) first;
    }

    @SuppressWarnings("unused")
    public @Nullable B getSecond() {
        //noinspection unchecked
        return (B) second;
    }

    @SuppressWarnings("unused")
    public @Nullable C getThird() {
        //noinspection unchecked
        return (C) third;
    }
}
