/*
 * Builds a GetOtherRequestPolicy on demand by resolving the SessionRepository from the
 * ServicesRegistry and handing it to the constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitializeLambda112 (private val registry: ServicesRegistry): Lambda<GetRequestPolicy>(0), () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        // This has the same shape as the operative-event policy provider, and only the policy
        // class differs.
        return GetOtherRequestPolicy(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
