/*
 * Holds the greenDAO DAOs for the app's local tables, all opened on the single database file named
 * by DATABASE_NAME. getInstance creates the holder once but calls init on every call under the
 * class lock. As a result, each call opens the helper and replaces all six DAOs with ones from a
 * fresh session.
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

public class LocalDatabase {

    private static final String DATABASE_NAME = "database";

    private LocalDatabase() {

    }

    private static LocalDatabase instance;
    private FolderDao folderDao;
    private LocalPlayListDao localPlayListDao;
    private LocalMusicDao localMusicDao;
    private MusicDao musicDao;
    private MusicJoinPlayListDao musicJoinPlayListDao;
    private YtbFavVideoDao ytbFavVideoDao;

    public static LocalDatabase getInstance() {
        synchronized (LocalDatabase.class) {
            if (instance == null) {
                instance = new LocalDatabase();
            }
            // Runs even when the instance already exists, so the getters return whatever DAOs the
            // latest init set.
            instance.init(App.getAppContext());
        }
        return instance;
    }

    /**
     * The getters return null until init has run; getInstance always runs it first.
     */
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
        // In greenDAO's generated DaoMaster, this helper drops and recreates every table when the
        // schema version changes, so stored rows do not survive an upgrade.
        DaoMaster.DropAllOpenHelper helper = new DaoMaster.DropAllOpenHelper(context, DATABASE_NAME);
        Database db = helper.getWritableDb();
        // All six DAOs come from one session, so they share its identity scope.
        DaoSession daoSession = new DaoMaster(db).newSession();
        musicDao = daoSession.getMusicDao();
        localMusicDao = daoSession.getLocalMusicDao();
        localPlayListDao = daoSession.getLocalPlayListDao();
        musicJoinPlayListDao = daoSession.getMusicJoinPlayListDao();
        folderDao = daoSession.getFolderDao();
        ytbFavVideoDao = daoSession.getYtbFavVideoDao();
    }
}
