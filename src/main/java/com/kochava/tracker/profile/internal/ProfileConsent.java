/*
 * Declares the consent part of a stored profile: a consent state paired with a time, each readable
 * and writable from any thread.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.consent.internal.ConsentState;

@AnyThread
public interface ProfileConsent
		extends ProfileBase
{
	@NonNull
	ConsentState getConsentState();
	
	long getConsentTime();
	
	void setConsentState(@NonNull ConsentState consentState);
	
	void setConsentTime(long consentTime);
}
