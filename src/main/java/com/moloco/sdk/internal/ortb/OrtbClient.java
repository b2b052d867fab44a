/*
 * Declares one suspending call that sends a string payload and resumes with a ResourceCache typed
 * on OrtbResponse and Exception.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ResourceCache;
import com.moloco.sdk.internal.ortb.model.OrtbResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrtbClient {
    @Nullable
    Object sendRequest(@NotNull String payload, @NotNull Continuation<? super ResourceCache<OrtbResponse, Exception>> continuation);
}
