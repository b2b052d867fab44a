/*
 * Keeps the provider's I/O dispatcher in a static field, read once when the class loads. The
 * getter returns that same value.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.scheduling.DispatcherProviders;

import kotlin.coroutines.i_2;

import org.jetbrains.annotations.NotNull;

public final class BidTokenDispatchers {

    @NotNull
    public static final i_2 ioDispatcher = DispatcherProviders.getDispatcherProvider().getIo();

    @NotNull
    public static final i_2 getIoDispatcher() {
        return ioDispatcher;
    }
}
