/*
 * Wraps the library's M3U8DownloadTask for one movie and converts its callbacks into the same
 * DownloadListener calls that FileDownloadTask makes. start() lists this task with
 * DownloadManager2 before the download begins, which blocks other downloads while it runs. Both
 * success and error unlist it before reporting. Progress reports segment counts, not bytes.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.text.TextUtils;

import com.hdl.m3u8.M3U8DownloadTask;
import com.hdl.m3u8.bean.OnDownloadListener;
import com.music.youngradiopro.base.App;

import java.io.File;

public class M3u8DownloadTask {

    private String url;
    private String movieId;
    private String path;

    private long downloadedBytes = 0;
    private int tsTotal;
    private int tsIndex;
    private String errorMessage = null;
    private boolean paused = false;
    private M3U8DownloadTask downloader;
    private FileDownloadTask.DownloadListener listener;
    private File file;

    public M3u8DownloadTask(String movieId, String url, String path, FileDownloadTask.DownloadListener listener) {
        this.url = url;
        this.movieId = movieId;
        this.path = path;
        this.listener = listener;
        // The library task is keyed by movieId.
        downloader = new M3U8DownloadTask(movieId);
    }

    private void reportError(int status, String message) {
        if (listener != null) {
            listener.onStatus(movieId, status, message);
        }
    }

    private void reportProgress(long total, long current, long bytesWritten) {
        if (listener != null) {
            listener.onProgress(movieId, total, current, bytesWritten);
        }
    }

    /**
     * Returns false for a null or empty id.
     */
    public boolean isSameMovieId(String tcid) {
        return !TextUtils.isEmpty(tcid) && movieId.equals(tcid);
    }

    public void start() {
        DownloadManager2.addM3u8Task(this);
        downloader.setSaveFilePath(path);
        // The library's save path and cache path are set to the same path.
        downloader.setSaveCatchFilePath(path);

        downloader.download(App.getAppContext(), url, new OnDownloadListener() {

            @Override
            public void onDownloading(long exetime, int total, int index) {

                // Stores the segment count and the current index, which the progress callback
                // reports.
                tsTotal = total;
                tsIndex = index;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long current) {

                // Stops reporting once the downloader is no longer running. For example, segment
                // 12 of 80 is reported as total 80, current 12.
                if (!downloader.isRunning()) {
                    return;
                }
                reportProgress(tsTotal, tsIndex, current);
            }

            @Override
            public void onError(Throwable errorMsg) {

                // Unlisted before the status is reported, so the listener can start another
                // download right away.
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                reportError(FileDownloadTask.STATUS_ERROR, errorMsg.getMessage());
            }

            @Override
            public void onSuccess() {

                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                // Success goes out through reportError with STATUS_SUCCESS and no message.
                reportError(FileDownloadTask.STATUS_SUCCESS, null);
            }
        });

    }

    /**
     * Unlists the task before stopping the library download; no status is reported here.
     */
    public void stop() {
        if (downloader != null) {
            DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
            downloader.stop();
        }
    }
}
