/*
 * Sets up the greenDAO schema at version 7 for six tables and hands out sessions over it. The
 * constructor registers each DAO class, which makes the base class build one config per DAO.
 * newSession passes those configs to DaoSession, which copies them. The static create and drop
 * helpers call each DAO's table method in a fixed order. The open helpers run those helpers when
 * the database file is first created or when its stored version differs from SCHEMA_VERSION.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * The open helpers compare this with the version stored in the database file, so raising it
     * sends an existing database down the onUpgrade path, which in DropAllOpenHelper wipes every
     * table.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is false, a table that already exists makes creation fail. onCreate
        // passes false because it only runs on a new database.
        YtbFavVideoDao.createTable(db, ifNotExists);
        FolderDao.createTable(db, ifNotExists);
        LocalMusicDao.createTable(db, ifNotExists);
        LocalPlayListDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
        MusicJoinPlayListDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // onUpgrade passes true, so a table that the older schema never had does not stop the
        // upgrade.
        YtbFavVideoDao.dropTable(db, ifExists);
        FolderDao.dropTable(db, ifExists);
        LocalMusicDao.dropTable(db, ifExists);
        LocalPlayListDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
        MusicJoinPlayListDao.dropTable(db, ifExists);
    }

    /**
     * Supplies only onCreate; subclasses decide what onUpgrade does.
     */
    public static abstract class CreateTablesOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public CreateTablesOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public CreateTablesOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DropAllOpenHelper extends CreateTablesOpenHelper {
        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + "" +
                    newVersion + " by dropping all tables");
            // Dropping must come first, because onCreate creates tables without IF NOT EXISTS and
            // would fail on any table still present. Every row in all six tables is lost on a
            // version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession createDevSession(Context apiContext, String dbname)
    {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade before it
        // returns; nothing here closes the database.
        Database helper = new DaoMaster.DropAllOpenHelper(apiContext, dbname).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(helper);
        return daoMaster.newSession();
    }



    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase adapter before the main
     * constructor runs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here is looked up again in DaoSession's constructor; a DAO left
        // out here makes that lookup return null there.
        registerDaoClass(YtbFavVideoDao.class);
        registerDaoClass(FolderDao.class);
        registerDaoClass(LocalMusicDao.class);
        registerDaoClass(LocalPlayListDao.class);
        registerDaoClass(MusicDao.class);
        registerDaoClass(MusicJoinPlayListDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
