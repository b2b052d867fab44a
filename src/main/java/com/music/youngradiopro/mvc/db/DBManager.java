/*
 * Lazily builds one SQLiteOpenHelper and keeps one writable SQLiteDatabase that the DAOs in this
 * package reach through getInstanceDB(). It declares six tables at schema version 3: Mydl videos,
 * recently played songs, collected playlists, favourite songs, created-playlist songs and
 * online-favourite playlist songs. A new database runs all six CREATE statements, while an upgrade
 * adds only the tables introduced after the stored version.
 */
package com.music.youngradiopro.mvc.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.LanguageStringUtils;

/**
 * 增删改查 外加DB版本的升级
 */
public class DBManager extends SQLiteOpenHelper {

    /**
     * Singleton helper, built on first use by getInstance.
     */
    private static DBManager mDBManager = null;
    /**
     * Cached connection shared by every caller; getInstanceDB replaces it when it is null or
     * closed.
     */
    private static SQLiteDatabase db = null;

    private static DBManager getInstance() {

        // The outer check avoids the lock once the helper exists. The inner check stops two
        // threads that both saw null from building two helpers.
        if (mDBManager == null) {
            synchronized (DBManager.class) {
                if (mDBManager == null) {
                    mDBManager = new DBManager();
                }
            }
        }
        return mDBManager;
    }

    public static SQLiteDatabase getInstanceDB() {

        // A closed or never-opened connection is replaced with a fresh writable one, so callers
        // receive an open database.
        if (db == null || !db.isOpen()) {
            db = getInstance().getWritableDatabase();
        }
        return db;
    }

    private DBManager() {
        // The file name comes from LanguageStringUtils.myDecryptNB. SQLiteOpenHelper compares
        // version 3 with the stored version and calls onCreate for a new file or onUpgrade for an
        // older one. Raising this number needs a matching branch in onUpgradeSQLite.
        super(App.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                null, 3);
    }

    /**
     * Public and non-final. MydlDao copies it into its own tabName once, and the Mydl statement
     * below reads it when each DBManager instance is constructed.
     */
    public static String MydlTable = "";
    // 存储用户的Mydl中的视频
    private String Mydl = "create table " + MydlTable +
            " (id_auto_increment integer primary key AUTOINCREMENT, uid text, id long," +
            " ytbid text, artist text, date text, definition text," +
            "path text,size text,title text, video_type text)";

    /**
     * Each table pairs a public name read by its DAO with a CREATE statement built from that name.
     * All tables use id_auto_increment as an AUTOINCREMENT primary key.
     */
    public static String RecentlyPlayedTable = "Table_Recently_Played";
    // 存储用户的歌曲播放历史记录
    private String RecentlyPlayed = "create table " + RecentlyPlayedTable +
            " (id_auto_increment integer primary key AUTOINCREMENT, uid text, youtube_id text," +
            " artist_name text, song_name text)";


    public static String CollectPlaylistTable = "Table_Collect_Playlist";
    // 存储用户的收藏歌单
    private String CollectPlaylist = "create table " + CollectPlaylistTable +
            " (id_auto_increment integer primary key AUTOINCREMENT, uid text, playlistType integer," +
            " cover text, name text, playlist_id text, songs_cnts integer)";

    public static String CollectFavorateTable = "Table_Collect_Favorate";
    // 存储用户的收藏歌曲(喜欢Favorite)
    private String CollectFavorate = "create table " + CollectFavorateTable +
            " (id_auto_increment integer primary key AUTOINCREMENT, uid text, id long," +
            " youtube_id text, album_name text, artist_name text, length long, order_m integer," +
            " song_name text,expandStr text)";


    public static String CollectCreateTable = "Table_Collect_Create";
    // 存储用户的创建歌单歌曲
    private String CollectCreate = "create table " + CollectCreateTable +
            " (id_auto_increment integer primary key AUTOINCREMENT, uid text, playlist_id text, id long," +
            " youtube_id text, album_name text, artist_name text, length long, order_m integer," +
            " song_name text,expandStr text)";



    /**
     * Unlike the other user tables, this one has no uid column; its rows are grouped only by
     * playlist_id.
     */
    public static String CollectOnlineFavTable = "Table_Collect_OnlineFav";
    // 存储在线收藏歌单中的歌曲
    private String CollectOnlineFav = "create table " + CollectOnlineFavTable +
            " (id_auto_increment integer primary key AUTOINCREMENT, playlist_id text, id long," +
            " youtube_id text, album_name text, artist_name text, length long, order_m integer," +
            " song_name text,expandStr text)";


    /**
     * Creates all six tables; it runs only through onCreate, for a database that has no tables
     * yet.
     */
    private void onCreateSQLite(SQLiteDatabase db) {
        db.execSQL(Mydl);
        db.execSQL(RecentlyPlayed);

        db.execSQL(CollectPlaylist);
        db.execSQL(CollectFavorate);
        db.execSQL(CollectCreate);

        db.execSQL(CollectOnlineFav);
    }

    /**
     * The checks are independent, so a jump across several versions runs every branch it passes.
     * For example, oldVersion 1 creates CollectCreate and then CollectOnlineFav, while oldVersion
     * 2 creates only CollectOnlineFav. newVersion is not read.
     */
    private void onUpgradeSQLite(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL(CollectCreate);
        }

        if (oldVersion < 3) {
            db.execSQL(CollectOnlineFav);
        }

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper already holds a transaction around onCreate and onUpgrade, so this one
        // is nested and commits together with it.
        db.beginTransaction(); //开始事务
        onCreateSQLite(db);
        db.setTransactionSuccessful();
        db.endTransaction(); //结束事务
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction(); //开始事务
        onUpgradeSQLite(db, oldVersion, newVersion);
        db.setTransactionSuccessful();
        db.endTransaction(); //结束事务
    }
}
