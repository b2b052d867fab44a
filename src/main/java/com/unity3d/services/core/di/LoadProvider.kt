/*
 * Assembles the Load service, implemented by AndroidLoad. It resolves eight dependencies from the
 * registry in turn: the default dispatcher, builders for the ad request and the ad player config
 * request, the ad request policy, the gateway response handler, the session repository, the
 * gateway client and the ad repository. The provider holds no state beyond the registry, so each
 * call resolves everything again and returns a new AndroidLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

internal class LoadProvider(
    private val registry: ServicesRegistry
) : () -> Load {

    override fun invoke(): Load {
        // The "default_dispatcher" name tells this apart from other CoroutineDispatcher
        // registrations such as the "main_dispatcher" one.
        val defaultDispatcher = registry.resolveService(
            ServiceKey(
                name = "default_dispatcher",
                type = CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher

        val getAdRequest = registry.resolveService(
            ServiceKey(
                name = "",
                type = GetAdRequest::class
            )
        ) as GetAdRequest

        val getAdPlayerConfigRequest = registry.resolveService(
            ServiceKey(
                name = "",
                type = GetAdPlayerConfigRequest::class
            )
        ) as GetAdPlayerConfigRequest

        // The "ad_req" name picks which GetRequestPolicy registration supplies the ad request
        // policy; it is the one named key in this provider besides the dispatcher.
        val adRequestPolicy = registry.resolveService(
            ServiceKey(
                name = "ad_req",
                type = GetRequestPolicy::class
            )
        ) as GetRequestPolicy

        val handleAdResponse = registry.resolveService(
            ServiceKey(
                name = "",
                type = HandleGatewayAdResponse::class
            )
        ) as HandleGatewayAdResponse

        val sessionRepository = registry.resolveService(
            ServiceKey(
                name = "",
                type = SessionRepository::class
            )
        ) as SessionRepository

        val gatewayClient = registry.resolveService(
            ServiceKey(
                name = "",
                type = GatewayClient::class
            )
        ) as GatewayClient

        val adRepository = registry.resolveService(
            ServiceKey(
                name = "",
                type = AdRepository::class
            )
        ) as AdRepository

        // Arguments are passed by name, so their order here need not match AndroidLoad's parameter
        // order.
        return AndroidLoad(
            defaultDispatcher = defaultDispatcher,
            getAdRequest = getAdRequest,
            getAdPlayerConfigRequest = getAdPlayerConfigRequest,
            adRequestPolicy = adRequestPolicy,
            handleAdResponse = handleAdResponse,
            sessionRepository = sessionRepository,
            gatewayClient = gatewayClient,
            adRepository = adRepository
        )
    }
}
