/*
 * Builds a GetLatestWebViewConfiguration from the WebviewConfigurationDataSource in the registry.
 * Each call looks up the data source again and returns a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class LatestWebViewConfigurationProvider(
    private val registry: ServicesRegistry
) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration = GetLatestWebViewConfiguration(
        configurationDataSource = registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)),
    )
}
