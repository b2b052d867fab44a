/*
 * Reads download records from the LiteOrm store and narrows them in memory by state, by isAudio
 * for audio versus video, by the podcast marker and by isRead. Each filter builds a new list and
 * leaves its input as it was, while sortList reorders the given list in place. Most public methods
 * combine these filters, and they differ mainly in whether unfinished records are kept.
 */
package com.music.youngradiopro.core.download;

import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadTask;
import com.music.youngradiopro.data.db.LiteOrmHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载记录（DownloadVideoBean）的查询与筛选：type 6 为已下载，videofrom 2 为播客；
 * 排序 101 按文件日期（新的在前），102 按文件名。
 */
public class AudioListUtil {
    /**
     * Any other type, including 0 or a negative, counts as in progress.
     */
    public static final int FINISHED = 6;

    public static List<DownloadVideoBean> getAllDownloads() {
        // Each call loads every stored record; all narrowing below happens in memory.
        return LiteOrmHelper.getInstance().query(DownloadVideoBean.class);
    }

    public static List<DownloadTask> getLocalDownloads() {
        return LiteOrmHelper.getInstance().query(DownloadTask.class);
    }

    public static List<DownloadVideoBean> loadAll() {
        // Passes false, so unfinished audio stays in; an audio record with type 3 appears here but
        // not in getDownloadedAudioList.
        return getAudioSongs(getAllDownloads(), false);
    }

    public static List<DownloadVideoBean> queryDownloadList() {
        // Likewise keeps unfinished videos, unlike getDownloadedVideos.
        return getVideoSongs(getAllDownloads(), false);
    }

    public static List<DownloadVideoBean> filterFinished(List<DownloadVideoBean> list) {
        List<DownloadVideoBean> result = new ArrayList<>();
        for (DownloadVideoBean item : list) {
            if (item.type == FINISHED) result.add(item);
        }
        return result;
    }

    public static List<DownloadVideoBean> filterInProgress(List<DownloadVideoBean> list) {
        List<DownloadVideoBean> result = new ArrayList<>();
        for (DownloadVideoBean item : list) {
            if (item.type != FINISHED) result.add(item);
        }
        return result;
    }

    public static List<DownloadVideoBean> getEndDownData() {
        return filterFinished(getAllDownloads());
    }

    public static List<DownloadVideoBean> getProgressDownData() {
        return filterInProgress(getAllDownloads());
    }

    public static List<DownloadVideoBean> queryLocalFiles() {
        // Same as getEndDownData: finished audio, video and podcasts alike.
        return getEndDownData();
    }

    public static List<DownloadVideoBean> getAudioList(List<DownloadVideoBean> list) {
        return getAudioSongs(list);
    }

    public static List<DownloadVideoBean> getVideoList(List<DownloadVideoBean> list) {
        return getVideoSongs(list);
    }

    public static List<DownloadVideoBean> getDownloadedAudioList() {
        return getAudioSongs(getAllDownloads());
    }

    /**
     * Returns the same list as getDownloadedAudioList.
     */
    public static List<DownloadVideoBean> getDownloadedAudios() {
        return getAudioSongs(getAllDownloads());
    }

    public static List<DownloadVideoBean> getDownloadedVideos() {
        return getVideoSongs(getAllDownloads());
    }

    public static List<DownloadVideoBean> getUnreadAudioList(List<DownloadVideoBean> list) {
        // Keeps finished non-podcast audio first, then drops records whose isRead() is true.
        return unread(getAudioSongs(list));
    }

    public static List<DownloadVideoBean> getUnreadVideoList(List<DownloadVideoBean> list) {
        return unread(getVideoSongs(list));
    }

    /** Finished audio downloads, podcasts left out. */
    public static List<DownloadVideoBean> getAudioSongs(List<DownloadVideoBean> list) {
        return getAudioSongs(list, true);
    }

    /** Finished video downloads, podcasts left out. */
    public static List<DownloadVideoBean> getVideoSongs(List<DownloadVideoBean> list) {
        return getVideoSongs(list, true);
    }

    public static List<DownloadVideoBean> getPodcastSongs(List<DownloadVideoBean> list) {
        List<DownloadVideoBean> result = new ArrayList<>();
        // isAudio is not checked, so finished podcast audio and video both pass.
        for (DownloadVideoBean item : filterFinished(list)) {
            if (item.videofrom == 2) result.add(item);
        }
        return result;
    }

    private static List<DownloadVideoBean> getAudioSongs(List<DownloadVideoBean> list, boolean finishedOnly) {
        List<DownloadVideoBean> result = new ArrayList<>();
        // finishedOnly only decides whether type is checked; the isAudio and podcast checks apply
        // either way.
        for (DownloadVideoBean item : finishedOnly ? filterFinished(list) : list) {
            if (item.isAudio && item.videofrom != 2) result.add(item);
        }
        return result;
    }

    private static List<DownloadVideoBean> getVideoSongs(List<DownloadVideoBean> list, boolean finishedOnly) {
        List<DownloadVideoBean> result = new ArrayList<>();
        for (DownloadVideoBean item : finishedOnly ? filterFinished(list) : list) {
            if (!item.isAudio && item.videofrom != 2) result.add(item);
        }
        return result;
    }

    private static List<DownloadVideoBean> unread(List<DownloadVideoBean> list) {
        List<DownloadVideoBean> result = new ArrayList<>();
        for (DownloadVideoBean item : list) {
            if (!item.isRead()) result.add(item);
        }
        return result;
    }

    public static void sortList(int sortStatus, List<DownloadVideoBean> list) {
        // Any sortStatus other than 102, not just 101, sorts by file date.
        if (sortStatus == 102) {
            // String.valueOf turns a null fileName into the text null, so such records sort among
            // names starting with n instead of throwing.
            Collections.sort(list, (a, b) -> String.valueOf(a.fileName).compareToIgnoreCase(String.valueOf(b.fileName)));
        } else {
            // b is compared before a, so newer files come first; a missing file or null address
            // gives lastModified 0 and sorts last.
            Collections.sort(list, (a, b) -> Long.compare(new File(String.valueOf(b.address)).lastModified(), new File(String.valueOf(a.address)).lastModified()));
        }
    }
}
