/*
 * Supplies HandleGatewayInitializationResponse as an AndroidHandleGatewayInitializationResponse.
 * It builds that object from four registry lookups: the transaction event manager, the
 * initialization-completed trigger, the session repository and the q0_2 registered under the
 * init_scope name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.q0_2

internal class ServiceProviderInitializeLambda114 (private val registry: ServicesRegistry): Lambda<HandleGatewayInitializationResponse>(0), () -> HandleGatewayInitializationResponse {
    override fun invoke(): HandleGatewayInitializationResponse {
        // The arguments are resolved left to right in constructor order. Only the q0_2 key carries
        // a name (init_scope), so changing that name makes the lookup ask for a different
        // registration. The trigger resolved here is itself built by the
        // TriggerInitializationCompletedRequest provider.
        return AndroidHandleGatewayInitializationResponse(registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager,registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest,registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,registry.resolveService(ServiceKey("init_scope", q0_2::class)) as q0_2)
    }
}
