package com.music.youngradiopro.core.download;

import com.music.youngradiopro.data.bean.DownloadItem;
import com.music.youngradiopro.data.bean.DownloadTask;
import com.music.youngradiopro.data.db.LiteOrmHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载记录（DownloadItem）的查询与筛选：type 6 为已下载，videofrom 2 为播客；
 * 排序 101 按文件日期（新的在前），102 按文件名。
 */
public class AudioListUtil {
    public static final int FINISHED = 6;

    public static List<DownloadItem> getAllDownloads() {
        return LiteOrmHelper.getInstance().query(DownloadItem.class);
    }

    public static List<DownloadTask> getLocalDownloads() {
        return LiteOrmHelper.getInstance().query(DownloadTask.class);
    }

    public static List<DownloadItem> loadAll() {
        return getAudioSongs(getAllDownloads(), false);
    }

    public static List<DownloadItem> queryDownloadList() {
        return getVideoSongs(getAllDownloads(), false);
    }

    public static List<DownloadItem> filterFinished(List<DownloadItem> list) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : list) {
            if (item.type == FINISHED) result.add(item);
        }
        return result;
    }

    public static List<DownloadItem> filterInProgress(List<DownloadItem> list) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : list) {
            if (item.type != FINISHED) result.add(item);
        }
        return result;
    }

    public static List<DownloadItem> getEndDownData() {
        return filterFinished(getAllDownloads());
    }

    public static List<DownloadItem> getProgressDownData() {
        return filterInProgress(getAllDownloads());
    }

    public static List<DownloadItem> queryLocalFiles() {
        return getEndDownData();
    }

    public static List<DownloadItem> getAudioList(List<DownloadItem> list) {
        return getAudioSongs(list);
    }

    public static List<DownloadItem> getVideoList(List<DownloadItem> list) {
        return getVideoSongs(list);
    }

    public static List<DownloadItem> getDownloadedAudioList() {
        return getAudioSongs(getAllDownloads());
    }

    public static List<DownloadItem> getDownloadedAudios() {
        return getAudioSongs(getAllDownloads());
    }

    public static List<DownloadItem> getDownloadedVideos() {
        return getVideoSongs(getAllDownloads());
    }

    public static List<DownloadItem> getUnreadAudioList(List<DownloadItem> list) {
        return unread(getAudioSongs(list));
    }

    public static List<DownloadItem> getUnreadVideoList(List<DownloadItem> list) {
        return unread(getVideoSongs(list));
    }

    /** Finished audio downloads, podcasts left out. */
    public static List<DownloadItem> getAudioSongs(List<DownloadItem> list) {
        return getAudioSongs(list, true);
    }

    /** Finished video downloads, podcasts left out. */
    public static List<DownloadItem> getVideoSongs(List<DownloadItem> list) {
        return getVideoSongs(list, true);
    }

    public static List<DownloadItem> getPodcastSongs(List<DownloadItem> list) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : filterFinished(list)) {
            if (item.videofrom == 2) result.add(item);
        }
        return result;
    }

    private static List<DownloadItem> getAudioSongs(List<DownloadItem> list, boolean finishedOnly) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : finishedOnly ? filterFinished(list) : list) {
            if (item.isAudio && item.videofrom != 2) result.add(item);
        }
        return result;
    }

    private static List<DownloadItem> getVideoSongs(List<DownloadItem> list, boolean finishedOnly) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : finishedOnly ? filterFinished(list) : list) {
            if (!item.isAudio && item.videofrom != 2) result.add(item);
        }
        return result;
    }

    private static List<DownloadItem> unread(List<DownloadItem> list) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : list) {
            if (!item.read) result.add(item);
        }
        return result;
    }

    public static void sortList(int sortStatus, List<DownloadItem> list) {
        if (sortStatus == 102) {
            Collections.sort(list, (a, b) -> String.valueOf(a.fileName).compareToIgnoreCase(String.valueOf(b.fileName)));
        } else {
            Collections.sort(list, (a, b) -> Long.compare(new File(String.valueOf(b.address)).lastModified(), new File(String.valueOf(a.address)).lastModified()));
        }
    }
}
