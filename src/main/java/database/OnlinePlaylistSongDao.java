/*
 * Stores the songs of online playlists in one SQLite table, keyed by playlist_id and youtube_id,
 * using static methods that all share PlaylistDatabaseHelper's database. The batch methods,
 * replaceAll, deleteBeans and insertAll, each open a transaction around per-row statements.
 * Because Android nests inner transactions, replaceAll's delete and the transaction insertAll
 * opens commit together when the outermost one ends. Values are always bound through placeholders;
 * only the table name is concatenated. queryByPlaylistId maps each row back into a
 * LocalSongRecordBean, including the id_auto_increment column that insert leaves out.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.PlaylistDatabaseHelper;

import com.music.youngradiopro.mvc.model.LocalSongRecordBean;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class OnlinePlaylistSongDao {
    /**
     * Taken from PlaylistDatabaseHelper once, at class initialisation; as a public non-final
     * field, changing it changes the table every query below targets.
     */
    public static String tableName = PlaylistDatabaseHelper.onlineFavTable;

    /**
     * Clears the playlist's existing songs, then inserts data; each inserted row uses its bean's
     * own playlist_id, so data should belong to the same playlist for the result to be a true
     * replacement.
     */
    public static void replaceAll(String playlist_id, List<LocalSongRecordBean> data) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();    //手动设置开始事务
        //批量删除
        deleteByPlaylistId(playlist_id);
        //批量插入
        insertAll(data);
        db.setTransactionSuccessful();    //设置事务处理成功，不设置会自动回滚不提交
        // Committing happens here: insertAll's transaction is nested, so its success only counts
        // once this outer end runs.
        db.endTransaction();    //处理完成
    }

  /**
   * Deletes the row whose auto-increment key matches; a missing key leaves the table unchanged.
   */
  public static void deleteById(int id_auto_increment) {
    SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
    db.execSQL("Delete From " + tableName + " Where id_auto_increment = ?", new Object[]{id_auto_increment});
  }

  /**
   * Removes every song of the playlist in one statement; no match deletes nothing.
   */
  public static void deleteByPlaylistId(String playlist_id) {
    SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
    db.execSQL("Delete From " + tableName + " Where playlist_id = ?", new Object[]{playlist_id});
  }

    /**
     * Issues one DELETE per bean's playlist_id and youtube_id, grouped into one transaction so
     * they land together; beans with no matching row change nothing, and an empty list commits
     * nothing.
     */
    public static void deleteBeans(List<LocalSongRecordBean> data) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();//手动设置开始事务
        for (LocalSongRecordBean bean : data) {
            deleteByPlaylistIdAndYoutubeId(bean.playlist_id, bean.youtube_id);
        }
        db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction();//处理完成
    }

    public static void deleteByPlaylistIdAndYoutubeId(String playlist_id, String youtube_id) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("Delete From " + tableName + " Where playlist_id =? and youtube_id = ?", new Object[]{playlist_id, youtube_id});
    }

    /**
     * Column names and bound values line up one to one; bean.order goes into order_m, and
     * id_auto_increment is not part of the insert.
     */
    public static void insert(LocalSongRecordBean bean) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("Insert Into " + tableName + "(expandStr, playlist_id, id, youtube_id, album_name, artist_name, length, order_m, song_name ) Values(?, ?, ?, ?, ?, ?, ?, ?, ?)",
          new Object[]{bean.expandStr, bean.playlist_id, bean.id, bean.youtube_id, bean.album_name, bean.artist_name, bean.length, bean.order, bean.song_name});
    }

    public static void insertAll(List<LocalSongRecordBean> data) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();    //手动设置开始事务
        for (LocalSongRecordBean bean : data) {
            insert(bean);
        }
        db.setTransactionSuccessful();    //设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction();    //处理完成
    }

    /**
     * The playlist_id and youtube_id pair selects the rows and is bound after the seven SET
     * values, so reordering the array would write values into the wrong columns; every row with
     * that pair is updated, and none is a no-op.
     */
    public static void update(LocalSongRecordBean bean) {
        String expandStr = bean.expandStr;
        String playlist_id = bean.playlist_id;
        long id = bean.id;
        String youtube_id = bean.youtube_id;
        String album_name = bean.album_name;
        String artist_name = bean.artist_name;
        long length = bean.length;
        int order = bean.order;
        String song_name = bean.song_name;
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("update " + tableName + " set expandStr =?, id =?, album_name =?, artist_name =?, length =?, order_m =?, song_name = ? where playlist_id =? and youtube_id = ?",
          new Object[]{expandStr, id, album_name, artist_name, length, order, song_name, playlist_id, youtube_id});
    }

    /**
     * Yields an empty list for an unknown playlist; rows come back without ORDER BY, so any
     * order_m ordering is up to the caller.
     */
    public static List<LocalSongRecordBean> queryByPlaylistId(String playlist_id) {
        List<LocalSongRecordBean> list = new ArrayList<>();
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        Cursor cursor = db.rawQuery("Select * From " + tableName + " where playlist_id = ?", new String[]{playlist_id});
        while(cursor.moveToNext()){
            LocalSongRecordBean bean = new LocalSongRecordBean();

            // Column positions are resolved per row from names returned by
            // ConfigHelper.decryptAes, and each value is read with the getter for the field's
            // type.
            int id_auto_increment = cursor.getInt(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.id_auto_increment = id_auto_increment;

            String expandStr = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.expandStr = expandStr;

            String playlistId = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.playlist_id = playlistId;

            long id = cursor.getLong(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.id = id;

            String youtube_id = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.youtube_id = youtube_id;

            String album_name = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.album_name = album_name;

            String artist_name = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.artist_name = artist_name;

            long length = cursor.getLong(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.length = length;

            int order = cursor.getInt(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.order = order;

            String song_name = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            bean.song_name = song_name;

            list.add(bean);
        }
        // Closing after the loop frees the cursor; the beans already hold their values, so the
        // list remains valid.
        cursor.close();
        return list;
    }
}
