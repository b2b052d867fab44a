/*
 * Serializable record of one download that MovieDownloader puts into an Intent for
 * DownloadService. It holds the source URL, the target directory and file name, status, progress
 * and size counters, and builds two file paths from path and name.
 */
package com.music.youngradiopro.downservice.movieservice;

import com.music.youngradiopro.util.ConstantStrings;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    public int type;
    public String url;//下载链接
    public String name;//文件名
    public String path;//文件路径
    public String posterUrl;//专辑图路径
    /**
     * MovieDownloader writes 300 here before handing the item to DownloadService.
     */
    public int status;//下载状态
    public int progress;//下载进度
    public int videoFrom;
    public String videoType;

    // 资源总大小
    public long totalSize;
    // 已经下载的资源
    public long loadingLength;
    public long currentTime;
    //下载速度
    public long speed;
    public String errorinfo;
    public String movieId;
    //判断是是否为音频源
    public boolean isAudio = false;

    public long rights;

    /**
     * Joins directory and name with a slash, e.g. path "/sdcard/dl" and name "a" give
     * "/sdcard/dl/a".
     */
    public String getCashFilePath() {
        return  path + "/" + name;
    }

    /**
     * Same as getCashFilePath with a suffix from ConstantStrings.decryptAes appended, so the two
     * paths differ only by that suffix.
     */
    public String getDownloadFilePath() {
        return  path + "/" + name + ConstantStrings.decryptAes("", "");
    }

    public DownloadItem() {
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
    public DownloadItem( String name, String url,String path) {
        this.url=url;
        this.name=name;
        this.path=path;
    }
}
