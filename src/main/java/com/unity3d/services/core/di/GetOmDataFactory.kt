/*
 * Creates the GetOmData use case as a CommonGetOmData that reads from the
 * OpenMeasurementRepository resolved from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class GetOmDataFactory(private val registry: ServicesRegistry) : () -> GetOmData {
    override fun invoke(): GetOmData {
        // Each call builds a fresh CommonGetOmData.
        return CommonGetOmData(
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        )
    }
}
