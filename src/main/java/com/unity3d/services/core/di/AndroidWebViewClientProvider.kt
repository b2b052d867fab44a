/*
 * Builds an AndroidWebViewClient from three asset-related dependencies resolved by type from the
 * registry: the web view cache asset loader getter, the ad asset loader getter and the cached
 * asset lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientProvider(
    private val registry: ServicesRegistry
) : () -> AndroidWebViewClient {

    override fun invoke(): AndroidWebViewClient {
        // The registry is queried in sequence and each result is cast, so a mismatched
        // registration fails with ClassCastException before the client is constructed.
        val webViewCacheAssetLoader = registry.resolveService(
            ServiceKey(
                name = "",
                type = GetWebViewCacheAssetLoader::class
            )
        ) as GetWebViewCacheAssetLoader

        val getAdAssetLoader = registry.resolveService(
            ServiceKey(
                name = "",
                type = GetAdAssetLoader::class
            )
        ) as GetAdAssetLoader

        val getCachedAsset = registry.resolveService(
            ServiceKey(
                name = "",
                type = GetCachedAsset::class
            )
        ) as GetCachedAsset

        return AndroidWebViewClient(
            getWebViewCacheAssetLoader = webViewCacheAssetLoader,
            getAdAssetLoader = getAdAssetLoader,
            getCachedAsset = getCachedAsset
        )
    }
}
