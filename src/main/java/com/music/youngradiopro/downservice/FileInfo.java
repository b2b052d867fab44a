/*
 * Holds the state of one download as a Serializable record: where it goes, where it comes from,
 * its progress counters and any error text. It also derives two file paths from path, name and
 * youtubeId. getCashFilePath gives the finished file's path, and getDownloadFilePath gives the
 * same path with ".octmp" appended. Both getters use the same three-way choice, so the two paths
 * always stay in step.
 */
package com.music.youngradiopro.downservice;

import java.io.Serializable;

public class FileInfo implements Serializable {

    public String path;  // 音频路径
    public String url;
    public String name;
    public String youtubeId;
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

    public FileInfo() {
    }


    /**
     * If path or name already contains "=ytb", or path contains "Podcast", name is appended as it
     * is. Otherwise the last three characters of youtubeId are dropped and the rest is put before
     * "=ytb" and name: path "/a", youtubeId "abc123xyz", name "s.mp3" gives "/a/abc123=ytbs.mp3".
     * That last branch needs a non-null youtubeId of at least three characters, or substring
     * throws.
     */
    public String getCashFilePath() {
        if(path.contains("=ytb") || name.contains("=ytb")) {
            return path + "/" + name;
        }else{
            // Podcast 下载的，路径已经包含"Podcast"
            if(path.contains("Podcast")){
                return path + "/" + name;
            }
            String fileid = youtubeId.substring(0,youtubeId.length()-3);
            return path + "/" + fileid + "=ytb"+ name;
        }
    }

    /**
     * Uses the same branch order as getCashFilePath, so each result equals getCashFilePath()
     * followed by ".octmp".
     */
    public String getDownloadFilePath() {
        // 兼容 ytb 下载
        if(path.contains("=ytb") || name.contains("=ytb")) {
            return path + "/" + name +".octmp";
        }else{
            // Podcast 下载的，路径已经包含"Podcast"
            if(path.contains("Podcast")){
                return path + "/" + name +".octmp";
            }
            String fileid = youtubeId.substring(0,youtubeId.length()-3);
            return path + "/"+ fileid +"=ytb" + name+ ".octmp";
        }
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * youtubeId stays null until it is assigned, so until then the path getters work only for
     * "=ytb" or "Podcast" paths.
     */
    public FileInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

    @Override
    public String toString() {
        // isAudio, type, videoType and errorinfo are left out of this text.
        return "FileInfo{" +
                "path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", youtubeId='" + youtubeId + '\'' +
                ", status=" + status +
                ", totalSize=" + totalSize +
                ", speed=" + speed +
                ", loadingLength=" + loadingLength +
                ", progress=" + progress +
                ", currentTime=" + currentTime +
                '}';
    }
}
