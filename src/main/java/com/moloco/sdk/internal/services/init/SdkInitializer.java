/*
 * Declares the suspending initialize call, which takes an app key, optional mediation info and an
 * AcmRecorder. It resumes with a ResourceCache typed on the init response and InitError.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init;
import com.moloco.sdk.acm.recorder.AcmRecorder;
import com.moloco.sdk.internal.ResourceCache;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SdkInitializer {
    /**
     * 3000 milliseconds is three seconds. Defaults repeats the same value, so changing one
     * constant leaves the other as it was.
     */
    public static final long timeoutMillis = 3000;

    @Nullable
    Object initialize(@NotNull String appKey, @Nullable MediationInfo mediationInfo, @NotNull AcmRecorder acmRecorder, @NotNull Continuation<? super ResourceCache<Init.SDKInitResponse, InitError>> continuation);

    @NotNull
    public static final Defaults instance = Defaults.instance;

    public static final class Defaults {
        public static final long timeoutMillis = 3000;
        public static final Defaults instance = new Defaults();
    }

}
