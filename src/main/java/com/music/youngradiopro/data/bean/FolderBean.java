/*
 * Holds the fields used to describe a folder or a playlist: ids, a URL, a title, a path, a name, a
 * song count, a file list and a checked flag. All setters and getters only store and return
 * values, so songCount is not computed from files, and folderName is not derived from folderPath.
 * Some fields have no accessor here: AppStrings has none, and name, files and id have getters but
 * no setters. check is the only boolean field, toggled through setCheck and read through isCheck.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;
import java.io.File;

public class FolderBean implements Serializable {
    public String AppStrings;
    public String playlistId;
    public String url;
    public String title;
    public String channelId;
    public String folderPath;
    public boolean check;
    public String folderName;
    public int songCount;
    /**
     * id has a getter but no setter, so it is assigned by writing the field directly.
     */
    public long id;
    public String name;
    /**
     * getFiles returns this list itself, so changes made to it alter this bean.
     */
    public List<File> files;

    public String getPlaylistId() {
        return playlistId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getSongCount() {
        return songCount;
    }

    public boolean isCheck() {
        return check;
    }

    public long getId() {
        return id;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public String getName() {
        return name;
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * DaoException is an empty serializable type and does not extend Throwable, so it cannot be
     * thrown or caught.
     */
    public static class DaoException implements Serializable {
    }
}
