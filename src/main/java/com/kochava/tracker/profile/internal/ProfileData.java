/*
 * Declares the session and install data held in a stored profile: status flags, JSON state blocks,
 * timing values, and records for install, attribution, payload, store referrers and deeplinks.
 * Getters marked NonNull must always yield a value, while the payload, referrer and deeplink
 * getters may yield null and their setters accept null, so implementers must handle an absent
 * record on both paths. The AnyThread annotation marks every method as callable from any thread.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonObject2;
import com.kochava.tracker.attribution.internal.AttributionData;
import com.kochava.tracker.deeplinks.internal.DeeplinkData;
import com.kochava.tracker.install.internal.InstallData;
import com.kochava.tracker.payload.internal.PayloadData;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerData;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerData;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerData;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerData;

@AnyThread
public interface ProfileData
		extends ProfileBase
{
	boolean isFirstSession();
	
	boolean isSessionChecked();
	
	boolean isTrackingEnabled();
	
	boolean isPrivacyEnabled();
	
	boolean isAttributionRequired();
	
	
	@NonNull
	InstallData getInstall();
	
	@NonNull
	JsonObject2 getSessionState();
	
	@NonNull
	JsonObject2 getAppState();
	
	@NonNull
	JsonObject2 getIdentity();
	
	@NonNull
	JsonObject2 getPrivacy();
	
	
	long getStartTime();
	
	long getDuration();
	
	long getLastSeen();
	
	
	@NonNull
	AttributionData getAttribution();
	
	/**
	 * A null result is allowed by contract, so callers must check it before reading payload
	 * fields; the same holds for the referrer and deeplink getters below.
	 */
	@Nullable
	PayloadData getPayload();
	
	@Nullable
	MetaReferrerData getMetaReferrer();
	
	@Nullable
	SamsungReferrerData getSamsungReferrer();
	
	@Nullable
	GoogleReferrerData getGoogleReferrer();
	
	@Nullable
	HuaweiReferrerData getHuaweiReferrer();
	
	@Nullable
	DeeplinkData getDeeplink();
	
	
	/**
	 * Unlike the record setters further down, these JSON state setters take a NonNull argument, so
	 * implementations may assume an object is always passed in.
	 */
	void setSessionState(@NonNull JsonObject2 sessionState);
	
	void setIdentity(@NonNull JsonObject2 profileIdentity);
	
	void setAppState(@NonNull JsonObject2 appState);
	
	void setPrivacy(@NonNull JsonObject2 privacy);
	
	
	void setStartTime(long startTime);
	
	void setSessionCount(long sessionCount);
	
	void setFirstSession(boolean firstSession);
	
	void setLastSeen(long lastSeen);
	
	void setTrackingEnabled(boolean isTrackingEnabled);
	
	
	void setInstall(@NonNull InstallData data);
	
	void setAttribution(@NonNull AttributionData data);
	
	void setAttributionSent(boolean attributionSent);
	
	/**
	 * Accepts null to match the Nullable getter, so an absent payload can be stored as well as
	 * read back.
	 */
	void setPayload(@Nullable PayloadData data);
	
	void setMetaReferrer(@Nullable MetaReferrerData data);
	
	void setSamsungReferrer(@Nullable SamsungReferrerData data);
	
	void setGoogleReferrer(@Nullable GoogleReferrerData data);
	
	void setHuaweiReferrer(@Nullable HuaweiReferrerData data);
	
	void setDeeplink(@Nullable DeeplinkData data);
}
