/*
 * Builds the limited session token use case, returned as the GetLimitedSessionToken interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class LimitedSessionTokenProvider(
    private val registry: ServicesRegistry
) : () -> GetLimitedSessionToken {
    /**
     * Looks up the device info, session and mediation repositories in the registry on every call,
     * at call time rather than at construction. All three must be registered first, and each call
     * yields a new AndroidGetLimitedSessionToken.
     */
    override fun invoke(): GetLimitedSessionToken = AndroidGetLimitedSessionToken(
        deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
        mediationRepository = registry.resolveService(ServiceKey("", MediationRepository::class)),
    )
}
