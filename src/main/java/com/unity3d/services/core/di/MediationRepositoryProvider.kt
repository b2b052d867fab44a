/*
 * Returns a new AndroidMediationRepository backed by the MediationDataSource, which is resolved
 * from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class MediationRepositoryProvider(
    val registry: ServicesRegistry
): Function0<MediationRepository> {
    override fun invoke() : MediationRepository {
        return AndroidMediationRepository(
            registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource
        )
    }
}
