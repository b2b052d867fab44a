/*
 * Supplies the value bound to the AndroidOmInteraction type, built from the OM repository and the
 * diagnostic-event sender in the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

internal class OmInteractionFactory(private val registry: ServicesRegistry) : () -> AndroidOmInteraction {
    // The start-session use case is provided under the interaction type.
    override fun invoke(): AndroidOmInteraction {
        // This compiles only because AndroidOmStartSession is assignable to AndroidOmInteraction,
        // so changing either type's hierarchy breaks this factory.
        return AndroidOmStartSession(
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
    }
}
