/*
 * Builds the Android implementation of the Open Measurement SDK initializer, giving it the
 * Context, diagnostic-event sender, session repository and Open Measurement repository from the
 * services registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

internal class InitializeOmSdkFactory(private val registry: ServicesRegistry) : () -> InitializeOMSDK {
    override fun invoke(): InitializeOMSDK {
        // Every dependency is resolved again on each invoke. The positional order (Context,
        // diagnostic sender, session repository, OM repository) must match
        // AndroidInitializeOMSDK's constructor.
        return AndroidInitializeOMSDK(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        )
    }
}
