/*
 * Builds a StoreEventListenerFactory around the StoreWebViewEventSender resolved from the
 * registry, so that sender must be resolvable whenever this provider runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryProvider(
    private val registry: ServicesRegistry
) : () -> StoreEventListenerFactory {
    override fun invoke(): StoreEventListenerFactory {
        // Any other registered type fails this cast with ClassCastException.
        val storeWebViewEventSender = registry.resolveService(
            ServiceKey(name = "", type = StoreWebViewEventSender::class)
        ) as StoreWebViewEventSender

        return StoreEventListenerFactory(
            storeWebViewEventSender = storeWebViewEventSender
        )
    }
}
