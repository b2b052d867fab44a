/*
 * Creates the DiagnosticEventRepository from a CoroutineTimer and a GetDiagnosticEventRequest,
 * both taken from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer

internal class DiagnosticEventRepositoryProvider(
    private val registry: ServicesRegistry
): Function0<DiagnosticEventRepository> {
    override fun invoke() : DiagnosticEventRepository {
        // Each call resolves both dependencies again and builds a new
        // AndroidDiagnosticEventRepository. The casts throw ClassCastException if the registry
        // returns another type.
        return AndroidDiagnosticEventRepository(
            registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer,
            registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
        )
    }
}
