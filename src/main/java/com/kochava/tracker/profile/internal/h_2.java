/*
 * Section interface extending r_2 that holds an init response, a readiness flag, millisecond times
 * and URL rotation state. a_2 reads getResponse(), s0() and isReady() when filling the host, and
 * t() resets o, C and h0.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface h_2
        extends r_2
{
    boolean s0();

    void G( @NonNull com.kochava.tracker.init.internal.b_2 value );

    @NonNull
    com.kochava.tracker.init.internal.b_2 getResponse();

    void h0( boolean value );

    boolean isReady();

    void o( long timeMillis );

    long m();

    void I0( int value );

    int getRotationUrlIndex();

    void y0( int value );

    int getRotationUrlDate();

    void a0( boolean value );

    boolean isRotationUrlRotated();

    void C( long timeMillis );

    long c0();
}
