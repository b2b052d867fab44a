/*
 * Provides OpenMeasurementRepository by combining the l0_2 named "main_dispatcher" with the
 * OmidManager from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import kotlinx.coroutines.l0_2

internal class OpenMeasurementRepositoryProvider(
    val registry: ServicesRegistry
): Function0<OpenMeasurementRepository> {
    override fun invoke() : OpenMeasurementRepository {
        return AndroidOpenMeasurementRepository(
            registry.resolveService(ServiceKey("main_dispatcher", l0_2::class)) as l0_2,
            registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager,
        )
    }
}
