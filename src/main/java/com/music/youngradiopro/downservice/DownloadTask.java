/*
 * Runs one resumable HTTP download into the file at savePath and reports progress and state
 * changes to a DownloadListener, tagged with taskKey. start() first issues a preliminary request
 * through ApiRequests. If it succeeds, the task goes to the DownloadManager2 executor, which calls
 * call() and so download(). download() measures any existing file, builds a request that carries
 * the local length when bytes are already on disk, and streams the body into the file. Some
 * IOException messages trigger another preliminary request and a new attempt; any other
 * IOException removes the task and reports STATE_ERROR.
 */
package com.music.youngradiopro.downservice;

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

public class DownloadTask implements Callable<String> {

    /**
     * These are the codes sent as state to onStatusChanged.
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_CANCELLED = 1;
    public static final int STATE_RETRY = 2;
    public static final int STATE_PENDING = 3;
    public static final int STATE_ERROR = 4;


    private final String taskKey;
    private String url;
    private File file;
    private String savePath;
    private String tag = null;
    /**
     * writeResponse checks this flag once per chunk, so cancel() takes effect at the next read.
     */
    private boolean cancelled = false;
    private DownloadListener listener;

    public DownloadTask(String key, String videoId, String savePath, DownloadListener listener) {
        // The videoId argument is stored as url and serves as the address for both the preliminary
        // request and the download.
        this.url = videoId;
        this.taskKey = key;
        this.savePath = savePath;
        this.listener = listener;
    }

    /**
     * The file is opened for appending only when the response header named by a ConfigHelper
     * string contains the local length as text; otherwise it is truncated. For example, with 5000
     * bytes on disk, a header value containing "5000" leads to appending.
     */
    private void writeResponse(Call call, long length) throws IOException {
        Response response = call.execute();
        ResponseBody body = response.body();
        String contentLength = response.headers().get(ConfigHelper.decryptAes("", ""));
        FileOutputStream fos = null;
        if (contentLength != null && contentLength.contains(Long.toString(length))) {
            fos = new FileOutputStream(file, true);
        } else {
            fos = new FileOutputStream(file, false);
        }
        InputStream is = body.byteStream();

        // This is the total used for progress. With nothing on disk it is the body length; when
        // resuming, the local bytes are added, so 5000 on disk plus a 3000-byte body gives 8000.
        long contentLengthTmp = length == 0 ? body.contentLength() : length + body.contentLength();
        byte[] buff = new byte[2048];
        int b = 0;
        while ((b = is.read(buff)) != -1) {
            // A cancelled transfer reports STATE_CANCELLED and returns; download() then removes
            // the task and, because cancelled is set, sends no success.
            if (cancelled) {
                dispatchStatus(STATE_CANCELLED, null);
                return;
            }
            fos.write(buff, 0, b);
            dispatchProgress(contentLengthTmp, file.length(), b);
        }

        fos.flush();
        fos.close();
        is.close();
    }

    /**
     * This method also assigns file, which writeResponse writes to, so it must run first.
     */
    private long getLocalLength() {
        file = new File(savePath);
        if (file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }

    private void dispatchStatus(int state, String errorMsg) {
        if (listener != null) {
            listener.onStatusChanged(taskKey, state, errorMsg);
        }
    }

    private void dispatchProgress(long contentLength, long loadedLength, long b) {
        if (listener != null) {
            listener.onProgress(taskKey, contentLength, loadedLength, b);
        }
    }

    private Request buildRequest(long length) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader(ConfigHelper.decryptAes("", ""),
                ConfigHelper.decryptAes("", ""));
        // With bytes already on disk, the header value is a ConfigHelper prefix followed by the
        // local length and a dash, e.g. prefix + "5000-" for 5000 bytes; otherwise fixed
        // ConfigHelper strings are used.
        if (length > 0) {
            String range = ConfigHelper.decryptAes("", "") + length + "-";
            return builder.url(url).header(ConfigHelper.decryptAes("", ""), range).build();
        } else {
            return builder.url(url).header(ConfigHelper.decryptAes("", "")
                    , ConfigHelper.decryptAes("", "")).build();
        }
    }

    private void download() {

        long length = getLocalLength();
        Request request = buildRequest(length);
        Call call = HttpClientHolder.getClient().newCall(request);
        try {
            writeResponse(call, length);
            // Removing the task on completion or cancellation empties the list, which lets
            // canStart accept the next download.
            DownloadManager2.removeTask(this);
            if (!cancelled) {
                dispatchStatus(STATE_SUCCESS, null);
            }
        } catch (IOException e) {
            // Each branch compares the message with a ConfigHelper string, and one branch needs an
            // exact match rather than containment. A match retries and keeps the task listed; no
            // match removes the task and reports STATE_ERROR with the message.
            if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {
                retryDownload();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {
                retryDownload();
            } else if (e.getMessage().equals(ConfigHelper.decryptAes("", ""))) {
                retryDownload();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {
                retryDownload();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {
                retryDownload();
            } else if (e.getMessage().contains(ConfigHelper.decryptAes("", ""))) {
                retryDownload();
            } else {
                DownloadManager2.removeTask(this);
                dispatchStatus(STATE_ERROR, e.getMessage());
            }
        }
    }

    /**
     * Success runs download() again straight from the callback, not through the executor, and it
     * re-measures the file, so the retry resumes after the bytes already written. Failure reports
     * STATE_RETRY with the error text.
     */
    private void retryDownload() {
        ApiRequests.asyncGetStringCallback(url, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String data) {
                startDownload(DownloadTask.this);
            }

            @Override
            public void onFailure(int code, String err) {
                notifyStatus(DownloadTask.this, STATE_RETRY, err);
            }
        });
    }


    @Override
    public String call() throws Exception {
        download();
        return null;
    }

    public boolean isSameTask(String key) {
        if (key != null && taskKey != null && taskKey.equals(key)) return true;
        return false;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The task enters DownloadManager2's list only through submit, on success; on failure it
     * reports STATE_RETRY and is never listed.
     */
    public void start() {
        ApiRequests.asyncGetString(url,
                new ApiCallback2() {
                    @Override
                    public void onSuccess(int code, String data) {
                        DownloadManager2.submit(DownloadTask.this);
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        notifyStatus(DownloadTask.this, STATE_RETRY, err);
                    }
                });
    }

    public void cancel() {
        this.cancelled = true;
    }

    public interface DownloadListener {
        void onProgress(String key, long contentLength, long loadedLength, long b);

        void onStatusChanged(String key, int state, String errorMsg);
    }

    /**
     * notifyStatus and startDownload simply forward to the private dispatchStatus and download
     * methods.
     */
    static void notifyStatus(DownloadTask task, int status, String errorMsg) {
        task.dispatchStatus(status, errorMsg);
    }

    static void startDownload(DownloadTask task) {
        task.download();
    }
}
