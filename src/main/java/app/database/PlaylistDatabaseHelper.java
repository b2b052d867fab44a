/*
 * Opens a single shared SQLite database at schema version 4 and publishes the table names the DAO
 * classes build their SQL from. onCreate creates all seven tables on a fresh install. onUpgrade
 * adds only the tables that each version introduced, so a database from any earlier version ends
 * up with the same set. getDatabase lazily builds the singleton helper and caches the writable
 * connection that every DAO method uses.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.ConfigHelper;

public class PlaylistDatabaseHelper extends SQLiteOpenHelper {

    /**
     * These names are public, non-final statics read into each DAO's tableName when that class
     * loads, so changing one here after that point does not reach the DAOs.
     */
    public static String videoTable = "Table_Mydl";
    public static String recentlyPlayedTable = "Table_Recently_Played";
    public static String playlistTable = "Table_Collect_Playlist";
    public static String favoriteTable = "Table_Collect_Favorate";
    public static String collectCreateTable = "Table_Collect_Create";
    public static String onlineFavTable = "Table_Collect_OnlineFav";
    public static String pushBannerTable = "Table_Push_Banner";

    /**
     * Every table starts with id_auto_increment as an AUTOINCREMENT primary key, which the DAOs
     * use for deleteById and for the keep and trim subqueries.
     */
    private String createVideoSql = "create table " + videoTable + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, id long, ytbid text, artist text, date text, definition text," +
            "path text,size text,title text, video_type text)";

    private String createRecentlyPlayedSql = "create table " + recentlyPlayedTable + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, youtube_id text, artist_name text, song_name text)";
    private String createPlaylistSql = "create table " + playlistTable + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, playlistType integer, cover text, name text, playlist_id text, songs_cnts integer)";
    private String createFavoriteSql = "create table " + favoriteTable + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, id long, youtube_id text, album_name text, artist_name text, length long, order_m integer, song_name text,expandStr text)";
    private String createCollectCreateSql = "create table " + collectCreateTable + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, playlist_id text, id long, youtube_id text, album_name text, artist_name text, length long, order_m integer, song_name text,expandStr text)";
    private String createOnlineFavSql = "create table " + onlineFavTable + " (id_auto_increment integer primary key AUTOINCREMENT, playlist_id text, id long, youtube_id text, album_name text, artist_name text, length long, order_m integer, song_name text,expandStr text)";
    /**
     * is_shown defaults to 0, and create_time is stored as integer milliseconds, which is why
     * MtvDao can compare it numerically with a time threshold.
     */
    private String createPushSql = "create table " + pushBannerTable + " (id_auto_increment integer primary key AUTOINCREMENT, mtvid text, mtv_type text, alert_body text, alert_title text, push_title text, push_body text, cover_img text, has_cover1 text, ss_id text, eps_id text, mtv_title text, create_time integer, is_shown integer default 0)";

    private static PlaylistDatabaseHelper instance;
    private static SQLiteDatabase database;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTables runs inside one transaction, so a failure in any CREATE statement leaves
        // none of the tables behind.
        db.beginTransaction();
        createTables(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        upgradeTables(db, oldVersion, newVersion);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private PlaylistDatabaseHelper() {
        // Version 4 is what onUpgrade compares against; raising it needs a matching branch in
        // upgradeTables, or upgraded databases will lack the new schema.
        super(App.getAppContext(), ConfigHelper.decryptAes("", ""), null, 4);
    }

    /**
     * The instance is checked once without a lock and once inside it, so in the common case the
     * lock is skipped.
     */
    private static PlaylistDatabaseHelper getInstance() {
        //双重检锁
        if (instance == null) {
            synchronized (PlaylistDatabaseHelper.class) {
                if (instance == null) {
                    instance = new PlaylistDatabaseHelper();
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        // The cached connection is reused until it is closed, and then a new writable one is
        // opened from the singleton helper.
        if (database == null || database.isOpen() == false) {
            database = getInstance().getWritableDatabase();
        }
        return database;
    }

    /*
     * 创建数据库表
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(createVideoSql);
        db.execSQL(createRecentlyPlayedSql);
        db.execSQL(createPlaylistSql);
        db.execSQL(createFavoriteSql);
        db.execSQL(createCollectCreateSql);
        db.execSQL(createOnlineFavSql);
        db.execSQL(createPushSql);
    }

    /*
     * 更新数据库表
     */
    private void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch covers one version step and they are not exclusive. From version 1 all three
        // tables are created; from version 2 only the online favourite and push tables are; from
        // version 3 only the push table is. No branch changes existing columns.
        if (oldVersion < 2) {
            db.execSQL(createCollectCreateSql);
        }

        if (oldVersion < 3) {
            db.execSQL(createOnlineFavSql);
        }

        if (oldVersion < 4) {
            db.execSQL(createPushSql);
        }

    }
}
