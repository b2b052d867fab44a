/*
 * Assembles the AndroidInitializeBoldSDK implementation of InitializeBoldSDK from fifteen services
 * held in the ServicesRegistry. Each invoke calls resolveService fifteen times and passes the
 * results positionally, so their order must follow the constructor's parameter list. Two lookups
 * use named keys: the l0_2 under default_dispatcher and the GetRequestPolicy under init_req. The
 * rest use the unnamed key form seen in the other providers here.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.l0_2

/**
 * Lambda(0) declares a function of no arguments, matching the () -> InitializeBoldSDK type the
 * class also implements.
 */
internal class ServiceProviderInitializeLambda116 (private val registry: ServicesRegistry): Lambda<InitializeBoldSDK>(0), () -> InitializeBoldSDK {
    override fun invoke(): InitializeBoldSDK {
        // Asking for init_req ties SDK initialization to the same GetRequestPolicy key used by the
        // initialization-completed trigger, while privacy updates ask for other_req. A wrong type
        // at any of the fifteen casts throws ClassCastException, and no instance is returned.
        return AndroidInitializeBoldSDK(registry.resolveService(ServiceKey("default_dispatcher", l0_2::class)) as l0_2,registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK,registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest,registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy,registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache,registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse,registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers,registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener,registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager,registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader,registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager)
    }
}
