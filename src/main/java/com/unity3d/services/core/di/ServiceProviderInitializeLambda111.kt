/*
 * Builds a GetOperativeEventRequestPolicy on demand by resolving the SessionRepository from the
 * ServicesRegistry and passing it as the policy's only constructor argument.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitializeLambda111 (private val registry: ServicesRegistry): Lambda<GetRequestPolicy>(0), () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        // If the registry returns any other type, the cast throws ClassCastException.
        return GetOperativeEventRequestPolicy(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
