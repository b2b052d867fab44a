/*
 * Static, process-wide registry of DownloadTask objects plus the executor that runs them. enqueue
 * is the entry point: it answers true for a key that is already listed, refuses while any task is
 * listed, and otherwise calls task.start(). When its preliminary request succeeds, start() calls
 * submit, which lists the task and runs it. Tasks leave the list through removeTask, which the
 * task calls itself when it finishes, or through cancelTask.
 */
package com.music.youngradiopro.downservice;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager2 {
    public static List<DownloadTask> tasks = new ArrayList<>();
    /**
     * With a pool of one thread, submitted tasks run one at a time in submit order.
     */
    public static final int POOL_SIZE = 1;
    private static int count;

    private static ExecutorService executor;


    public static void submit(DownloadTask task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
        tasks.add(task);
        executor.submit(task);
    }

    public synchronized static boolean enqueue(String key, String videoId, String savePath, DownloadTask.DownloadListener listener) {
        // A key that is already listed counts as success, so a repeated request returns true
        // without starting anything.
        if (isActive(key)) return true;
        if (!canStart(key)) return false;
        DownloadTask task = new DownloadTask(key, videoId, savePath, listener);
        task.start();
        return true;
    }

    private static DownloadTask findTask(String key) {
        if (key == null || key.length() < 1) return null;
        // The search runs over a copy of tasks; a null or empty key returns null, which callers
        // treat as no match.
        List<DownloadTask> downloadingTasks = new ArrayList<>();
        downloadingTasks.addAll(tasks);
        for (DownloadTask task : downloadingTasks) {
            if (task != null && task.isSameTask(key)) return task;
        }
        return null;
    }

    public static boolean canStart(String key) {
        DownloadTask task = findTask(key);
        if (task != null) return false;
        return !hasRunningTasks();

    }

    public static boolean isActive(String key) {
        DownloadTask task = findTask(key);
        if (task != null) return true;
        return false;
    }

    public static boolean hasRunningTasks() {
        List<DownloadTask> downloadingTasks = new ArrayList<>();
        downloadingTasks.addAll(tasks);
        for (DownloadTask task : downloadingTasks) {
            if (task != null) {
                task.isCancelled();
            }
        }
        // The result depends only on list size: one or more listed tasks means true.
        if (tasks.size() >= 1) {
            return true;
        }
        return false;
    }


    public static void removeTask(DownloadTask downloadTask) {
        tasks.remove(downloadTask);
    }

    /**
     * 取消下载
     *
     * @param key
     */
    public static void cancelTask(String key) {
        // Cancelling sets the task's flag, drops it from the list and asks the util
        // DownloadManager2 singleton to refresh its queue; an unknown key does nothing. A running
        // transfer notices the flag at its next chunk.
        DownloadTask task = findTask(key);
        if (task != null) {
            task.cancel();
            removeTask(task);
            com.music.youngradiopro.util.DownloadManager2.getInstance().refreshQueue();
        }
    }
}
