/*
 * Wires AndroidDeveloperConsentRepository to the DeveloperConsentDataSource held in the registry,
 * building a new repository on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class DeveloperConsentRepositoryProvider(
    val registry: ServicesRegistry
): Function0<DeveloperConsentRepository> {
    override fun invoke() : DeveloperConsentRepository {
        // The cast throws ClassCastException unless the registry returns a
        // DeveloperConsentDataSource for this key.
        return AndroidDeveloperConsentRepository(
            registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
        )
    }
}
