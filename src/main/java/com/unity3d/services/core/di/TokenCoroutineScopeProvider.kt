/*
 * Produces the CoroutineScope used for token work by passing registry dependencies to
 * UnityAdsModule.getTokenCoroutineScope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TokenCoroutineScopeProvider(
    private val module: UnityAdsModule, private val registry: ServicesRegistry
) : () -> CoroutineScope {
    /**
     * The dispatchers are looked up by type only. The exception handler and parent Job are looked
     * up under the names "sdk" and "public_job", so the scope is wired to those specific
     * registrations.
     */
    override fun invoke(): CoroutineScope = module.getTokenCoroutineScope(
        dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        errorHandler = registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
        parentJob = registry.resolveService(ServiceKey("public_job", Job::class)),
    )
}
