// Stand-in for the m3u8 downloader library (not served): fetches an m3u8 list with OkHttp, downloads its segments and joins them into one file.
package com.hdl.m3u8;

import android.content.Context;

import com.hdl.m3u8.bean.OnDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs each download on its own thread. readSegments flattens nested playlists into segment URLs,
 * and each segment is saved in saveCatchFilePath + "_ts" as i.ts through a .tmp rename, so a rerun
 * reuses finished parts. All parts are then joined in order into saveFilePath and deleted. Both
 * paths must be set before download. stop() only clears running, and the thread then returns
 * without calling the listener.
 */
public class M3U8DownloadTask {
    private static final OkHttpClient client = new OkHttpClient();
    private final String taskId;
    private String saveFilePath;
    private String saveCatchFilePath;
    private volatile boolean running;

    public M3U8DownloadTask(String taskId) {
        this.taskId = taskId;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setSaveCatchFilePath(String saveCatchFilePath) {
        this.saveCatchFilePath = saveCatchFilePath;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public void download(Context context, final String url, final OnDownloadListener listener) {
        running = true;
        new Thread(() -> {
            try {
                listener.onStart();
                List<String> segments = readSegments(HttpUrl.get(url));
                File cacheDir = new File(saveCatchFilePath + "_ts");
                cacheDir.mkdirs();
                long total = 0;
                for (int i = 0; i < segments.size(); i++) {
                    File part = new File(cacheDir, i + ".ts");
                    if (!part.exists()) {
                        File tmp = new File(cacheDir, i + ".tmp");
                        try (Response response = client.newCall(new Request.Builder().url(segments.get(i)).build()).execute()) {
                            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + segments.get(i));
                            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                                byte[] buf = new byte[8192];
                                int n;
                                while ((n = in.read(buf)) != -1) {
                                    if (!running) return;
                                    out.write(buf, 0, n);
                                }
                            }
                        }
                        tmp.renameTo(part);
                    }
                    total += part.length();
                    listener.onDownloading(total, segments.size(), i + 1);
                    listener.onProgress(total);
                    if (!running) return;
                }
                try (OutputStream out = new FileOutputStream(saveFilePath)) {
                    byte[] buf = new byte[8192];
                    for (int i = 0; i < segments.size(); i++) {
                        File part = new File(cacheDir, i + ".ts");
                        try (InputStream in = new FileInputStream(part)) {
                            int n;
                            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                        }
                        part.delete();
                    }
                }
                cacheDir.delete();
                running = false;
                listener.onSuccess();
            } catch (Exception e) {
                running = false;
                listener.onError(e);
            }
        }, "m3u8-" + taskId).start();
    }

    private List<String> readSegments(HttpUrl url) throws IOException {
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            body = response.body().string();
        }
        List<String> segments = new ArrayList<>();
        for (String line : body.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            HttpUrl item = url.resolve(line);
            // A line pointing to another .m3u8 is read recursively, and its segments take its
            // place in the list.
            if (item.encodedPath().endsWith(".m3u8")) {
                segments.addAll(readSegments(item));
            } else {
                segments.add(item.toString());
            }
        }
        if (segments.isEmpty()) throw new IOException("no segments in " + url);
        return segments;
    }
}
