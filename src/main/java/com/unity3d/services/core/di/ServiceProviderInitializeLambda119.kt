/*
 * Provides TriggerInitializationCompletedRequest as an
 * AndroidTriggerInitializationCompletedRequest. It is built from the completed-request builder,
 * the init_req GetRequestPolicy, the GatewayClient and the diagnostic event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitializeLambda119 (private val registry: ServicesRegistry): Lambda<TriggerInitializationCompletedRequest>(0), () -> TriggerInitializationCompletedRequest {
    override fun invoke(): TriggerInitializationCompletedRequest {
        // The init_req key matches the one used when building InitializeBoldSDK, so both
        // initialization paths resolve the same policy registration. The gateway initialization
        // response provider resolves this trigger from the registry in turn.
        return AndroidTriggerInitializationCompletedRequest(registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest,registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
