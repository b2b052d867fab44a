/*
 * Hands creation of the gateway byte-string DataStore to UnityAdsModule, supplying the Context and
 * the dispatcher registered under the io_dispatcher name.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher

internal class GatewayDataStoreFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry): () -> DataStore<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
       // The dispatcher is looked up under the io_dispatcher name as well as its type, so a
       // dispatcher bound under any other name is not picked up here.
       return module.gatewayDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
