/*
 * Builds the use case that creates the initialization-completed request, returned as the
 * GetInitializationCompletedRequest interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class InitializationCompletedRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationCompletedRequest {
    /**
     * Looks up GetUniversalRequestForPayLoad and DeviceInfoRepository in the registry on every
     * call, not at construction. Each call therefore yields a new
     * AndroidGetInitializationCompletedRequest that uses whatever is registered at that moment.
     */
    override fun invoke(): GetInitializationCompletedRequest = AndroidGetInitializationCompletedRequest(
        getUniversalRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
        deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
    )
}
