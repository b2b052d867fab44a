/*
 * Needs no registry, because AndroidGetSharedDataTimestamps takes no dependencies. A new instance
 * is created per call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal object SharedDataTimestampsProvider : () -> GetSharedDataTimestamps {
    override fun invoke(): GetSharedDataTimestamps = AndroidGetSharedDataTimestamps()
}
