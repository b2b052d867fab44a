/*
 * Keeps a static registry of running downloads and allows only one at a time. startDownload first
 * checks that the URL is non-empty and that no task is listed, then picks a route. If the URL
 * contains a configured marker, it fetches a fresh link through ApiRequests and starts an
 * M3u8DownloadTask, which lists itself through addM3u8Task. Otherwise it starts a
 * FileDownloadTask, which lists itself through submitTask and then runs on a single-thread
 * executor. Tasks leave the lists through removeFileTask and removeM3u8Task. cancelDownload stops
 * any matching task and then resets the state of MovieDownloadManager2 and MovieDownloadManager.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.text.TextUtils;

import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.data.bean.MovieLinkBean;
import com.music.youngradiopro.data.bean.SourceLinkBean;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadManager2 {

    /**
     * With one worker thread, file tasks handed to the executor run strictly one after another,
     * and a later one waits in the executor queue.
     */
    public static final int DEFAULT_POOL_SIZE = 1;

    /**
     * These lists are the source of truth for every lookup and for hasActiveTasks, and they are
     * touched from network callbacks as well as from callers. A listed task counts as active until
     * its own code removes it.
     */
    public static List<FileDownloadTask> downloadTasks = new ArrayList<>();
    public static List<M3u8DownloadTask> m3u8Tasks = new ArrayList<>();

    /**
     * Created lazily on the first submitTask and not shut down anywhere in this class.
     */
    private static ExecutorService executor;

    private static int counter = 0;

    public static void addM3u8Task(M3u8DownloadTask task) {
        m3u8Tasks.add(task);
    }

    /**
     * The task is listed before it is submitted, so lookups already see it while it waits in the
     * executor queue.
     */
    public static void submitTask(FileDownloadTask task) {
        if (executor == null)
            executor = Executors.newFixedThreadPool(DEFAULT_POOL_SIZE);
        downloadTasks.add(task);
        executor.submit(task);
    }

    /**
     * Returns false when the URL is empty, the movie is already listed, or any other download is
     * active. True only means work was requested: the outcome arrives later through the listener.
     */
    public static boolean startDownload(DownloadItem info, FileDownloadTask.DownloadListener listener) {

        if (TextUtils.isEmpty(info.url)) {
            return false;
        }


        if (!canStartDownload(info.movieId)) {
            return false;
        }

        // A second playlist download is refused while any M3u8DownloadTask is listed. videoFrom 0
        // resolves a movie link; any other value resolves a source link.
        if (info.url.contains(ConfigHelper.decryptAes("", ""))) {
            if (m3u8Tasks.size() > 0) {
                return false;
            }

            if (info.videoFrom == 0) {
                resolveMovieLinkAndDownload(info, listener);
            } else {
                resolveSourceLinkAndDownload(info, listener);
            }
        } else {
            // This task is not in downloadTasks yet. It is listed only after its start() probe
            // succeeds and it reaches submitTask, so until then canStartDownload cannot see it.
            FileDownloadTask task = new FileDownloadTask(info.movieId, info.url, info.getDownloadFilePath(), listener);
            task.start();
        }
        return true;
    }

    /**
     * Returns null for a null or empty id. The loop walks a copy, so a task removing itself during
     * the search does not change the list being walked.
     */
    private static FileDownloadTask findFileTask(String tcid) {
        if (tcid == null || tcid.length() < 1) {
            return null;
        }
        List<FileDownloadTask> tasks = new ArrayList<>();
        tasks.addAll(downloadTasks);
        for (FileDownloadTask task : tasks) {
            if (task != null && task.isSameMovieId(tcid)) {
                return task;
            }
        }
        return null;
    }

    private static M3u8DownloadTask findM3u8Task(String tcid) {
        if (tcid == null || tcid.length() < 1) {
            return null;
        }
        List<M3u8DownloadTask> tasks = new ArrayList<>();
        tasks.addAll(m3u8Tasks);
        for (M3u8DownloadTask task : tasks) {
            if (task != null && task.isSameMovieId(tcid)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns true only when this id has no task and nothing else is active. For example, while a
     * different movie is downloading, the answer is false.
     */
    public static boolean canStartDownload(String tcid) {


        if (findFileTask(tcid) == null && findM3u8Task(tcid) == null) {
            return !hasActiveTasks();
        }
        return false;
    }

    public static boolean isDownloading(String tcid) {


        return findFileTask(tcid) != null || findM3u8Task(tcid) != null;
    }

    /**
     * A cancelled file task no longer counts, but any listed playlist task does. With a threshold
     * of 1, the result means "at least one".
     */
    public static boolean hasActiveTasks() {
        int count = 0;

        List<FileDownloadTask> fileTasks = new ArrayList<>();
        fileTasks.addAll(downloadTasks);
        for (FileDownloadTask task : fileTasks) {
            if (task != null && !task.isCancelled()) {
                count++;
            }
        }
        List<M3u8DownloadTask> m3u8s = new ArrayList<>();
        m3u8s.addAll(m3u8Tasks);
        for (M3u8DownloadTask task : m3u8s) {
            if (task != null) {
                count++;
            }
        }
        return count >= 1;
    }

    private static void resolveMovieLinkAndDownload(final DownloadItem info,
                                                    final FileDownloadTask.DownloadListener listener) {


        // The request takes the current time in whole seconds, passed as a decimal string.
        long ts = System.currentTimeMillis() / 1000;

        ApiRequests.loadMovieLink(info.movieId, ts + "", new SafeCallback<MovieLinkBean>() {
            @Override
            public void handleResponse(Call<MovieLinkBean> call, Response<MovieLinkBean> response) {
                // A reply without data returns here without calling the listener, so the caller
                // gets no status for this attempt.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                String url = response.body().data.cflink;

                // An empty link keeps the existing info.url. A new one is written back through
                // applyDownloadUpdate before the task starts with it.
                if (!TextUtils.isEmpty(url)) {
                    info.url = url;
                    MovieDownloadManager2.getInstance().applyDownloadUpdate(info);
                }

                M3u8DownloadTask task = new M3u8DownloadTask(info.movieId, info.url, info.getDownloadFilePath(), listener);
                task.start();
            }

            @Override
            public void handleFailure(Call<MovieLinkBean> call, Throwable t) {
                // On failure the first argument to onStatus is info.url, not the movie id.
                listener.onStatus(info.url, FileDownloadTask.STATUS_ERROR, t.getMessage());
            }
        });
    }

    private static void resolveSourceLinkAndDownload(final DownloadItem info,
                                                    final FileDownloadTask.DownloadListener listener) {


        long ts = System.currentTimeMillis() / 1000;

        // Same flow as the movie-link route, but the id sent is first passed through
        // stripTvIdSuffix. The stored movieId is used unchanged for the task itself.
        ApiRequests.loadSourceLink(MovieDownloadManager.getInstance().stripTvIdSuffix(info.movieId), ts + "", new SafeCallback<SourceLinkBean>() {
            @Override
            public void handleResponse(Call<SourceLinkBean> call, Response<SourceLinkBean> response) {
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                SourceLinkBean bean = response.body();
                if (!TextUtils.isEmpty(bean.data.cflink)) {
                    info.url = bean.data.cflink;
                    MovieDownloadManager2.getInstance().applyDownloadUpdate(info);
                }

                M3u8DownloadTask task = new M3u8DownloadTask(info.movieId, info.url, info.getDownloadFilePath(), listener);
                task.start();
            }

            @Override
            public void handleFailure(Call<SourceLinkBean> call, Throwable t) {
                System.out.println();
                listener.onStatus(info.url, FileDownloadTask.STATUS_ERROR, t.getMessage());
            }
        });
    }

    public static void removeM3u8Task(M3u8DownloadTask task) {
        if (m3u8Tasks.size() > 0) {
            m3u8Tasks.remove(task);
        }
    }

    public static void removeFileTask(FileDownloadTask task) {
        downloadTasks.remove(task);
    }

    /**
     * Cancelling a file task only sets its flag, which is checked between chunks. Stopping a
     * playlist task unregisters it at once. Both managers are reset even when no task matched.
     */
    public static void cancelDownload(String tcid) {
        FileDownloadTask task = findFileTask(tcid);
        if (task != null) {
            task.cancel();
        }
        M3u8DownloadTask task2 = findM3u8Task(tcid);
        if (task2 != null) {
            task2.stop();
        }

        MovieDownloadManager2.getInstance().resetState();
        MovieDownloadManager.getInstance().syncActiveCount();
    }

}
