/*
 * Creates LegacyShowUseCase from seven registry lookups. These are the l0_2 registered under
 * main_dispatcher, the Show use case, the ad and session repositories, the diagnostic event
 * sender, the operative event API and the initialization state getter.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.l0_2

internal class ServiceProviderInitializeLambda117 (private val registry: ServicesRegistry): Lambda<LegacyShowUseCase>(0), () -> LegacyShowUseCase {
    override fun invoke(): LegacyShowUseCase {
        // The InitializeBoldSDK provider asks for default_dispatcher, but this one requests
        // main_dispatcher. Swapping the name would hand the use case a different l0_2
        // registration.
        return LegacyShowUseCase(registry.resolveService(ServiceKey("main_dispatcher", l0_2::class)) as l0_2,registry.resolveService(ServiceKey("", Show::class)) as Show,registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi,registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
