/*
 * Returns a new AndroidTransactionEventRepository on every invoke. The provider is a stateless
 * singleton object that makes no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository

internal object TransactionEventRepositoryProvider: Function0<TransactionEventRepository> {
    override fun invoke() : TransactionEventRepository {
        return AndroidTransactionEventRepository()
    }
}
