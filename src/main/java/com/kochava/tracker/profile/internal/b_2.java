/*
 * Contract for the tracker profile: accessors for seven sections and six payload queues, each
 * declared to throw ProfileLoadException, plus two consent checks and operations that reset state
 * or copy it into a host. a_2 implements it and is created through a_2.B.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.profile.internal.ProfileLoadException;

import org.jetbrains.annotations.Contract;

import throttle.Throttle;

@AnyThread
public interface b_2
	extends com.kochava.core.profile.internal.b_2
{
	@NonNull
	@Contract( pure = true )
	q_2 j() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	h_2 init() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	l_2 p() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	j_2 s() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	d_2 b() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	o o() throws ProfileLoadException;

	/**
	 * In a_2, true only when both init privacy flags are on and consent is DECLINED.
	 */
	boolean d();

	/**
	 * Like d(), but also true when consent is NOT_ANSWERED.
	 */
	boolean r();

	/**
	 * In a_2, resets identifiers and install state, empties every queue, then repopulates host
	 * through f().
	 */
	@WorkerThread
	void t( @NonNull com.kochava.tracker.internal.f_2 instance,
			@NonNull com.kochava.tracker.datapoint.internal.k_2 host,
			@NonNull com.kochava.tracker.privacy.profile.internal.g privacyProfile,
			@NonNull Throttle throttle );

	@NonNull
	@Contract( pure = true )
	f_2 w() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	com.kochava.tracker.payload.internal.m_2 l() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	com.kochava.tracker.payload.internal.m_2 h() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	com.kochava.tracker.payload.internal.m_2 g() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	com.kochava.tracker.payload.internal.m_2 n() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	com.kochava.tracker.payload.internal.m_2 m() throws ProfileLoadException;

	@NonNull
	@Contract( pure = true )
	com.kochava.tracker.payload.internal.m_2 c() throws ProfileLoadException;

	/**
	 * Copies profile and init response values into host, throttle and privacyProfile.
	 */
	@WorkerThread
	void f( @NonNull com.kochava.tracker.internal.f_2 instance,
			@NonNull com.kochava.tracker.datapoint.internal.k_2 host,
			@NonNull com.kochava.tracker.privacy.profile.internal.g privacyProfile,
			@NonNull Throttle throttle );

	/**
	 * Clears install state and drops referrers that are invalid or dated before the app install
	 * time.
	 */
	@WorkerThread
	void q();
}
