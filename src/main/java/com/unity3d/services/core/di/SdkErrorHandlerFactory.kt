/*
 * Builds a CoroutineExceptionHandler as an SDKErrorHandler, fed with the IO dispatcher,
 * alternative-flow reader, diagnostic-event sender and metrics sender from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SdkErrorHandlerFactory(private val registry: ServicesRegistry) : () -> CoroutineExceptionHandler {
    override fun invoke(): CoroutineExceptionHandler {
        // Named arguments keep this wiring independent of the constructor's parameter order. Only
        // the dispatcher is looked up under the io_dispatcher name; the others share the key name
        // used by most lookups in these factories.
        return SDKErrorHandler(
            ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            alternativeFlowReader = registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader,
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            sdkMetricsSender = registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender,
        )
    }
}
