/*
 * Builds a CommonGetWebViewBridgeUseCase as the GetWebViewBridgeUseCase implementation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class WebViewBridgeUseCaseProvider(
    private val registry: ServicesRegistry
) : () -> GetWebViewBridgeUseCase {
    /**
     * The dispatcher is the one registered under the name "default_dispatcher", not an unnamed
     * CoroutineDispatcher.
     */
    override fun invoke(): GetWebViewBridgeUseCase = CommonGetWebViewBridgeUseCase(
        defaultDispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class))
    )
}
