/*
 * Wraps the registry's IEventSender in a StoreWebViewEventSender, giving the store code a sender
 * built on the web view bridge's general event interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderProvider(
    private val registry: ServicesRegistry
) : () -> StoreWebViewEventSender {
    override fun invoke(): StoreWebViewEventSender {
        val eventSender = registry.resolveService(
            ServiceKey(name = "", type = IEventSender::class)
        ) as IEventSender

        return StoreWebViewEventSender(
            eventSender = eventSender
        )
    }
}
