/*
 * Declares one suspending call that takes an input string and resumes with a ResourceCache typed
 * on AdBrandManager and CacheConfig.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.CacheConfig;
import com.moloco.sdk.internal.ResourceCache;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidTokenGenerator {
    @Nullable
    Object generateToken(@NotNull String input, @NotNull Continuation<? super ResourceCache<AdBrandManager, CacheConfig>> continuation);
}
