/*
 * Builds an AdPlayerScope by resolving the coroutine dispatcher registered under
 * "default_dispatcher" and passing it to the scope.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlinx.coroutines.CoroutineDispatcher

internal class AdPlayerScopeProvider(
    private val registry: ServicesRegistry
) : () -> AdPlayerScope {
    override fun invoke(): AdPlayerScope {
        // The cast throws ClassCastException if the registry returns anything other than a
        // CoroutineDispatcher.
        val defaultDispatcher = registry.resolveService(
            ServiceKey(
                name = "default_dispatcher",
                type = CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher

        return AdPlayerScope(
            defaultDispatcher = defaultDispatcher
        )
    }
}
