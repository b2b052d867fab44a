/*
 * Hands out a new OperativeEventRepository from its no-argument constructor on every invoke,
 * without using the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository

internal object OperativeEventRepositoryProvider: Function0<OperativeEventRepository> {
    override fun invoke() : OperativeEventRepository {
        return OperativeEventRepository()
    }
}
