/*
 * Contract that maps a piece of data plus a j_2 value to a cache key string, which may be null.
 */
package app.cache.key;

import coil.request.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CacheKeyer<T> {
    @Nullable
    String key(@NotNull T data, @NotNull j_2 options);
}
