/*
 * Keeps each user's favorite songs in the SQLite table PlaylistDatabaseHelper names as its
 * favorite table. replaceAll swaps one uid's whole set of rows, and queryByUid maps the rows back
 * into SongInfoBean objects. The bean field order is stored in the column order_m.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.SongInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SongInfoDao {

    public static String tableName = PlaylistDatabaseHelper.favoriteTable;

    public static void replaceAll(String uid, List<SongInfoBean> songs) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // The delete and every insert share this transaction, so they commit together at
        // endTransaction, or roll back together if setTransactionSuccessful is not reached.
        db.beginTransaction();
        db.execSQL("Delete From " + tableName + " Where uid = ?", new Object[]{uid});
        for (SongInfoBean song : songs) {
            // The nine placeholders map in order to the nine listed columns, using each song's own
            // uid rather than the uid argument. id_auto_increment is left for SQLite to fill.
            db.execSQL("Insert Into " + tableName + "(uid, id, youtube_id, album_name, artist_name, length, order_m, song_name, expandStr)"
                            + " Values(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{song.uid, song.id, song.youtube_id, song.album_name, song.artist_name, song.length, song.order, song.song_name, song.expandStr});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static List<SongInfoBean> queryByUid(String uid) {
        List<SongInfoBean> dataList = new ArrayList<>();
        Cursor cursor = PlaylistDatabaseHelper.getDatabase().rawQuery("Select * From " + tableName + " Where uid = ?", new String[]{uid});
        while (cursor.moveToNext()) {
            SongInfoBean song = new SongInfoBean();
            song.id_auto_increment = cursor.getInt(cursor.getColumnIndexOrThrow("id_auto_increment"));
            song.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
            // A NULL in id, length or order_m reads back as 0 through getLong and getInt.
            song.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            song.youtube_id = cursor.getString(cursor.getColumnIndexOrThrow("youtube_id"));
            song.album_name = cursor.getString(cursor.getColumnIndexOrThrow("album_name"));
            song.artist_name = cursor.getString(cursor.getColumnIndexOrThrow("artist_name"));
            song.length = cursor.getLong(cursor.getColumnIndexOrThrow("length"));
            song.order = cursor.getInt(cursor.getColumnIndexOrThrow("order_m"));
            song.song_name = cursor.getString(cursor.getColumnIndexOrThrow("song_name"));
            song.expandStr = cursor.getString(cursor.getColumnIndexOrThrow("expandStr"));
            dataList.add(song);
        }
        cursor.close();
        return dataList;
    }
}
