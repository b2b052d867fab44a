/*
 * Builds the use case that gathers the data shared by universal requests, returned as
 * GetUniversalRequestSharedData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class UniversalRequestSharedDataProvider(
    private val registry: ServicesRegistry
) : () -> GetUniversalRequestSharedData {
    /**
     * Resolves five dependencies on every call: the timestamps use case, the session, device info
     * and developer consent repositories, and the limited session token use case. Because they are
     * resolved at call time, each must already be registered, and each call returns a new
     * AndroidGetUniversalRequestSharedData.
     */
    override fun invoke(): GetUniversalRequestSharedData = AndroidGetUniversalRequestSharedData(
        getSharedDataTimestamps = registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)),
        sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
        deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        getLimitedSessionToken = registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)),
        developerConsentRepository = registry.resolveService(ServiceKey("", DeveloperConsentRepository::class)),
    )
}
