/*
 * Produces the GatewayClient by wiring a CommonGatewayClient to the HTTP client,
 * universal-response handler, diagnostic-event sender and session repository, all taken from the
 * services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

internal class GatewayClientFactory(private val registry: ServicesRegistry) : () -> GatewayClient {
    override fun invoke(): GatewayClient {
        // Callers see only the GatewayClient interface, so the concrete class can be swapped here
        // alone. The four positional arguments must stay in the constructor's order.
        return CommonGatewayClient(
            registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient,
            registry.resolveService(ServiceKey("", HandleGatewayUniversalResponse::class)) as HandleGatewayUniversalResponse,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
    }
}
