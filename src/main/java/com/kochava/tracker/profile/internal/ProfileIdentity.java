/*
 * Declares the identity part of a stored profile: install, device and app identifiers, an ad ID
 * with its limit flag, an optional device ID override, and created and updated times, all usable
 * from any thread.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface ProfileIdentity
		extends ProfileBase
{
	boolean isIdentityValid();
	
	@NonNull
	String getInstallId();
	
	@NonNull
	String getDeviceId();
	
	@NonNull
	String getAppGuid();
	
	/**
	 * The ad ID may be null, so readers must handle its absence.
	 */
	@Nullable
	String getAdId();
	
	boolean isLimitAdTracking();
	
	@Nullable
	String getDeviceIdOverride();
	
	
	long getCreatedTime();
	
	long getUpdatedTime();
	
	
	void setInstallIdOverride(@NonNull String installIdOverride);
	
	void setIdentityConfirmed(boolean identityConfirmed);
	
	void setAppGuid(@NonNull String appGuid);
	
	void setAdId(@Nullable String adId);
	
	void setLimitAdTracking(boolean limitAdTracking);
	
	void setDeviceIdOverride(@Nullable String deviceIdOverride);
	
	void setCreatedTime(long createdTime);
	
	void setUpdatedTime(long updatedTime);
}
