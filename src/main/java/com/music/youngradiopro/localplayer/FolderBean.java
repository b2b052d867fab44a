/*
 * Represents a folder entity in greenDAO style: an id, name and path, plus a lazily loaded list of
 * the LocalMusicBean rows that belong to it. Database calls work only after __setDaoSession
 * attaches a session, which also supplies the FolderDao used by delete, refresh and update.
 * Without a session, those calls throw DaoException, and so does a getMusicList that still has to
 * query. The loaded list stays cached until resetMusicList clears it or setMusicList replaces it.
 * The DAO and session fields are transient, so a deserialized folder comes back detached and must
 * be attached again.
 */
package com.music.youngradiopro.localplayer;

import com.music.youngradiopro.localplayer.db.greendao.DaoSession;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.util.AppStrings;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class FolderBean implements Serializable {
    private Long id;
    private String name;
    private String path;
    /**
     * null means not loaded yet; getMusicList runs the query on first read.
     */
    private List<LocalMusicBean> musicList;
    private transient FolderDao folderDao;
    private transient DaoSession daoSession;


    private static final long serialVersionUID = 536871010L;

    public FolderBean() {
    }

    public FolderBean(Long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Long getId() {
        return id;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<LocalMusicBean> getMusicList() {
        // A list that was already cached, including one given to setMusicList, is returned without
        // a session, so the exception below fires only when the list still has to be queried.
        if (musicList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(AppStrings.decode("",""));
            }
            LocalMusicDao targetDao = daoSession.getLocalMusicDao();
            // Loads the music rows for this folder's id through LocalMusicDao. The query runs
            // outside the lock, so concurrent first calls may each run it.
            List<LocalMusicBean> musicListNew = targetDao
                    ._qFolderId(id);
            // Second check under the lock: if another thread stored a list in the meantime, this
            // thread's result is dropped and both callers return the stored list.
            synchronized (this) {
                if (musicList == null) {
                    musicList = musicListNew;
                }
            }
        }
        return musicList;
    }
    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetMusicList() {
        // Only clears the cache; the next getMusicList queries again and needs an attached
        // session.
        musicList = null;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMusicList(List<LocalMusicBean> musicList) {
        this.musicList = musicList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (folderDao == null) {
            throw new DaoException(AppStrings.decode("",""));
        }
        folderDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (folderDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        folderDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (folderDao == null) {
            throw new DaoException(AppStrings.decode("",""));
        }
        folderDao.update(this);
    }

    /**
     * Passing null detaches the folder: the session and folderDao both become null, so later
     * delete, refresh, update and uncached getMusicList calls throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        folderDao = daoSession != null ? daoSession.getFolderDao() : null;
    }
}
