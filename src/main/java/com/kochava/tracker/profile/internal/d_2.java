/*
 * Section interface extending r_2 that holds boolean flags, a millisecond time, JSON parameters
 * and arrays, and a nullable token. a_2 resets it through o0, d0 and w0 and reads H() into the
 * host.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonArray2;
import app.json.JsonObject2;

@AnyThread
public interface d_2
		extends r_2
{
	void d0( boolean value );

	boolean G0();

	void w0( long timeMillis );

	long z();

	void m0( @NonNull JsonArray2 jsonArray );

	@NonNull
	JsonObject2 E();

	void o0( @NonNull JsonObject2 parameters );

	void q0( boolean value );

	boolean N0();

	boolean r0();

	void v( @Nullable  String token );

	@Nullable
	String H();

	JsonArray2 i0();
}
