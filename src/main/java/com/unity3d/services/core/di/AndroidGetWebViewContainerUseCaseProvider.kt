/*
 * Wires up the use case that yields web view containers. Five registry lookups supply the Context,
 * the web view client, the sender for web view client error diagnostics and two coroutine
 * dispatchers, and all five are passed by name into AndroidGetWebViewContainerUseCase.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidGetWebViewContainerUseCaseProvider(
    private val registry: ServicesRegistry
) : () -> AndroidGetWebViewContainerUseCase {

    override fun invoke(): AndroidGetWebViewContainerUseCase {
        val context = registry.resolveService(
            ServiceKey(
                name = "",
                type = Context::class
            )
        ) as Context

        val androidWebViewClient = registry.resolveService(
            ServiceKey(
                name = "",
                type = AndroidWebViewClient::class
            )
        ) as AndroidWebViewClient

        // The local name differs from the constructor parameter it feeds below; the value is
        // whatever the registry holds for SendWebViewClientErrorDiagnostics.
        val sendDiagnosticEvent = registry.resolveService(
            ServiceKey(
                name = "",
                type = SendWebViewClientErrorDiagnostics::class
            )
        ) as SendWebViewClientErrorDiagnostics

        // Both dispatchers share the CoroutineDispatcher type, so only the key name
        // ("main_dispatcher" versus "default_dispatcher") decides which one comes back; swapping
        // the names would swap the dispatchers the use case is given.
        val mainDispatcher = registry.resolveService(
            ServiceKey(
                name = "main_dispatcher",
                type = CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher

        val defaultDispatcher = registry.resolveService(
            ServiceKey(
                name = "default_dispatcher",
                type = CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher

        return AndroidGetWebViewContainerUseCase(
            context = context,
            androidWebViewClient = androidWebViewClient,
            sendWebViewClientErrorDiagnostics = sendDiagnosticEvent,
            mainDispatcher = mainDispatcher,
            defaultDispatcher = defaultDispatcher
        )
    }
}
