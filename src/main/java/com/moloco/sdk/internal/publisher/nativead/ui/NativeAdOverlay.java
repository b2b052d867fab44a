/*
 * Exposes one overlay function, built by the default overlay factory when the class loads. The
 * getter returns that stored function.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import v7.Function0;
import v7.Function5;

public final class NativeAdOverlay {
    /**
     * Takes a box scope, a flag and a callback, plus the Composer and int that Compose passes to
     * every composable.
     */
    @NotNull
    public static final Function5<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit>
            overlayComposable = NativeOverlayFactory.DefaultOverlay.create();

    @NotNull
    public static final Function5<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit> getOverlayComposable() {
        return overlayComposable;
    }
}
