/*
 * Builds a GetCachedAsset from the CacheRepository and Context it resolves from the registry. Each
 * call makes a new instance, and the lookups run at call time, so both must be registered before
 * the first call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class CachedAssetProvider(
    private val registry: ServicesRegistry
) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset = GetCachedAsset(
        cacheRepository = registry.resolveService(ServiceKey("", CacheRepository::class)),
        context = registry.resolveService(ServiceKey("", Context::class)),
    )
}
