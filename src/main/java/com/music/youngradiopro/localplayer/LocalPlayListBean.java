/*
 * Represents a playlist as a greenDAO entity with a name, type, folderPath and display extras,
 * plus the LocalMusicBean rows linked to it, which are loaded lazily. A session must be attached
 * through __setDaoSession before getLocalMusics can query or delete, refresh and update can run;
 * otherwise each throws DaoException. getLocalMusics asks LocalMusicDao for the rows that match
 * this playlist's id and caches them until resetLocalMusics clears the cache or setLocalMusics
 * replaces it. songNumber and cover are filled only through their setters, so the full constructor
 * leaves them at 0 and null.
 */
package com.music.youngradiopro.localplayer;

import com.music.youngradiopro.localplayer.db.greendao.DaoSession;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LocalPlayListBean implements Serializable {
    private Long id;
    private String name;

    private String defExtra;
    private int type;
    private String folderPath;
    /**
     * Set only through setSongNumber; nothing here derives it from the size of localMusics.
     */
    private int songNumber;
    public String cover;

    public LocalPlayListBean() {
    }

    /**
     * Leaves songNumber 0, cover null and the music cache empty; the bean stays detached until
     * __setDaoSession is called.
     */
    public LocalPlayListBean(Long id, String name, String defExtra, int type, String folderPath) {
        this.id = id;
        this.name = name;
        this.defExtra = defExtra;
        this.type = type;
        this.folderPath = folderPath;
    }
    public String getName() {
        return name;
    }

    public String getDefExtra() {
        return defExtra;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSongNumber() {
        return songNumber;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefExtra(String defExtra) {
        this.defExtra = defExtra;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSongNumber(int songNumber) {
        this.songNumber = songNumber;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<LocalMusicBean> getLocalMusics() {
        // A list already cached, from an earlier query or from setLocalMusics, is returned even
        // when no session is attached.
        if (localMusics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalMusicDao targetDao = daoSession.getLocalMusicDao();
            // Queries by this playlist's id before locking, so concurrent first calls may each run
            // the query.
            List<LocalMusicBean> localMusicsNew = targetDao._qPlayListId(id);
            // Only the first result stored is kept; a later thread's result is discarded, and that
            // thread returns the stored list.
            synchronized (this) {
                if (localMusics == null) {
                    localMusics = localMusicsNew;
                }
            }
        }
        return localMusics;
    }
    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetLocalMusics() {
        // Clears under the same lock used for the cache write in getLocalMusics.
        localMusics = null;
    }

    public void setLocalMusics(List<LocalMusicBean> localMusics) {
        // Replaces the cache directly, so the next getLocalMusics returns this list without
        // querying.
        this.localMusics = localMusics;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (localPlayListDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        localPlayListDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (localPlayListDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        localPlayListDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (localPlayListDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        localPlayListDao.update(this);
    }

    /**
     * transient, so Java serialization drops both fields and a deserialized playlist must be
     * reattached before any database call.
     */
    private transient LocalPlayListDao localPlayListDao;
    private transient DaoSession daoSession;
    /**
     * Passing null detaches the playlist: localPlayListDao becomes null, and delete, refresh and
     * update then throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        localPlayListDao = daoSession != null ? daoSession.getLocalPlayListDao() : null;
    }

    /**
     * null means not loaded; unlike the DAO fields it is not transient, so a loaded list is
     * serialized with the playlist.
     */
    private List<LocalMusicBean> localMusics;

    private static final long serialVersionUID = 536871008L;

}
