/*
 * Stores and reads each user's recently played songs in the SQLite table PlaylistDatabaseHelper
 * names, using the database that PlaylistDatabaseHelper.getDatabase returns. replaceAll deletes
 * one uid's rows and refills them through insertAll inside one outer transaction, so the delete
 * and the inserts commit together. queryByUid reads rows back with their id_auto_increment key,
 * which is the key deleteById takes.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.RecentlyPlayedBean;

import java.util.ArrayList;
import java.util.List;

public class RecentlyPlayedDao {

    public static String tableName = PlaylistDatabaseHelper.recentlyPlayedTable;

    public static void replaceAll(String uid, List<RecentlyPlayedBean> data) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        db.execSQL("Delete From " + tableName + " Where uid = ?", new Object[]{uid});
        // insertAll opens its own transaction, which on Android nests inside this one, so nothing
        // commits before endTransaction below. Rows go in under each bean's own uid, not under
        // this uid argument.
        insertAll(data);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static void deleteById(int idAutoIncrement) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("Delete From " + tableName + " Where id_auto_increment = ?", new Object[]{idAutoIncrement});
    }

    public static void insertAll(List<RecentlyPlayedBean> data) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        for (RecentlyPlayedBean bean : data) {
            db.execSQL("Insert Into " + tableName + "(uid, youtube_id, artist_name, song_name) Values(?, ?, ?, ?)",
                    new Object[]{bean.uid, bean.youtube_id, bean.artist_name, bean.song_name});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static List<RecentlyPlayedBean> queryByUid(String uid) {
        List<RecentlyPlayedBean> list = new ArrayList<>();
        // getColumnIndexOrThrow below throws IllegalArgumentException if any of the five named
        // columns is missing. A uid with no rows gives an empty list.
        Cursor cursor = PlaylistDatabaseHelper.getDatabase().rawQuery("Select * From " + tableName + " Where uid = ?", new String[]{uid});
        while (cursor.moveToNext()) {
            RecentlyPlayedBean bean = new RecentlyPlayedBean();
            bean.id_auto_increment = cursor.getInt(cursor.getColumnIndexOrThrow("id_auto_increment"));
            bean.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
            bean.youtube_id = cursor.getString(cursor.getColumnIndexOrThrow("youtube_id"));
            bean.artist_name = cursor.getString(cursor.getColumnIndexOrThrow("artist_name"));
            bean.song_name = cursor.getString(cursor.getColumnIndexOrThrow("song_name"));
            list.add(bean);
        }
        cursor.close();
        return list;
    }
}
