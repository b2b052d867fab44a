package com.music.youngradiopro.localplayer;

import com.music.youngradiopro.localplayer.db.greendao.DaoSession;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LocalPlayList implements Serializable {
    private static final long serialVersionUID = 536871008L;

    private Long id;
    private String name;
    private String defExtra;
    private int type;
    private int songNumber;
    private String folderPath;
    public String cover;

    private List<LocalMusic> localMusics;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient LocalPlayListDao localPlayListDao;

    public LocalPlayList(Long id, String name, String defExtra, int type, String folderPath) {
        this.id = id;
        this.name = name;
        this.defExtra = defExtra;
        this.type = type;
        this.folderPath = folderPath;
    }

    public LocalPlayList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long _id) {
        this.id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefExtra() {
        return this.defExtra;
    }

    public void setDefExtra(String defExtra) {
        this.defExtra = defExtra;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LocalMusic> getLocalMusics() {
        if (localMusics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalMusicDao targetDao = daoSession.getLocalMusicDao();
            List<LocalMusic> localMusicsNew = targetDao.queryByPlaylistId(id);
            synchronized (this) {
                if (localMusics == null) {
                    localMusics = localMusicsNew;
                }
            }
        }
        return localMusics;
    }

    public void setLocalMusics(List<LocalMusic> localMusics) {
        this.localMusics = localMusics;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetLocalMusics() {
        localMusics = null;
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
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        localPlayListDao = daoSession != null ? daoSession.getLocalPlayListDao() : null;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String covers) {
        this.cover = covers;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public int getSongNumber() {
        return songNumber;
    }

    public void setFolderPath(String folder_id) {
        this.folderPath = folder_id;
    }

    public void setSongNumber(int songNumber) {
        this.songNumber = songNumber;
    }
}
