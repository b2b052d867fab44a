/*
 * Serializable record of one download: source url, file name and directory, numeric status and
 * type, byte counts, speed, progress and error text, all held in public mutable fields. Two
 * methods build file paths by joining path, name and part of youtubeId with slashes and strings
 * from ConfigHelper.decryptAes.
 */
package com.music.youngradiopro.downservice;

import com.music.youngradiopro.util.ConfigHelper;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    public String url;

    public String name;
    public String path;
    public int status;
    public int type;

    public long loadingLength;

    public long totalSize;

    public String youtubeId;

    public long speed;
    public long currentTime;
    public int progress;
    public String errorinfo;
    public String videoType;
    public boolean isAudio = false;


    public DownloadInfo() {
    }

    public DownloadInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

    /**
     * path and name must be non-null. The last branch also needs youtubeId to be at least 3
     * characters, since it keeps all but the final three; for example, an 11-character id
     * contributes its first 8.
     */
    public String getCashFilePath() {
        if (path.contains(ConfigHelper.decryptAes("", ""))
                || name.contains(ConfigHelper.decryptAes("", ""))) {
            return path + "/" + name;
        } else if (path.contains(ConfigHelper.decryptAes("", ""))) {
            return path + "/" + name;
        } else {
            return path + "/" + youtubeId.substring(0, youtubeId.length() - 3) + ConfigHelper.decryptAes("", "") + name;
        }
    }

    /**
     * This method picks its branch the same way as getCashFilePath and appends one more
     * ConfigHelper string after name.
     */
    public String getDownloadFilePath() {
        if (path.contains(ConfigHelper.decryptAes("", ""))
                || name.contains(ConfigHelper.decryptAes("", ""))) {
            return path + "/" + name + ConfigHelper.decryptAes("", "");
        } else if (path.contains(ConfigHelper.decryptAes("", ""))) {
            return path + "/" + name + ConfigHelper.decryptAes("", "");
        } else {
            return path + "/" + youtubeId.substring(0, youtubeId.length() - 3) + ConfigHelper.decryptAes("", "") + name + ConfigHelper.decryptAes("", "");
        }
    }

    public void setTotalSize(long contentLength) {
        this.totalSize = contentLength;

    }
}
