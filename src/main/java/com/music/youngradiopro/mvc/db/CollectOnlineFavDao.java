/*
 * Keeps the songs of online playlists in a SQLite table whose rows are identified by playlist_id
 * and youtube_id, with no uid column, through static methods that each fetch the database from
 * DBManager. clearAndaddData swaps in a new song list for a playlist by deleting and then
 * inserting inside one transaction. The group methods loop the single-row insert or delete in a
 * transaction of their own. queryData returns one playlist's rows as CollectOnlineFavSong objects,
 * and updateData rewrites the other fields of the row that matches playlist_id and youtube_id.
 */
package com.music.youngradiopro.mvc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.CollectOnlineFavSong;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectOnlineFavDao {
    /**
     * Table name concatenated into the SQL of every method; values are passed as bound parameters.
     */
    public static String tabName = DBManager.CollectOnlineFavTable;

    /**
     * The order matters here: deleting after inserting would remove the list that was just added.
     */
    public static void clearAndaddData(String playlist_id, List<CollectOnlineFavSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        // When getInstanceDB returns the same database, the transaction that insertGroupData opens
        // is nested in this one, so the old rows are gone only if the new ones are stored too.
        db.beginTransaction();
        // The one-String overload clears the whole playlist, not a single song.
        deleteData(playlist_id);
        insertGroupData(dataList);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 根据playlist_id和youtube_id，删除一个数据
     *
     * @param playlist_id
     * @param youtube_id  歌曲的youtube_id
     */
    public static void deleteData(String playlist_id, String youtube_id) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where playlist_id =? and youtube_id = ?";
        db.execSQL(execsql, new Object[]{playlist_id,youtube_id});
    }


    /**
     * Each song is deleted by playlist_id and youtube_id inside one transaction. id_auto_increment
     * is not used, and an empty list changes nothing.
     */
    public static void deleteGroupData(List<CollectOnlineFavSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        db.beginTransaction();
        for (CollectOnlineFavSong data : dataList) {
            deleteData(data.playlist_id,data.youtube_id);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static void insertData(CollectOnlineFavSong data) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Insert Into " + tabName
                + "(expandStr, playlist_id, id, youtube_id, album_name, artist_name, length, order_m, song_name ) Values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The bound values follow the nine columns position by position, and order goes to
        // order_m.
        db.execSQL(execsql, new Object[]{data.expandStr,data.playlist_id,data.id,data.youtube_id,data.album_name,data.artist_name,data.length,data.order,data.song_name});
    }

    /**
     * One transaction for the loop means one commit for all rows instead of one per insert.
     */
    public static void insertGroupData(List<CollectOnlineFavSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        db.beginTransaction();
        for (CollectOnlineFavSong data : dataList) {
            insertData(data);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 根据playlist_id查询数据
     *
     * @param playlist_id
     */
    public static List<CollectOnlineFavSong> queryData(String playlist_id) {
        // A playlist with no stored rows yields an empty list, never null.
        List<CollectOnlineFavSong> dataList = new ArrayList<CollectOnlineFavSong>();
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Select * From " + tabName + " where playlist_id = ?";
        Cursor cursor = db.rawQuery(execsql, new String[]{playlist_id});
        // Each row becomes a new CollectOnlineFavSong. id and length are read as long, while
        // id_auto_increment and order are read as int.
        while (cursor.moveToNext()) {
            CollectOnlineFavSong m = new CollectOnlineFavSong();
            m.id_auto_increment =cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.expandStr =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.playlist_id =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.id =cursor.getLong(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.youtube_id =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.album_name =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.artist_name =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.length =cursor.getLong(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.order =cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.song_name =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            dataList.add(m);
        }
        // The cursor is released only after the loop has copied every row.
        cursor.close();
        return dataList;
    }


    /**
     * The row is matched on playlist_id and youtube_id, and its seven other stored fields are
     * overwritten. Neither key is changed, and if no row matches, nothing happens.
     */
    public static void updateData(CollectOnlineFavSong data) {

        String expandStr = data.expandStr;
        String playlist_id = data.playlist_id;
        long id = data.id;
        String youtube_id = data.youtube_id;
        String album_name = data.album_name;
        String artist_name = data.artist_name;
        long length = data.length;
        int order = data.order;
        String song_name = data.song_name;

        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "update " + tabName
                + " set expandStr =?, id =?, album_name =?, artist_name =?, length =?, order_m =?, song_name = ? where playlist_id =? and youtube_id = ?";
        // The first seven values feed the SET list in order and the last two feed the WHERE
        // clause, so the array has to follow the SQL text exactly.
        db.execSQL(execsql,
                new Object[]{expandStr,id,album_name,artist_name,length,order,song_name,
                        playlist_id,youtube_id
                });
    }


    /**
     * Deletes a single row by the auto-increment key that queryData reads back.
     */
    public static void deleteData(int id_auto_increment) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where id_auto_increment = ?";
        db.execSQL(execsql, new Object[]{id_auto_increment});
    }


    /**
     * 根据playlist_id，删除数据
     *
     * @param playlist_id
     */
    public static void deleteData(String playlist_id) {
        // Removes every song of the playlist; clearAndaddData calls it before inserting the new
        // list.
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where playlist_id = ?";
        db.execSQL(execsql, new Object[]{playlist_id});
    }


}
