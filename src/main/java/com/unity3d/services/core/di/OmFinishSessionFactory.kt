/*
 * Creates the use case that finishes an Open Measurement session, wiring AndroidOmFinishSession to
 * the OM repository and the diagnostic-event sender from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

internal class OmFinishSessionFactory(private val registry: ServicesRegistry) : () -> OmFinishSession {
    override fun invoke(): OmFinishSession {
        // The repository comes first and the diagnostic sender second, matching the positional
        // constructor.
        return AndroidOmFinishSession(
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
    }
}
