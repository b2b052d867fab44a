// Stand-in for the video cache library's settings (not served): what VideoDownloadManager.Build collects.
package com.media.cache;

import java.io.File;

public class LocalProxyConfig {
    public final File cacheRoot;
    public final boolean urlRedirect;
    public final int readTimeOut;
    public final int connTimeOut;
    public final int socketTimeOut;
    public final int concurrentCount;
    public final boolean ignoreAllCertErrors;

    LocalProxyConfig(File cacheRoot, boolean urlRedirect, int readTimeOut, int connTimeOut, int socketTimeOut, int concurrentCount, boolean ignoreAllCertErrors) {
        this.cacheRoot = cacheRoot;
        this.urlRedirect = urlRedirect;
        this.readTimeOut = readTimeOut;
        this.connTimeOut = connTimeOut;
        this.socketTimeOut = socketTimeOut;
        this.concurrentCount = concurrentCount;
        this.ignoreAllCertErrors = ignoreAllCertErrors;
    }
}
