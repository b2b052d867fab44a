/*
 * Builds SendPrivacyUpdateRequest from the privacy update request builder, the GetRequestPolicy
 * stored under other_req and the GatewayClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitializeLambda118 (private val registry: ServicesRegistry): Lambda<SendPrivacyUpdateRequest>(0), () -> SendPrivacyUpdateRequest {
    override fun invoke(): SendPrivacyUpdateRequest {
        // Here other_req, not init_req, selects the policy, and the three lookups run in
        // constructor order.
        return SendPrivacyUpdateRequest(registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest,registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient)
    }
}
