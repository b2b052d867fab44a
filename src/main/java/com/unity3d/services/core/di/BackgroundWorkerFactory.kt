/*
 * Builds a BackgroundWorker on demand, taking the Android Context from the services registry each
 * time it is invoked.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class BackgroundWorkerFactory(private val registry: ServicesRegistry): () -> BackgroundWorker {
    override fun invoke(): BackgroundWorker {
        return BackgroundWorker(
            context = registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
