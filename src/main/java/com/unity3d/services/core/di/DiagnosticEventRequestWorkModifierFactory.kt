/*
 * Assembles a DiagnosticEventRequestWorkModifier from the session repository and lifecycle data
 * source held in the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

internal class DiagnosticEventRequestWorkModifierFactory(private val registry: ServicesRegistry) : () -> DiagnosticEventRequestWorkModifier {
    override fun invoke(): DiagnosticEventRequestWorkModifier {
        // The arguments are positional, so their order must match the constructor: session
        // repository first, then lifecycle data source. A binding of the wrong type fails at the
        // cast with ClassCastException.
        return DiagnosticEventRequestWorkModifier(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource,
        )
    }
}
