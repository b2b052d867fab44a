/*
 * Serializable record of one download task: where the file goes, its name and source id, and size,
 * speed, progress and status counters. Its two path builders either join path and name directly
 * or, when neither holds a decoded marker, put a shortened youtubeId and a decoded separator in
 * front of the name; the download path adds a further decoded suffix.
 */
package com.music.youngradiopro.service;

import com.music.youngradiopro.util.AppStrings;

import java.io.Serializable;

public class DownloadTaskBean implements Serializable {

    /**
     * Leaves youtubeId null, so the path builders' last branch throws unless youtubeId is set
     * first.
     */
    public DownloadTaskBean(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

    //视频下载地址
    public String url;
    //文件名
    public String name;
    //下载位置
    public String path;

    public String youtubeId;

    public String videoType;
    //总大小
    public long totalSize;
    public long currentTime;
    public boolean isAudio = false;
    //下载速度
    public long speed;
    public long loadingLength;
    //进度
    public int progress;
    //状态
    public int status;
    public int type;
    public String errorinfo;

    public DownloadTaskBean() {
    }

    /**
     * The first two checks both return path + "/" + name; otherwise youtubeId loses its last three
     * characters, so "abcdefghijk" becomes "abcdefgh". youtubeId must then be non-null and at
     * least three characters long, or substring throws.
     */
    public String getCashFilePath() {
        if (path.contains(AppStrings.decode("", "")) || name.contains(AppStrings.decode("", ""))) {
            return path + "/" + name;
        } else {
            if (path.contains(AppStrings.decode("", ""))) {
                return path + "/" + name;
            } else {
                String mname = youtubeId.substring(0, youtubeId.length() - 3);
                return path + "/" + mname + AppStrings.decode("", "") + name;
            }
        }
    }

    /**
     * Follows the same three-way choice as getCashFilePath, and each result also ends in a decoded
     * suffix.
     */
    public String getDownloadFilePath() {
        if (path.contains(AppStrings.decode("", "")) || name.contains(AppStrings.decode("", ""))) {
            return path + "/" + name + AppStrings.decode("", "");
        } else {
            if (path.contains(AppStrings.decode("", ""))) {
                return path + "/" + name + AppStrings.decode("", "");
            } else {
                String mname = youtubeId.substring(0, youtubeId.length() - 3);
                return path + "/" + mname + AppStrings.decode("", "") + name + AppStrings.decode("", "");
            }
        }
    }


    public void setTotalSize(long mTotalSize) {
        this.totalSize = mTotalSize;
    }

}
