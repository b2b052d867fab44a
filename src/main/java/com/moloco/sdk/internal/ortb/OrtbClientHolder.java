/*
 * Holds one OrtbClient per process: the first getClient call builds it through the Lazy, and later
 * calls return that same instance.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.NetworkDependencies;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class OrtbClientHolder {

    @NotNull
    public static final Lazy clientLazy = LazyKt.lazy(OrtbClientHolder::createClient);

    @NotNull
    public static final OrtbClient getClient() {
        return resolveClient();
    }

    /**
     * Each direct call builds a new client. Only the Lazy's first call is cached.
     */
    public static final OrtbClientImpl createClient() {
        return new OrtbClientImpl(NetworkDependencies.create());
    }

    public static final OrtbClient resolveClient() {
        return (OrtbClient) clientLazy.getValue();
    }
}
