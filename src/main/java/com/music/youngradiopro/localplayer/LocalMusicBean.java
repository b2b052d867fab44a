/*
 * Represents one local audio file as a greenDAO entity: its path, name, duration, file size,
 * modification time, leaderId and defExtra, plus the playlists linked to it, which are loaded on
 * demand. __setDaoSession attaches the entity. Once attached, getPlayLists queries
 * LocalPlayListDao by this row's id and caches the result, while delete, refresh and update go
 * through LocalMusicDao. Each of these throws DaoException while no session is attached, except
 * getPlayLists when a list is already cached. resetPlayLists drops the cache so that the next read
 * queries again.
 */
package com.music.youngradiopro.localplayer;

import com.music.youngradiopro.localplayer.db.greendao.DaoSession;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LocalMusicBean implements Serializable {
    /**
     * Boxed, so it can be null; getPlayLists passes it unchanged to the playlist query.
     */
    private Long id;


    private Long leaderId;

    private String name;

    private String localPath;

    private long duration;
    private long fileSize;
    private long lastModify;
    private String defExtra;

    public LocalMusicBean() {
    }

    /**
     * Not transient, unlike the DAO fields, so a loaded list is written along with the bean by
     * Java serialization while the DAO links are not.
     */
    private List<LocalPlayListBean> playLists;

    /**
     * transient, so a deserialized bean has neither field and throws DaoException on database
     * calls until __setDaoSession runs again.
     */
    private transient LocalMusicDao localMusicDao;
    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<LocalPlayListBean> getPlayLists() {
        // A cached list, including one from setPlayLists, is returned without checking the
        // session.
        if (playLists == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalPlayListDao targetDao = daoSession.getLocalPlayListDao();
            // The query runs before the lock is taken, so simultaneous first calls may both query.
            List<LocalPlayListBean> playListsNew = targetDao._qMusicId(id);
            // Another thread may have filled the cache between the outer check and here; if so,
            // this thread's result is discarded and the stored list is returned.
            synchronized (this) {
                if (playLists == null) {
                    playLists = playListsNew;
                }
            }
        }
        return playLists;
    }
    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPlayLists() {
        // Takes the same lock as the cache write in getPlayLists, so a reset cannot interleave
        // with that assignment.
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
        // Only forwards to the DAO; this bean's cached playLists list is not cleared here.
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
     * Sets every stored column but leaves the playlist cache and DAO links empty, so a bean built
     * here stays detached until __setDaoSession is called.
     */
    public LocalMusicBean(Long id, Long leaderId, String name, String localPath,
            long duration, long fileSize, long lastModify, String defExtra) {
        this.id = id;
        this.leaderId = leaderId;
        this.name = name;
        this.localPath = localPath;
        this.duration = duration;
        this.fileSize = fileSize;
        this.lastModify = lastModify;
        this.defExtra = defExtra;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getLastModify() {
        return lastModify;
    }

    public String getDefExtra() {
        return defExtra;
    }

    public Long getId() {
        return id;
    }

    public Long getLeaderId() {
        return leaderId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setDefExtra(String defExtra) {
        this.defExtra = defExtra;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeaderId(Long leaderId) {
        this.leaderId = leaderId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPlayLists(List<LocalPlayListBean> playLists) {
        this.playLists = playLists;
    }

    /**
     * Passing null detaches the bean: the session and localMusicDao are both cleared, so later
     * database calls throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        localMusicDao = daoSession != null ? daoSession.getLocalMusicDao() : null;
    }

    private static final long serialVersionUID = 536871008L;
}
