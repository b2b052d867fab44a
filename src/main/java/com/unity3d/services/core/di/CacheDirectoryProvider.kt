/*
 * Returns a fresh CommonGetCacheDirectory as the GetCacheDirectory on every invoke, with no
 * dependencies to resolve.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetCacheDirectory
import com.unity3d.ads.core.domain.GetCacheDirectory

internal object CacheDirectoryProvider: Function0<GetCacheDirectory> {
    override fun invoke(): GetCacheDirectory {
        return CommonGetCacheDirectory()
    }
}
