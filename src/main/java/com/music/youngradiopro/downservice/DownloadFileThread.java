/*
 * Downloads one URL into a local file for a given id, resuming from the bytes already on disk.
 * start() checks the URL through AppNetApi.checkUrl and, on success, hands the task to
 * DownloadThreadManager, whose executor invokes call(). call() runs startReauest, which measures
 * the existing file, builds a request from that offset, streams the body into the file and reports
 * progress and completion through ICallback. When the IOException message matches certain
 * fragments, the URL is rechecked with checkUrl2 and the download restarts from the new file
 * length. stop() sets a flag that the read loop checks between buffers.
 */
package com.music.youngradiopro.downservice;

import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileThread implements Callable<String> {


    /**
     * State codes passed to ICallback.downloadCompleted; this one is sent after the whole body has
     * been written and no stop was requested.
     */
    public static final int RESULT_SUCCESS = 0;

    /**
     * Sent from the read loop once stop() has set the close flag.
     */
    public static final int RESULT_USER_CLOSE = 1;

    /**
     * Sent with the listener's text when the AppNetApi URL check fails, either before the first
     * start or before a retry.
     */
    public static final int RESULT_interrupted = 2;
    public static final int RESULT_Software_caused_connection_abort = 3;

    /**
     * Sent with the exception message when an IOException matches none of the retry cases.
     */
    public static final int RESULT_UNKNONW_ERROER = 4;
    private final String youtubeId;
    private String mUrl;
    private String mFilePath;
    private File mDownloadFile;
    private ICallback mICallback;
    /**
     * Set only by stop(); once it is true, the read loop ends and success is not reported.
     */
    private boolean mIsUserClose = false;
    private String fileSize = null;

    public DownloadFileThread(String youtubeId, String url, String path, ICallback callback) {
        super();
        this.mUrl = url;
        this.youtubeId = youtubeId;
        this.mFilePath = path;
        this.mICallback = callback;
    }

    /**
     * 创建文件流
     */
    private void bytesToFile(Call call, long pos) throws IOException {
        // Blocking call, so the download runs on whichever thread invokes call(), which here is
        // the manager's pool worker.
        Response response = call.execute();
        ResponseBody body = response.body();

        // If the value of this response header contains the resume offset, bytes are appended to
        // the existing file; otherwise the file is rewritten from the start. For example, with
        // 5000 bytes on disk and a header value containing "5000", writing continues after byte
        // 5000.
        String contentR = response.headers().get(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        FileOutputStream out = null;
        if (contentR != null && contentR.contains(Long.toString(pos)))
            out = new FileOutputStream(mDownloadFile, true);
        else
            out = new FileOutputStream(mDownloadFile, false);
        InputStream in = body.byteStream();
        // Total size used for progress: the body length for a fresh download, or the offset plus
        // the remaining length. For example, pos 5000 and contentLength 20000 give 25000.
        // contentLength is -1 when it is unknown.
        long length = pos == 0 ? body.contentLength() : pos + body.contentLength();
        byte[] buffer = new byte[2048];
        int bytesRead = 0;
        while ((bytesRead = in.read(buffer)) != -1) {
            // Checked before each write, so a stop takes effect within one 2048-byte buffer.
            if (mIsUserClose) {//暂停下载 暂停
                downloadComplete(RESULT_USER_CLOSE, null);
                return;
            }
            out.write(buffer, 0, bytesRead);
            // The progress value is the file's size on disk, so it includes bytes kept from
            // earlier attempts.
            downloadProgress(length, mDownloadFile.length(), bytesRead);
        }
        out.flush();
        out.close();
        in.close();
    }

    /**
     * Returns the existing file's length as the resume offset, or 0 if it does not exist; the file
     * itself is created later by FileOutputStream.
     */
    private long createFile() {
        mDownloadFile = new File(mFilePath);
        if (mDownloadFile.exists()) {
            return mDownloadFile.length();
        } else {
            return 0;
        }
    }

    private void downloadComplete(int state, String error) {
        if (mICallback != null)
            mICallback.downloadCompleted(youtubeId, state, error);
    }

    private void downloadProgress(long length, long progress, long bytesRead) {
        if (mICallback != null)
            mICallback.onProgress(youtubeId, length, progress, bytesRead);
    }

    /**
     * Always adds one fixed header, then sets a second one. For pos > 0 its value is a decoded
     * prefix followed by pos and a dash; for pos 0 it is a fixed decoded value. header() replaces
     * earlier values of the same name, while addHeader appends.
     */
    private Request getRequest(long pos) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        Request request;
        String range;
        if (pos > 0) {
            range = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + pos + "-";
            request = builder.url(mUrl).header(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), range)
                    .build();
        } else {
            request = builder.url(mUrl)
                    .header(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                            LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})).build();
        }
        return request;
    }

    /**
     * Matches on the id given to the constructor, not on the URL; returns false when either id is
     * null.
     */
    public boolean isSameUrl(String id) {
        if (id == null || youtubeId == null || !youtubeId.equals(id)) {
            return false;
        }
        return true;
    }

    public boolean isStoping() {
        return mIsUserClose;
    }

    /**
     * Does not download anything itself: the task is queued with the manager only after checkUrl
     * succeeds.
     */
    public void start() {
        AppNetApi.checkUrl(mUrl, new ApiListener() {
            @Override
            public void onSuccess(int key, String obj) {
                DownloadThreadManager.addThread(DownloadFileThread.this);
            }

            @Override
            public void onFailed(int key, String obj) {
                downloadComplete(RESULT_interrupted, obj);
            }
        });
    }

    private void startReauest() {
        // The offset is recomputed on every entry, so a retry continues from whatever the previous
        // attempt wrote.
        long range = createFile();
        Request re = getRequest(range);
        Call call = Client.getInstance().newCall(re);
        try {
            bytesToFile(call, range);
            // The task leaves the manager's list on normal return, including after a user stop,
            // which frees its slot.
            DownloadThreadManager.removeThread(this);
            if (!mIsUserClose) {
                downloadComplete(RESULT_SUCCESS, null);
            }
        } catch (IOException e) {
            // Each of the first five branches matches a decoded message fragment, or the whole
            // message, and retries. Any other message removes the task and reports
            // RESULT_UNKNONW_ERROER.
            if (e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                tryRequest();
            } else if (e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                tryRequest();
            } else if (e.getMessage().equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                tryRequest();
            } else if (e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                tryRequest();
            } else if (e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) || e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                tryRequest();
            } else {
                DownloadThreadManager.removeThread(DownloadFileThread.this);
                downloadComplete(RESULT_UNKNONW_ERROER, e.getMessage());
            }
        }
    }

    /**
     * There is no retry counter: retries continue as long as checkUrl2 succeeds and the error
     * keeps matching. A failed check removes the task and reports RESULT_interrupted.
     */
    private void tryRequest() {
        AppNetApi.checkUrl2(mUrl, new ApiListener() {
            @Override
            public void onSuccess(int key, String obj) {
                startReauest();
            }

            @Override
            public void onFailed(int key, String obj) {
                DownloadThreadManager.removeThread(DownloadFileThread.this);
                downloadComplete(RESULT_interrupted, obj);
            }
        });
    }

    public void stop() {
        this.mIsUserClose = true;
    }

    /**
     * The return value is always null; results are delivered only through ICallback.
     */
    @Override
    public String call() throws Exception {
        startReauest();
        return null;
    }

    /**
     * onProgress receives the total size, the bytes on disk and the size of the last chunk;
     * downloadCompleted receives one of the RESULT_ codes and an error text or null.
     */
    public interface ICallback {
        void onProgress(String id, long length, long downlength, long bytesRead);

        void downloadCompleted(String id, int state, String error);
    }

}
