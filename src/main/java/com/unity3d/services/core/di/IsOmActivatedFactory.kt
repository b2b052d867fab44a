/*
 * Provides the IsOMActivated check as a CommonIsOMActivated that consults the
 * OpenMeasurementRepository taken from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class IsOmActivatedFactory(private val registry: ServicesRegistry): () -> IsOMActivated {
    override fun invoke(): IsOMActivated {
        // Each call builds a new instance.
        return CommonIsOMActivated(
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository
        )
    }
}
