/*
 * Downloads one URL to a file and can resume from whatever the file already holds. start() first
 * probes the URL; on success DownloadManager2 lists the task and submits it to its executor, which
 * calls call() and so runDownload. runDownload reads the local length, sends the offset in a
 * header when it is above zero, and streams the body. It appends only when a response header
 * echoes the offset. Matching IOException messages re-probe the URL and rerun the download; any
 * other failure unlists the task and reports STATUS_ERROR. Progress and status go to the shared
 * DownloadListener keyed by movieId.
 */
package com.music.youngradiopro.downservice.movieservice;

import com.music.youngradiopro.downservice.HttpClientHolder;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.util.ConfigHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadTask implements Callable<String> {


    private String url;
    private String filePath;
    private final String movieId;


    private String errorMessage = null;

    private File file;

    /**
     * Status codes passed to onStatus. M3u8DownloadTask and DownloadManager2 reuse them.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_CANCELLED = 1;
    public static final int STATUS_RETRY = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_ERROR = 4;
    /**
     * Set by cancel() and checked once per chunk read inside writeResponse.
     */
    private boolean cancelled = false;

    private DownloadListener listener;

    public interface DownloadListener {
        /**
         * totalSize and currentSize are in bytes; downloadSize is the size of the chunk just
         * written.
         */
        void onProgress(String movieId, long totalSize, long currentSize, long downloadSize);

        void onStatus(String movieId, int status, String message);
    }

    public FileDownloadTask(String movieId, String url, String filePath, DownloadListener listener) {
        this.url = url;
        this.movieId = movieId;
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * Also assigns file, which writeResponse writes to, so this must run before each request.
     */
    private long getLocalFileSize() {

        file = new File(filePath);

        if (file.exists()) {
            return file.length();
        }
        return 0;
    }


    /**
     * Executes the call synchronously on the calling thread and blocks until the body has been
     * read.
     */
    private void writeResponse(Call call, long downloadedLength) throws IOException {
        InputStream inputStream;
        long totalSize;
        long totalSizeLater;
        long currentSize;
        FileOutputStream fos;

        Response response = call.execute();
        ResponseBody body = response.body();
        String Content = response.headers().get(ConfigHelper.decryptAes("", ""));

        inputStream = body.byteStream();
        // When resuming, the expected total is the bytes already on disk plus the remaining body.
        // For example, 1000 on disk and a 4000-byte body give 5000.
        if (downloadedLength == 0)
            totalSizeLater = body.contentLength();
        else
            totalSizeLater = body.contentLength() + downloadedLength;
        totalSize = totalSizeLater;

        // Append only when the server confirms the requested resume offset
        if (Content != null && Content.contains(Long.toString(downloadedLength))) {
            // With offset 1000, a header value containing "1000" means append. Any other value, or
            // no header, rewrites the file from the start.
            fos = new FileOutputStream(file, true);
        } else {
            fos = new FileOutputStream(file, false);
        }

        // After each write, currentSize is read back from the file's length rather than added up,
        // so it stays correct when the file was truncated.
        currentSize = downloadedLength;
        byte[] buffer = new byte[2048];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            // Cancellation reports STATUS_CANCELLED and leaves the loop. The streams are still
            // flushed and closed below, which keeps the partial file for a later resume.
            if (cancelled) {
                notifyStatus(STATUS_CANCELLED, null);
                break;
            }
            fos.write(buffer, 0, len);
            currentSize = file.length();
            notifyProgress(totalSize, currentSize, len);
        }
        fos.flush();
        fos.close();
        inputStream.close();
    }

    /**
     * A fixed header is always added. A positive offset is sent as its decimal string, for example
     * 1000 becomes "1000"; otherwise a fixed configured value is sent.
     */
    private Request buildRequest(long downloadedLength) {
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.addHeader(ConfigHelper.decryptAes("", ""), ConfigHelper.decryptAes("", ""));

        if (downloadedLength > 0) {
            String value = "" + downloadedLength + "";
            return requestBuilder.url(url).header(ConfigHelper.decryptAes("", ""), value).build();
        } else {
            return requestBuilder
                    .url(url)
                    .header(ConfigHelper.decryptAes("", ""), ConfigHelper.decryptAes("", "")).build();
        }
    }

    private void notifyStatus(int status, String message) {
        if (listener != null) {
            listener.onStatus(movieId, status, message);
        }
    }

    private void notifyProgress(long totalSize, long currentSize, long downloadSize) {
        if (listener != null) {
            listener.onProgress(movieId, totalSize, currentSize, downloadSize);
        }
    }

    /**
     * Runs on the executor thread for the first attempt. Because the offset is re-read from disk
     * on each call, a rerun picks up where the file ends.
     */
    private void runDownload() {
        long downloadedLength = getLocalFileSize();
        Request request = buildRequest(downloadedLength);

        Call call = HttpClientHolder.getClient().newCall(request);
        try {
            writeResponse(call, downloadedLength);
            // The task is unlisted before status is reported, so a listener that starts the next
            // download finds no active task. A cancelled run ends here without a success report.
            DownloadManager2.removeFileTask(this);

            if (!cancelled) {
                notifyStatus(STATUS_SUCCESS, null);
            }
        } catch (
                IOException e) {

            // A message matching any of the configured checks triggers switchSource, and the task
            // stays listed. Four checks test containment and one tests exact equality.
            if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {

                switchSource();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {

                switchSource();
            } else if (e.getMessage().equals(ConfigHelper.decryptAes("", ""))) {

                switchSource();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {

                switchSource();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {

                switchSource();
            } else {
                // Any other I/O failure ends the task: it is unlisted, then STATUS_ERROR is
                // reported with the exception message.
                DownloadManager2.removeFileTask(this);

                notifyStatus(STATUS_ERROR, e.getMessage());
            }
        }
    }

    /**
     * Re-probes the URL. Success reruns runDownload from the current file length; failure reports
     * STATUS_RETRY without unlisting the task.
     */
    private void switchSource() {
        ApiRequests.asyncGetStringCallback(url, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                notifyStatus(STATUS_RETRY, message);
            }

            @Override
            public void onSuccess(int code, String message) {
                runDownload();
            }
        });
    }

    @Override
    public String call() throws Exception {
        runDownload();
        return null;
    }

    /**
     * Null-safe: returns false when either id is null.
     */
    public boolean isSameMovieId(String id) {
        if (id != null && movieId != null && movieId.equals(id)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The task is listed and queued only after the probe succeeds. A failed probe reports
     * STATUS_RETRY, and the task is never listed.
     */
    public void start() {

        ApiRequests.asyncGetString(url, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String message) {
                DownloadManager2.submitTask(FileDownloadTask.this);
            }

            @Override
            public void onFailure(int code, String message) {
                notifyStatus(STATUS_RETRY, message);
            }
        });
    }

    /**
     * Only sets the flag, so a run already in progress stops at its next chunk.
     */
    public void cancel() {
        cancelled = true;
    }

}
