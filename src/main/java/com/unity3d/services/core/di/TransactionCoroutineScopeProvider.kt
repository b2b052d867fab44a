/*
 * Produces the CoroutineScope for transaction work by passing registry dependencies to
 * UnityAdsModule.transactionCoroutineScope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TransactionCoroutineScopeProvider(
    private val module: UnityAdsModule, private val registry: ServicesRegistry
) : () -> CoroutineScope {
    /**
     * Uses the same three lookups as the token scope: the dispatchers by type, the handler under
     * "sdk" and the parent Job under "public_job".
     */
    override fun invoke(): CoroutineScope = module.transactionCoroutineScope(
        dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
        errorHandler = registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
        parentJob = registry.resolveService(ServiceKey("public_job", Job::class)),
    )
}
