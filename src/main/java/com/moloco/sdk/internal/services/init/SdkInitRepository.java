/*
 * Declares init-request access: requestInit suspends and resumes with a ResourceCache typed on the
 * init response and InitError. getInitResponse returns a response directly, possibly null.
 */
package com.moloco.sdk.internal.services.init;

import androidx.annotation.VisibleForTesting;

import com.moloco.sdk.Init;
import com.moloco.sdk.internal.ResourceCache;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SdkInitRepository {
    @Nullable
    Object requestInit(@NotNull String appKey, @NotNull MediationInfo mediationInfo, @NotNull Continuation<? super ResourceCache<Init.SDKInitResponse, InitError>> continuation);

    @Nullable
    Init.SDKInitResponse getInitResponse();

    /**
     * otherwise = 5 means NONE, marking this reset as callable only from tests.
     */
    @VisibleForTesting(otherwise = 5)
    @Nullable
    Object resetForTesting(@NotNull Continuation<? super Unit> continuation);
}
