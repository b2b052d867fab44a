/*
 * Assembles an AndroidAttribution on each call. It looks up three dependencies in the registry by
 * type: the Android Context, the SDK dispatchers and the session repository. It then passes them
 * in as named constructor arguments.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class AndroidAttributionProvider(
    private val registry: ServicesRegistry
) : () -> AndroidAttribution {

    override fun invoke(): AndroidAttribution {
        // Each lookup is cast to its expected type, so a registry entry of another type fails here
        // with ClassCastException before anything is built.
        val context = registry.resolveService(
            ServiceKey(
                name = "",
                type = Context::class
            )
        ) as Context

        val sdkDispatchers = registry.resolveService(
            ServiceKey(
                name = "",
                type = ISDKDispatchers::class
            )
        ) as ISDKDispatchers

        val sessionRepository = registry.resolveService(
            ServiceKey(
                name = "",
                type = SessionRepository::class
            )
        ) as SessionRepository

        return AndroidAttribution(
            context = context,
            sdkDispatchers = sdkDispatchers,
            sessionRepository = sessionRepository
        )
    }
}
