/*
 * Produces a GetPrivacyUpdateRequest by resolving GetUniversalRequestForPayLoad from the registry
 * and passing it as the sole constructor argument.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitializeLambda113 (private val registry: ServicesRegistry): Lambda<GetPrivacyUpdateRequest>(0), () -> GetPrivacyUpdateRequest {
    override fun invoke(): GetPrivacyUpdateRequest {
        // The SendPrivacyUpdateRequest provider resolves this object in turn, so building it also
        // needs GetUniversalRequestForPayLoad in the registry.
        return GetPrivacyUpdateRequest(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
    }
}
