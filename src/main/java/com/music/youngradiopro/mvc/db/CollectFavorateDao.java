/*
 * Keeps a user's favourite songs in a SQLite table whose rows are identified by uid and
 * youtube_id, with no playlist column, through static methods that each fetch the database from
 * DBManager. clearAndaddData replaces everything stored for one uid by deleting and then inserting
 * inside one transaction. The group methods loop the single-row insert and delete inside their own
 * transactions. queryAllData returns every row for a uid as CollectFavorateSong objects, and
 * updateData rewrites the other fields of the row that matches uid and youtube_id.
 */
package com.music.youngradiopro.mvc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.CollectFavorateSong;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectFavorateDao {
    /**
     * Table name joined into every SQL string below; row values are bound as parameters instead.
     */
    public static String tabName = DBManager.CollectFavorateTable;

    /**
     * The delete runs first so the rows just inserted are not removed with the old ones.
     */
    public static void clearAndaddData(String uid,List<CollectFavorateSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        // When getInstanceDB returns the same database, the transaction opened in insertGroupData
        // nests inside this one, so the delete and the insert commit or roll back together.
        db.beginTransaction();
        // This is the one-argument overload, which removes all favourites of this uid.
        deleteData(uid);
        insertGroupData(dataList);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 根据uid和youtube_id，删除一个数据
     *
     * @param uid
     * @param youtube_id  歌曲的youtube_id
     */
    public static void deleteData(String uid,String youtube_id) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where uid =? and youtube_id = ?";
        db.execSQL(execsql, new Object[]{uid,youtube_id});
    }


    /**
     * Each song is removed by uid and youtube_id inside one transaction; an empty list changes
     * nothing.
     */
    public static void deleteGroupData(List<CollectFavorateSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        db.beginTransaction();
        for (CollectFavorateSong data : dataList) {
            deleteData(data.uid,data.youtube_id);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public static void insertData(CollectFavorateSong data) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Insert Into " + tabName
                + "(expandStr, uid, id, youtube_id, album_name, artist_name, length, order_m, song_name ) Values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The values line up one to one with the nine listed columns, with order stored in
        // order_m; moving a column means moving its value too.
        db.execSQL(execsql, new Object[]{data.expandStr,data.uid,data.id,data.youtube_id,data.album_name,data.artist_name,data.length,data.order,data.song_name});
    }

    /**
     * The single transaction around the loop gives one commit for the whole list.
     */
    public static void insertGroupData(List<CollectFavorateSong> dataList) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        db.beginTransaction();
        for (CollectFavorateSong data : dataList) {
            insertData(data);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 根据uid查询所有数据
     *
     * @param uid
     */
    public static List<CollectFavorateSong> queryAllData(String uid) {
        // With no matching rows, the result is an empty list rather than null.
        List<CollectFavorateSong> dataList = new ArrayList<CollectFavorateSong>();
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Select * From " + tabName + " where uid = ?";
        Cursor cursor = db.rawQuery(execsql, new String[]{uid});
        // Every row becomes a new CollectFavorateSong. id and length are read as long, while
        // id_auto_increment and order are read as int.
        while (cursor.moveToNext()) {
            CollectFavorateSong m = new CollectFavorateSong();
            m.id_auto_increment =cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            m.expandStr =cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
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
        // The cursor is closed once all rows are copied.
        cursor.close();
        return dataList;
    }


    /**
     * The row is found by uid and youtube_id, and only the seven other fields are rewritten. If no
     * row matches, nothing is changed.
     */
    public static void updateData(CollectFavorateSong data) {

        String expandStr = data.expandStr;
        String uid = data.uid;
        long id = data.id;
        String youtube_id = data.youtube_id;
        String album_name = data.album_name;
        String artist_name = data.artist_name;
        long length = data.length;
        int order = data.order;
        String song_name = data.song_name;

        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "update " + tabName
                + " set expandStr =?, id =?, album_name =?, artist_name =?, length =?, order_m =?, song_name = ? where uid =? and youtube_id = ?";
        // The order of the arguments matches the SET list first and then the WHERE keys, uid
        // before youtube_id.
        db.execSQL(execsql,
                new Object[]{expandStr,id,album_name,artist_name,length,order,song_name,
                        uid,youtube_id
                });
    }


    /**
     * Deletes exactly one row by its auto-increment key, for example one read back by
     * queryAllData.
     */
    public static void deleteData(int id_auto_increment) {
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where id_auto_increment = ?";
        db.execSQL(execsql, new Object[]{id_auto_increment});
    }


    /**
     * 根据uid，删除数据
     *
     * @param uid
     */
    public static void deleteData(String uid) {
        // Clears every favourite of the given uid; clearAndaddData calls it before inserting the
        // new list.
        SQLiteDatabase db = DBManager.getInstanceDB();
        String execsql = "Delete From " + tabName + " Where uid = ?";
        db.execSQL(execsql, new Object[]{uid});
    }

}
