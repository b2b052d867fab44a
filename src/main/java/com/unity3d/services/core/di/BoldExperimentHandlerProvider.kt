/*
 * Builds a BoldExperimentHandler on demand. invoke resolves the ByteStringDataSource named
 * "gateway_cache.pb" (the same key SessionRepositoryProvider uses) and the l0_2 named
 * "io_dispatcher", then passes both to AndroidBoldExperimentHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.BoldExperimentHandler
import kotlinx.coroutines.l0_2

internal class BoldExperimentHandlerProvider(
    val registry: ServicesRegistry
): Function0<BoldExperimentHandler> {
    override fun invoke() : BoldExperimentHandler {
        // Each cast throws ClassCastException if the registry returns another type for that key.
        return AndroidBoldExperimentHandler(
            registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("io_dispatcher", l0_2::class)) as l0_2,
        )
    }
}
