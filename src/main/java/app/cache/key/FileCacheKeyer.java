/*
 * Builds a cache key for a File from its path, optionally adding the file's last-modified time so
 * that a changed file gets a new key.
 */
package app.cache.key;

import coil.request.j_2;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class FileCacheKeyer implements CacheKeyer<File> {

    private final boolean useLastModified;

    public FileCacheKeyer(boolean useLastModified) {
        this.useLastModified = useLastModified;
    }

    @Override
    @NotNull
    public String key(@NotNull File file, @NotNull j_2 options) {
        if (!this.useLastModified) {
            return file.getPath();
        }
        // Example: path /a/b.png modified at 1700 gives "/a/b.png:1700". File.lastModified returns
        // 0 for a missing file, giving "/a/b.png:0".
        return file.getPath() + ':' + file.lastModified();
    }
}
