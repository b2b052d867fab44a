// Stand-in for the m3u8 downloader library's listener (not served): the callbacks its callers override.
package com.hdl.m3u8.bean;

public interface OnDownloadListener {
    void onStart();

    void onDownloading(long totalFileSize, int totalTs, int curTs);

    void onProgress(long curProgressSize);

    void onSuccess();

    void onError(Throwable errorMsg);
}
