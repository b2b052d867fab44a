/*
 * Keeps a static list of active DownloadFileThread tasks and a fixed pool of MAX_TASK_NUM threads
 * that runs them. addUrlToDownloadingThread is the entry point. It returns true when the id is
 * already listed and false when the list is full. Otherwise it creates a task whose start() calls
 * addThread after its URL check. Tasks remove themselves when they finish or fail, and
 * removeUrlThread stops one by id, drops it and calls AddDataUtils.startAllDownload.
 */
package com.music.youngradiopro.downservice;

import com.music.youngradiopro.util.AddDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadThreadManager {
    public static List<DownloadFileThread> mThreadList = new ArrayList<DownloadFileThread>();
    /**
     * With a value of 1, a single listed task makes isFullThreadPool true, so a second id is
     * refused until the first is removed.
     */
    public static final int MAX_TASK_NUM = 1;
    private static ExecutorService threadExecutor;
    private static int mRunningThread;

    public static void addThread(DownloadFileThread thread) {

        if (threadExecutor == null) {
            // Created on first use; with one worker, later submissions wait in the executor queue
            // behind the running task.
            threadExecutor = Executors.newFixedThreadPool(MAX_TASK_NUM);
        }
        mThreadList.add(thread);
        threadExecutor.submit(thread);
    }

    public synchronized static boolean addUrlToDownloadingThread(String youtubeId, String url, String filePath, DownloadFileThread.ICallback callback) {
        // An id that is already listed counts as accepted and starts nothing new.
        if (isDownloading(youtubeId))
            return true;
        if (!isAddAble(youtubeId))
            return false;
        DownloadFileThread downloadFileThread = new DownloadFileThread(youtubeId, url, filePath, callback);
        // The task is listed only later, in addThread once the check succeeds, so until then
        // isDownloading does not see this id.
        downloadFileThread.start();
        return true;
    }

    public static boolean isAddAble(String url) {
        if (getThread(url) != null)
            return false;
        else
            return !isFullThreadPool();
    }

    private static DownloadFileThread getThread(String url) {
        if (url == null || url.length() < 1)
            return null;
        // Scans a copy of the list, so removals made by download threads do not disturb this
        // loop's iterator.
        List<DownloadFileThread> list = new ArrayList<DownloadFileThread>();
        list.addAll(mThreadList);
        for (DownloadFileThread thread : list) {
            if (thread != null && thread.isSameUrl(url))
                return thread;
        }
        return null;
    }

    public static boolean isDownloading(String url) {
        return getThread(url) == null ? false : true;
    }

    public static boolean isFullThreadPool() {
        List<DownloadFileThread> downingList = new ArrayList<DownloadFileThread>();
        downingList.addAll(mThreadList);
        for (DownloadFileThread thread : downingList) {
            if (thread != null)
                thread.isStoping();
        }

        // Fullness depends only on the list size against MAX_TASK_NUM; a stopped task that is
        // still listed still counts.
        return mThreadList.size() < MAX_TASK_NUM ? false : true;
    }

    public static void removeThread(DownloadFileThread runnable) {
        mThreadList.remove(runnable);
    }

    public static void removeUrlThread(String url) {
        DownloadFileThread thread = getThread(url);
        if (thread != null) {
            // stop() only sets the flag, so the task ends at its next buffer. Removing it here
            // frees its slot at once, before startAllDownload runs.
            thread.stop();
            removeThread(thread);
            AddDataUtils.newInstance().startAllDownload();
        }
    }
}
