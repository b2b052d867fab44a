/*
 * Keeps each uid's recently played songs (youtube_id, artist and song name) in its table, using
 * the shared connection from DBManager.getInstanceDB(). Deletes and updates match a song by uid
 * and youtube_id. Inserts do not look for an existing row, so inserting the same song twice stores
 * two rows. Batch methods and clearAndaddData each wrap their single-row calls in one transaction;
 * clearAndaddData nests the insert batch so the clear and refill commit together.
 */
package com.music.youngradiopro.mvc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.RecentlyPlayedItem;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentlyPlayedDao {

    /**
     * Copied from DBManager.RecentlyPlayedTable once, when this class is initialised.
     */
    public static String tabName = DBManager.RecentlyPlayedTable;


    // -----------------------封装增删改查
    public static void insertData(RecentlyPlayedItem item) {
        // Binds the four values positionally against the column list; SQLite assigns
        // id_auto_increment.
        DBManager.getInstanceDB().execSQL(
                "Insert Into " + tabName + "(uid, youtube_id, artist_name, song_name )" +
                        " Values(?, ?, ?, ?)",
                new Object[]{item.uid, item.youtube_id, item.artist_name, item.song_name
                });
    }

    /**
     * All inserts share one transaction, which is nested and committed with the caller's when
     * called from clearAndaddData.
     */
    public static void insertGroupData(List<RecentlyPlayedItem> datas) {
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        for (RecentlyPlayedItem data : datas) {
            insertData(data);
        }
        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

    /**
     * Removes every row of that song for uid, including duplicates left by repeated inserts.
     */
    public static void deleteData(String uid, String youtube_id) {
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where uid =? and youtube_id = ?", new Object[]{uid, youtube_id});
    }

    // 删除uid下所有记录
    public static void deleteData(String uid) {
        // Clears the whole history of uid; it is the first step of clearAndaddData.
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where uid = ?", new Object[]{uid});
    }

    /**
     * Deletes a single row by the autoincrement key read back in queryAllData.
     */
    public static void deleteData(int id) {
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where id_auto_increment = ?", new Object[]{id});
    }

    /**
     * Each item is deleted by uid and youtube_id, so one entry also removes its duplicates, all
     * within one transaction.
     */
    public static void deleteGroupData(List<RecentlyPlayedItem> datas) {
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        for (RecentlyPlayedItem data : datas) {
            deleteData(data.uid, data.youtube_id);
        }
        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

    public static void updateData(RecentlyPlayedItem data) {
        String uid = data.uid;
        String youtube_id = data.youtube_id;

        String artist_name = data.artist_name;
        String song_name = data.song_name;
        // Rewrites artist_name and song_name on every row matching uid and youtube_id. If nothing
        // matches, no row is inserted.
        DBManager.getInstanceDB().execSQL("update " + tabName + " set artist_name =?, song_name = ?" +
                " where uid =? and youtube_id = ?",
                new Object[]{artist_name, song_name, uid, youtube_id});
    }

    // 查询uid个人下全部数据
    public static List<RecentlyPlayedItem> queryAllData(String uid) {
        // One item per stored row for uid; no ORDER BY is given, so the list follows SQLite's own
        // row order. An unknown uid gives an empty list.
        List<RecentlyPlayedItem> datas = new ArrayList<>();
        Cursor cursor = DBManager.getInstanceDB().rawQuery(
                "Select * From " + tabName + " where uid = ?",
                new String[]{uid});
        while (cursor.moveToNext()) {
            RecentlyPlayedItem mydlItem = new RecentlyPlayedItem();
            // Each column index is looked up by a name produced by
            // LanguageStringUtils.myDecryptNB, on every row.
            mydlItem.id_auto_increment = cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.uid = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.youtube_id = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.artist_name = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.song_name = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            datas.add(mydlItem);
        }
        // Closes the cursor before returning the list.
        cursor.close();
        return datas;
    }


    // ---在uid下，使用先删后存的方式更新
    public static void clearAndaddData(String uid, List<RecentlyPlayedItem> datas) {
        // The clear and the refill run in this outer transaction and commit together. Inserted
        // rows use each item's uid, not this argument.
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        deleteData(uid);
        insertGroupData(datas);

        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

}
