/*
 * Serializable record of one movie download's state, with extra fields for its source, movie id
 * and poster. Both path getters join path and name without renaming, and the download path adds
 * ".octmp".
 */
package com.music.youngradiopro.downservice.movieservice;

import java.io.Serializable;

public class FileMovieInfo implements Serializable {
    public String path;  // 音频路径
    public String url;
    public String name;

    public int status;
    public long totalSize;

    public boolean isAudio = false;

    public long speed; //当前速率
    public long loadingLength; // 当前下载了多少
    public int type;
    public String videoType;



    public int progress;
    public long currentTime;
    public String errorinfo;

    public int videoFrom;
    public String movieId;
    public String posterUrl;

    public FileMovieInfo() {
    }


    public String getCashFilePath() {

        return path + "/" + name;
    }

    public String getDownloadFilePath() {

        return path + "/" + name +".octmp";
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Sets only name, url and path; every other field keeps its default, such as status 0 and
     * isAudio false.
     */
    public FileMovieInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

}
