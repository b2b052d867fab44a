// Stand-in for the video cache library's manager (not served): holds the settings the app gives it.
package com.media.cache;

import android.content.Context;

import java.io.File;

public class VideoDownloadManager {
    private static final VideoDownloadManager instance = new VideoDownloadManager();
    private LocalProxyConfig config;

    public static VideoDownloadManager getInstance() {
        return instance;
    }

    public void initConfig(LocalProxyConfig config) {
        this.config = config;
        config.cacheRoot.mkdirs();
    }

    public static class Build {
        private File cacheRoot;
        private boolean urlRedirect;
        private int readTimeOut, connTimeOut, socketTimeOut;
        private int concurrentCount = 1;
        private boolean ignoreAllCertErrors;

        public Build(Context context) {
            cacheRoot = context.getCacheDir();
        }

        public Build setCacheRoot(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        public Build setUrlRedirect(boolean urlRedirect) {
            this.urlRedirect = urlRedirect;
            return this;
        }

        public Build setTimeOut(int readTimeOut, int connTimeOut, int socketTimeOut) {
            this.readTimeOut = readTimeOut;
            this.connTimeOut = connTimeOut;
            this.socketTimeOut = socketTimeOut;
            return this;
        }

        public Build setConcurrentCount(int concurrentCount) {
            this.concurrentCount = concurrentCount;
            return this;
        }

        public Build setIgnoreAllCertErrors(boolean ignoreAllCertErrors) {
            this.ignoreAllCertErrors = ignoreAllCertErrors;
            return this;
        }

        public LocalProxyConfig buildConfig() {
            return new LocalProxyConfig(cacheRoot, urlRedirect, readTimeOut, connTimeOut, socketTimeOut, concurrentCount, ignoreAllCertErrors);
        }
    }
}
