/*
 * Supplies HandleGatewayUniversalResponse as an AndroidHandleGatewayUniversalResponse built from
 * the SessionRepository and DeviceInfoRepository held in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitializeLambda115 (private val registry: ServicesRegistry): Lambda<HandleGatewayUniversalResponse>(0), () -> HandleGatewayUniversalResponse {
    override fun invoke(): HandleGatewayUniversalResponse {
        // Both lookups use the unnamed key form and run left to right. Each cast throws
        // ClassCastException if the registry hands back another type.
        return AndroidHandleGatewayUniversalResponse(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository)
    }
}
