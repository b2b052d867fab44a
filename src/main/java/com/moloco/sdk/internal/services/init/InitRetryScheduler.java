/*
 * Declares two suspending timing calls: scheduleRetry takes an InitError and a millisecond timer,
 * and waitFor takes only a timer. Both complete with no value.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitRetryScheduler {
    @Nullable
    Object scheduleRetry(@NotNull InitError initError, long timerMillis, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object waitFor(long timerMillis, @NotNull Continuation<? super Unit> continuation);
}
