/*
 * Produces the ByteStringDataSource by resolving the DataStore registered under "privacy.pb" and
 * delegating construction to the module's privacyDataStore function.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class ByteStringDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // The cast is star-projected because the key's class carries no element type.
        val privacyDataStore = registry.resolveService(
            ServiceKey(name = "privacy.pb", type = DataStore::class)
        ) as DataStore<*>

        return module.privacyDataStore(
            privacyDataStore = privacyDataStore
        )
    }
}
