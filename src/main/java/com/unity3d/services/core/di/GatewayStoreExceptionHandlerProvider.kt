/*
 * Stateless provider object that answers requests for the StoreExceptionHandler interface with a
 * new GatewayStoreExceptionHandler on each call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

internal object GatewayStoreExceptionHandlerProvider : () -> StoreExceptionHandler {
    override fun invoke(): StoreExceptionHandler {
        return GatewayStoreExceptionHandler()
    }
}
