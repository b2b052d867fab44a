/*
 * Builds the OpenGL renderer info use case on top of the SessionRepository in the registry. The
 * lookup and construction repeat on every call, so each call returns a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

internal class OpenGLRendererInfoProvider(
    private val registry: ServicesRegistry
) : () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo = AndroidGetOpenGLRendererInfo(
        sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
    )
}
