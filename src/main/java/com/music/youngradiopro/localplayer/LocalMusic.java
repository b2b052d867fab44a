package com.music.youngradiopro.localplayer;

import com.music.youngradiopro.localplayer.db.greendao.DaoSession;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LocalMusic implements Serializable {

    private static final long serialVersionUID = 536871008L;

    private Long id;
    private Long leaderId;
    private String name;
    private String localPath;
    private long duration;
    private long fileSize;
    private long lastModify;
    private String defExtra;


    private List<LocalPlayList> playLists; // 包含这首歌的播放列表

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient LocalMusicDao localMusicDao;

    public LocalMusic(Long id, Long leaderId, String name, String localPath, long duration, long fileSize, long lastModify, String defExtra) {
        this.id = id;
        this.leaderId = leaderId;
        this.name = name;
        this.localPath = localPath;
        this.duration = duration;
        this.fileSize = fileSize;
        this.lastModify = lastModify;
        this.defExtra = defExtra;
    }

    public LocalMusic() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLeaderId() {
        return this.leaderId;
    }

    public void setLeaderId(Long leaderId) {
        this.leaderId = leaderId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastModify() {
        return this.lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public String getDefExtra() {
        return this.defExtra;
    }


    public void setDefExtra(String defExtra) {
        this.defExtra = defExtra;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LocalPlayList> getPlayLists() {
        if (playLists == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalPlayListDao targetDao = daoSession.getLocalPlayListDao();
            List<LocalPlayList> playListsNew = targetDao.getPlaylistsByMusicId(id);
            synchronized (this) {
                if (playLists == null) {
                    playLists = playListsNew;
                }
            }
        }
        return playLists;
    }

    public void setPlayLists(List<LocalPlayList> playLists) {
        this.playLists = playLists;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPlayLists() {
        playLists = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (localMusicDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        localMusicDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (localMusicDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        localMusicDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (localMusicDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        localMusicDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        localMusicDao = daoSession != null ? daoSession.getLocalMusicDao() : null;
    }


}
