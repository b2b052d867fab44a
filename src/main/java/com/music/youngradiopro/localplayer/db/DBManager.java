/*
 * Gives process-wide access to the greenDAO DAOs for music, local music, playlists, folders,
 * playlist joins and favourite videos. One lazily created instance is kept under a class lock.
 * Each call to get() reruns init with the application context, which opens the writable database,
 * starts a new DaoSession and replaces every cached DAO field. The getters only return those
 * fields, so they are null until get() or init has run.
 */
package com.music.youngradiopro.localplayer.db;

import android.content.Context;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.localplayer.db.greendao.DaoMaster;
import com.music.youngradiopro.localplayer.db.greendao.DaoSession;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.YtbFavVideoDao;

import org.greenrobot.greendao.database.Database;

public class DBManager {

    private static final String DB_NAME = "database";
    private static DBManager mInstance;
    private MusicDao musicDao;
    private LocalMusicDao localMusicDao;
    private LocalPlayListDao localPlayListDao;
    private FolderDao folderDao;
    private MusicJoinPlayListDao musicJoinPlayListDao;
    private YtbFavVideoDao ytbFavVideoDao;

    private DBManager() {

    }

    /**
     * Calls init on every call, not just the first, so each caller gets DAOs from a fresh session;
     * doing it inside the class lock keeps concurrent callers from interleaving the field writes.
     */
    public static DBManager get() {
        synchronized (DBManager.class) {
            if (mInstance == null) {
                mInstance = new DBManager();
            }
            mInstance.init(App.getContext());
        }
        return mInstance;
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

    public YtbFavVideoDao getYtbFavVideoDao() {
        return ytbFavVideoDao;
    }

    public void init(Context context) {
        // DropAllOpenHelper drops and recreates all tables on a schema version upgrade, so stored
        // rows do not survive one.
        Database rwDB = new DaoMaster.DropAllOpenHelper(
                context, DB_NAME).getWritableDb();
        DaoSession daoSession = new DaoMaster(rwDB).newSession();
        musicDao = daoSession.getMusicDao();
        localMusicDao = daoSession.getLocalMusicDao();
        localPlayListDao = daoSession.getLocalPlayListDao();
        musicJoinPlayListDao = daoSession.getMusicJoinPlayListDao();
        folderDao = daoSession.getFolderDao();
        ytbFavVideoDao = daoSession.getYtbFavVideoDao();
    }

}
