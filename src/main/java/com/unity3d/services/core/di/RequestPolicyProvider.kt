/*
 * Supplies GetInitRequestPolicy as the GetRequestPolicy implementation, built around the
 * SessionRepository from the registry. Each call makes a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class RequestPolicyProvider(
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy = GetInitRequestPolicy(
        sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
