/*
 * Builds the use case that creates the initialization request, returned as the
 * GetInitializationRequest interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class InitializationRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationRequest {
    /**
     * Looks up the payload builder and GetUniversalRequestForPayLoad in the registry when invoked.
     * Each call constructs a new AndroidGetInitializationRequest rather than reusing an earlier
     * one.
     */
    override fun invoke(): GetInitializationRequest = AndroidGetInitializationRequest(
        getInitRequestPayload = registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)),
        getUniversalRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
    )
}
