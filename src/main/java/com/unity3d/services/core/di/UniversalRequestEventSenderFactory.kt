/*
 * Creates the UniversalRequestEventSender by pairing the GatewayClient with the
 * HandleGatewayEventResponse use case, both resolved from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

internal class UniversalRequestEventSenderFactory(private val registry: ServicesRegistry): () -> UniversalRequestEventSender {
    override fun invoke(): UniversalRequestEventSender {
        // The gateway client comes first and the response handler second, matching the positional
        // constructor. A binding of the wrong type fails at the cast.
        return UniversalRequestEventSender(
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
            registry.resolveService(ServiceKey("", HandleGatewayEventResponse::class)) as HandleGatewayEventResponse,
        )
    }
}
