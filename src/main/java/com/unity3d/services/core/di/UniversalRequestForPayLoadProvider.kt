/*
 * Builds the use case that wraps a payload into a universal request, returned as
 * GetUniversalRequestForPayLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class UniversalRequestForPayLoadProvider(
    private val registry: ServicesRegistry
) : () -> GetUniversalRequestForPayLoad {
    /**
     * Its only dependency is the GetUniversalRequestSharedData resolved from the registry. That
     * lookup runs on every call, and each call returns a new instance.
     */
    override fun invoke(): GetUniversalRequestForPayLoad = AndroidGetUniversalRequestForPayLoad(
        getUniversalRequestSharedData = registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)),
    )
}
