/*
 * Builds one unit of work over the database: six DAOs, each with its own identity cache. The
 * constructor clones each DAO's config from the master's map and sets up a cache of the requested
 * type on the clone. It then builds each DAO from that config and registers it under its entity
 * class, so the base session can route generic calls to it. The cloned configs stay as fields so
 * clearIdentityScopes can empty every cache at once.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final YtbFavVideoDao ytbFavVideoDao;
    private final FolderDao folderDao;
    private final LocalMusicDao localMusicDao;
    private final LocalPlayListDao localPlayListDao;
    private final MusicDao musicDao;
    private final MusicJoinPlayListDao musicJoinPlayListDao;

    /**
     * These are this session's own copies of the master's configs, and each holds the identity
     * cache that its DAO reads and writes.
     */
    private final org.greenrobot.greendao.internal.DaoConfig ytbFavVideoIdentityScope;
    private final org.greenrobot.greendao.internal.DaoConfig folderIdentityScope;
    private final org.greenrobot.greendao.internal.DaoConfig localMusicIdentityScope;
    private final org.greenrobot.greendao.internal.DaoConfig localPlayListIdentityScope;
    private final org.greenrobot.greendao.internal.DaoConfig musicIdentityScope;
    private final org.greenrobot.greendao.internal.DaoConfig musicJoinPlayListIdentityScope;

    public DaoSession(Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
                    daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so two sessions never share cached
        // entities. If DaoMaster did not register the DAO, get returns null and the clone call
        // throws.
        ytbFavVideoIdentityScope = daoConfigMap.get(YtbFavVideoDao.class).clone();
        // IdentityScopeType.None leaves the config with no cache; Session gives it a cache keyed
        // by primary key.
        ytbFavVideoIdentityScope.initIdentityScope(type);

        folderIdentityScope = daoConfigMap.get(FolderDao.class).clone();
        folderIdentityScope.initIdentityScope(type);

        localMusicIdentityScope = daoConfigMap.get(LocalMusicDao.class).clone();
        localMusicIdentityScope.initIdentityScope(type);

        localPlayListIdentityScope = daoConfigMap.get(LocalPlayListDao.class).clone();
        localPlayListIdentityScope.initIdentityScope(type);

        musicIdentityScope = daoConfigMap.get(MusicDao.class).clone();
        musicIdentityScope.initIdentityScope(type);

        musicJoinPlayListIdentityScope = daoConfigMap.get(MusicJoinPlayListDao.class).clone();
        musicJoinPlayListIdentityScope.initIdentityScope(type);

        // The DAOs are built only after their scopes are set up, because each DAO takes its cache
        // from the config it is given.
        ytbFavVideoDao = new YtbFavVideoDao(ytbFavVideoIdentityScope, this);
        folderDao = new FolderDao(folderIdentityScope, this);
        localMusicDao = new LocalMusicDao(localMusicIdentityScope, this);
        localPlayListDao = new LocalPlayListDao(localPlayListIdentityScope, this);
        musicDao = new MusicDao(musicIdentityScope, this);
        musicJoinPlayListDao = new MusicJoinPlayListDao(musicJoinPlayListIdentityScope, this);

        // Maps each entity class to its DAO, so the base session's generic calls, such as
        // insert(entity) or load(Class, key), find the right DAO from the object's type.
        registerDao(YtbFavVideo.class, ytbFavVideoDao);
        registerDao(Folder.class, folderDao);
        registerDao(LocalMusic.class, localMusicDao);
        registerDao(LocalPlayList.class, localPlayListDao);
        registerDao(Music.class, musicDao);
        registerDao(MusicJoinPlayList.class, musicJoinPlayListDao);
    }
    
    /**
     * Empties every cache, so later loads read rows again from the database. Entities already
     * returned keep their state but are no longer the cached instance for their key.
     */
    public void clearIdentityScopes() {
        ytbFavVideoIdentityScope.clearIdentityScope();
        folderIdentityScope.clearIdentityScope();
        localMusicIdentityScope.clearIdentityScope();
        localPlayListIdentityScope.clearIdentityScope();
        musicIdentityScope.clearIdentityScope();
        musicJoinPlayListIdentityScope.clearIdentityScope();
    }

    public YtbFavVideoDao getYtbFavVideoDao() {
        return ytbFavVideoDao;
    }

    public FolderDao getFolderDao() {
        return folderDao;
    }

    public LocalMusicDao getLocalMusicDao() {
        return localMusicDao;
    }

    public LocalPlayListDao getLocalPlayListDao() {
        return localPlayListDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public MusicJoinPlayListDao getMusicJoinPlayListDao() {
        return musicJoinPlayListDao;
    }

}
