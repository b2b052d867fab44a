/*
 * Obtains a q0_2 from UnityAdsModule.omidCoroutineScope, passing it the ISDKDispatchers, the m0_2
 * under the sdk name and the i2_2 under the public_job name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.i2_2
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.q0_2

/**
 * Unlike the other providers shown, this one also holds a UnityAdsModule and delegates
 * construction to one of its methods.
 */
internal class ServiceProviderInitializeLambda12 (private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry): Lambda<q0_2>(0), () -> q0_2 {
    override fun invoke(): q0_2 {
        return moduleInstance.omidCoroutineScope(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,registry.resolveService(ServiceKey("sdk", m0_2::class)) as m0_2,registry.resolveService(ServiceKey("public_job", i2_2::class)) as i2_2)
    }
}
