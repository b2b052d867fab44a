/*
 * Produces the q0_2 by handing three registry lookups to UnityAdsModule.initCoroutineScope: the
 * ISDKDispatchers, the m0_2 named "sdk" and the i2_2 named "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.i2_2
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.q0_2

internal class CoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<q0_2> {
    override fun invoke() : q0_2 {
        // The arguments are evaluated left to right, so ISDKDispatchers is resolved first and the
        // "public_job" i2_2 last.
        return moduleInstance.initCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", m0_2::class)) as m0_2,
            registry.resolveService(ServiceKey("public_job", i2_2::class)) as i2_2,
        )
    }
}
