/*
 * Creates the use case that reports an Open Measurement impression, wiring
 * AndroidOmImpressionOccurred to the OM repository and the diagnostic-event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class OmImpressionOccurredFactory(private val registry: ServicesRegistry) : () -> OmImpressionOccurred {
    override fun invoke(): OmImpressionOccurred {
        // It uses the same two dependencies in the same order as the finish-session factory; only
        // the constructed class differs.
        return AndroidOmImpressionOccurred(
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
    }
}
