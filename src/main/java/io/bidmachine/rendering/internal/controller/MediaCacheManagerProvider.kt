package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.Rendering
import io.bidmachine.util.cache.MediaFileCacheManager

/** Returns the media file cache manager from the configured provider, or null if none is set. */
internal object MediaCacheManagerProvider : (() -> MediaFileCacheManager?) {
    override fun invoke(): MediaFileCacheManager? {
        // Null when no provider is set. Otherwise the provider is called again on every invoke.
        return Rendering.getMediaFileCacheManagerProvider()?.invoke()
    }
}
