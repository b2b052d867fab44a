/*
 * Section interface extending r_2 that reads (H0) and replaces (K0) one JSON parameters object.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.json.JsonObject2;

@AnyThread
public interface f_2
        extends r_2
{
    @NonNull
    JsonObject2 H0();

    void K0( @NonNull JsonObject2 parameters );
}
