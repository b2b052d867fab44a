/*
 * Stores the songs of user-created playlists in a SQLite table whose rows are identified by uid,
 * playlist_id and youtube_id, through static methods that each fetch the database from DBManager.
 * clearAndaddData replaces one playlist's contents by deleting its rows and then inserting the new
 * list, and the group methods run the single-row insert or delete in a loop inside a transaction.
 * queryData builds CollectCreateSong objects from one playlist's rows, and updateData rewrites the
 * other fields of the row that matches all three keys. The model field order is stored in the
 * column order_m throughout.
 */
package com.music.youngradiopro.mvc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.CollectCreateSong;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectCreateDao {
    /**
     * Table name used by every statement below; it is joined into the SQL text, while all row
     * values are bound through ? placeholders.
     */
    public static String tabName = DBManager.CollectCreateTable;

    /**
     * The delete has to run before the insert, or the new rows would be wiped with the old ones.
     */
    public static void clearAndaddData(String uid,String playlist_id,List<CollectCreateSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        // The transaction makes the delete and the insert land together. When getInstanceDB
        // returns this same database, the transaction that insertGroupData opens nests inside this
        // one, and nothing commits until this outer transaction ends after being marked
        // successful.
        db.beginTransaction();
        // This is the two-argument overload, which removes the whole playlist for this uid, not a
        // single song.
        deleteData(uid,playlist_id);
        insertGroupData(dataList);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 根据uid、playlist_id和youtube_id，删除一个数据
     *
     * @param uid
     * @param playlist_id
     * @param youtube_id  歌曲的youtube_id
     */
    public static void deleteData(String uid,String playlist_id,String youtube_id) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where uid =? and playlist_id =? and youtube_id = ?";
        db.execSQL(execsql, new Object[]{uid,playlist_id,youtube_id});
    }


    /**
     * Removes each listed song by uid, playlist_id and youtube_id and ignores id_auto_increment;
     * an empty list commits a transaction that changes nothing.
     */
    public static void deleteGroupData(List<CollectCreateSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        db.beginTransaction();
        for (CollectCreateSong data : dataList) {
            deleteData(data.uid,data.playlist_id,data.youtube_id);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static void insertData(CollectCreateSong data) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Insert Into " + tabName
                + "(expandStr, uid, playlist_id, id, youtube_id, album_name, artist_name, length, order_m, song_name ) Values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The values follow the order of the column list, so a column added on one side must be
        // added at the same position on the other; data.order is written to order_m.
        db.execSQL(execsql, new Object[]{data.expandStr,data.uid,data.playlist_id,data.id,data.youtube_id,data.album_name,data.artist_name,data.length,data.order,data.song_name});
    }

    /**
     * One transaction around the loop gives a single commit for the whole list instead of one per
     * row.
     */
    public static void insertGroupData(List<CollectCreateSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        db.beginTransaction();
        for (CollectCreateSong data : dataList) {
            insertData(data);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 根据uid和playlist_id查询数据
     *
     * @param uid
     * @param playlist_id
     */
    public static List<CollectCreateSong> queryData(String uid, String playlist_id) {
        // If the playlist has no rows, the loop never runs and an empty list is returned, not
        // null.
        List<CollectCreateSong> dataList = new ArrayList<CollectCreateSong>();
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Select * From " + tabName + " where uid = ? and playlist_id = ?";
        Cursor cursor = db.rawQuery(execsql, new String[]{uid, playlist_id});
        // Each row becomes a new CollectCreateSong. id and length are read as long, while
        // id_auto_increment and order are read as int.
        while (cursor.moveToNext()) {
            CollectCreateSong m = new CollectCreateSong();
            m.id_auto_increment =cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.expandStr =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.playlist_id =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.uid =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.id =cursor.getLong(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.youtube_id =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.album_name =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.artist_name =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.length =cursor.getLong(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.order =cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.song_name =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            dataList.add(m);
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();
        return dataList;
    }





    /**
     * Finds the row by uid, playlist_id and youtube_id and overwrites its seven other stored
     * fields. Those three keys and id_auto_increment are never changed, and if no row matches,
     * nothing changes.
     */
    public static void updateData(CollectCreateSong data) {

        String expandStr = data.expandStr;
        String uid = data.uid;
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
                + " set expandStr =?, id =?, album_name =?, artist_name =?, length =?, order_m =?, song_name = ? where uid =? and playlist_id =? and youtube_id = ?";
        // The first seven arguments fill the SET list in order and the last three fill the WHERE
        // clause, so this array has to follow the SQL text exactly.
        db.execSQL(execsql,
                new Object[]{expandStr,id,album_name,artist_name,length,order,song_name,
                        uid,playlist_id,youtube_id
                });
    }


    /**
     * Removes one row by its auto-increment key, such as the id_auto_increment that queryData
     * reads back.
     */
    public static void deleteData(int id_auto_increment) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where id_auto_increment = ?";
        db.execSQL(execsql, new Object[]{id_auto_increment});
    }


    /**
     * 根据uid和playlist_id，删除数据
     *
     * @param uid
     * @param playlist_id
     */
    public static void deleteData(String uid, String playlist_id) {
        // clearAndaddData uses this to empty a playlist before inserting the new list.
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where uid = ? and playlist_id = ?";
        db.execSQL(execsql, new Object[]{uid, playlist_id});
    }



}
