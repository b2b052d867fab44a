/*
 * Reads and writes the collected-playlist table through static methods that share the single
 * connection from DBManager.getInstanceDB(). Rows are scoped by uid. One playlist inside that
 * scope is identified by the triple uid, playlistType and playlist_id, which the single-playlist
 * delete, the updates and isHasData all match on. Batch methods wrap their per-row calls in one
 * transaction. clearAndaddData nests insertGroupData's transaction inside its own, so the delete
 * and the inserts commit together.
 */
package com.music.youngradiopro.mvc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.CollectPlaylistItem;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectPlaylistDao {

    /**
     * Copied from DBManager once, when this class is initialised; every SQL string below
     * concatenates this copy.
     */
    public static String tabName = DBManager.CollectPlaylistTable;


    // -----------------------封装增删改查
    public static void insertData(CollectPlaylistItem item) {
        // Values are bound positionally, so the array must follow the column list.
        // id_auto_increment is left out so SQLite assigns it. No uniqueness check is made, so
        // inserting the same uid, playlistType and playlist_id twice stores two rows.
        DBManager.getInstanceDB().execSQL(
                "Insert Into " + tabName + "(uid, playlistType, cover, name, playlist_id, songs_cnts )" +
                        " Values(?, ?, ?, ?, ?, ?)",
                new Object[]{item.uid, item.playlistType, item.cover, item.name, item.playlist_id, item.songs_cnts
                });
    }

    /**
     * Inserts every item inside one transaction. An empty list just opens and commits an empty
     * transaction. When called from clearAndaddData this transaction is nested and only becomes
     * durable when the outer one ends successfully.
     */
    public static void insertGroupData(List<CollectPlaylistItem> datas) {
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        for (CollectPlaylistItem data : datas) {
            insertData(data);
        }
        // endTransaction commits only if setTransactionSuccessful has been called first; otherwise
        // it rolls back.
        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

    /**
     * Count(*) always yields exactly one row, so the single moveToNext lands on it; a uid with no
     * rows gives 0.
     */
    public static int queryAllCount(String uid) {
        Cursor cursor = DBManager.getInstanceDB().rawQuery(
                "Select Count(*) From " + tabName + " Where uid=?",
                new String[]{uid});
        cursor.moveToNext();
        return cursor.getInt(0);
    }

    /**
     * Matches on the full identifying triple; if duplicate rows exist, all of them are removed.
     */
    public static void deleteData(String uid, int playlistType, String playlistId) {
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where uid =? and playlistType =? and playlist_id = ?", new Object[]{uid, playlistType, playlistId});
    }

    // 删除uid下所有特定类型
    public static void deleteData(String uid, int playlistType) {
        // Removes every row of one playlistType for uid and keeps that uid's other types.
        // clearAndaddData relies on this to replace only one type.
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where uid =? and playlistType = ?", new Object[]{uid, playlistType});
    }

    /**
     * Deletes by the autoincrement key that queryAllData fills into id_auto_increment.
     */
    public static void deleteData(int id) {
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where id_auto_increment = ?", new Object[]{id});
    }

    /**
     * Each item is deleted by its uid, playlistType and playlist_id, not by id_auto_increment, and
     * all deletes share one transaction.
     */
    public static void deleteGroupData(List<CollectPlaylistItem> datas) {
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        for (CollectPlaylistItem data : datas) {
            deleteData(data.uid, data.playlistType, data.playlist_id);
        }
        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

    /**
     * Rewrites cover, name and songs_cnts where the item's uid, playlistType and playlist_id
     * match. The three key columns are never changed. If no row matches, nothing is written and no
     * row is added.
     */
    public static void updateData(CollectPlaylistItem data) {
        String uid = data.uid;
        int type = data.playlistType;
        String playlist_id = data.playlist_id;

        String cover = data.cover;
        String name = data.name;
        int songs_cnts = data.songs_cnts;
        DBManager.getInstanceDB().execSQL("update " + tabName + " set cover =?, name =?, songs_cnts = ?" +
                                       " where uid =? and playlistType =? and playlist_id = ?",
                new Object[]{cover, name, songs_cnts, uid, type, playlist_id});
    }

    /**
     * Changes only name and leaves cover and songs_cnts as stored.
     */
    public static void updateDataName(String uid, int type, String playlist_id, String name) {

        DBManager.getInstanceDB().execSQL("update " + tabName + " set name =?" +
                        " where uid =? and playlistType =? and playlist_id = ?",
                new Object[]{name, uid, type, playlist_id});
    }

    /**
     * Changes only songs_cnts for the matching playlist.
     */
    public static void updateDataSongNum(String uid, int type, String playlist_id, int songs_cnts) {

        DBManager.getInstanceDB().execSQL("update " + tabName + " set songs_cnts =?" +
                        " where uid =? and playlistType =? and playlist_id = ?",
                new Object[]{songs_cnts, uid, type, playlist_id});
    }

    // 查询uid个人下全部数据
    public static List<CollectPlaylistItem> queryAllData(String uid) {
        // Builds one item per row for uid, in whatever order SQLite returns them, since no ORDER
        // BY is given. An unknown uid yields an empty list, not null.
        List<CollectPlaylistItem> datas = new ArrayList<>();
        Cursor cursor = DBManager.getInstanceDB().rawQuery(
                "Select * From " + tabName + " where uid = ?",
                new String[]{uid});
        while (cursor.moveToNext()) {
            CollectPlaylistItem mydlItem = new CollectPlaylistItem();
            // Column indexes are looked up by name on every row, using names produced by
            // LanguageStringUtils.myDecryptNB. Fields are filled in the order the table declares
            // its columns.
            mydlItem.id_auto_increment = cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.uid = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            mydlItem.playlistType = cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.cover = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.name = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.playlist_id = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.songs_cnts = cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            datas.add(mydlItem);
        }
        // Closes the cursor to release its window before the list is returned.
        cursor.close();
        return datas;
    }


    /**
     * type is bound as its decimal string because rawQuery takes only String arguments, e.g. type
     * 2 becomes "2". The loop returns true at the first matching row and false when the cursor is
     * empty.
     */
    public static boolean isHasData(String uid, int type, String playlist_id) {
        Cursor cursor = DBManager.getInstanceDB().rawQuery(
                "Select * From " + tabName +
                        " where uid = ? and playlistType =? and playlist_id = ?",
                new String[]{uid, type + "", playlist_id});
        while (cursor.moveToNext()) {
            return true;
        }
        return false;
    }


    // ---在uid下，使用先删后存的方式更新
    public static void clearAndaddData(String uid, int playlistType, List<CollectPlaylistItem> datas) {
        // Deleting the uid's rows of playlistType and inserting datas happen inside this outer
        // transaction, so they commit as one unit. Items are inserted with their own uid and
        // playlistType fields, not with these arguments.
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        deleteData(uid, playlistType);
        insertGroupData(datas);

        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

}
