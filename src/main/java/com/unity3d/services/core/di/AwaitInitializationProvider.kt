/*
 * Creates the AwaitInitialization service as a CommonAwaitInitialization whose only dependency,
 * the session repository, is resolved from the registry on every invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationProvider(
    private val registry: ServicesRegistry
) : () -> AwaitInitialization {

    override fun invoke(): AwaitInitialization {
        // A registry entry of another type fails at this cast with ClassCastException.
        val sessionRepository = registry.resolveService(
            ServiceKey(
                name = "",
                type = SessionRepository::class
            )
        ) as SessionRepository

        return CommonAwaitInitialization(
            sessionRepository = sessionRepository
        )
    }
}
