/*
 * Builds ExecuteAdViewerRequest by passing the l0_2 named "io_dispatcher" and the HttpClient, in
 * that order, to AndroidExecuteAdViewerRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.l0_2

internal class ExecuteAdViewerRequestProvider(
    val registry: ServicesRegistry
): Function0<ExecuteAdViewerRequest> {
    override fun invoke() : ExecuteAdViewerRequest {
        return AndroidExecuteAdViewerRequest(
            registry.resolveService(ServiceKey("io_dispatcher", l0_2::class)) as l0_2,
            registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient
        )
    }
}
