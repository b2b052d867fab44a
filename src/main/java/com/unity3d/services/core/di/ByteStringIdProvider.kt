/*
 * Supplies a new AndroidGenerateByteStringId as the GetByteStringId on each invoke, with no
 * registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.GetByteStringId

internal object ByteStringIdProvider : Function0<GetByteStringId> {
    override fun invoke(): GetByteStringId {
        return AndroidGenerateByteStringId()
    }
}
