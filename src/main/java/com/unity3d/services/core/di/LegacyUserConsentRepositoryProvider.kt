/*
 * Creates AndroidLegacyUserConsentRepository around the LegacyUserConsentDataSource resolved from
 * the registry; it needs no other dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

internal class LegacyUserConsentRepositoryProvider(
    val registry: ServicesRegistry
): Function0<LegacyUserConsentRepository> {
    override fun invoke() : LegacyUserConsentRepository {
        // A new repository is built on each invoke, and the cast throws ClassCastException if the
        // registry returns a different type.
        return AndroidLegacyUserConsentRepository(
            registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
        )
    }
}
