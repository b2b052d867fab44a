/*
 * Stores and reads each uid's Mydl video records through the shared connection from
 * DBManager.getInstanceDB(). Deletes match a record by uid, ytbid and video_type, and updates also
 * match id. insertData normalises video_type before writing, so the stored type can differ from
 * the item's own value. Batch operations run their single-row calls inside one transaction, and
 * clearAndaddData nests the insert batch in its own transaction so the wipe and refill commit
 * together.
 */
package com.music.youngradiopro.mvc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.MydlItem;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MydlDao {

    /**
     * Copied from DBManager.MydlTable once, when this class is initialised.
     */
    public static String tabName = DBManager.MydlTable;


    // -----------------------封装增删改查
    public static void insertData(MydlItem MydlItem) {


        // toUpperCase throws NullPointerException on a null video_type, so every inserted item
        // must carry a non-null type.
        String vcType = MydlItem.video_type.toUpperCase();

        // 只保留folder或空类型，其余类型存为空串
        if (!"folder".equalsIgnoreCase(vcType) && !"".equalsIgnoreCase(vcType)) {
            // Example: "Folder" is uppercased to "FOLDER" and kept; "mp4" becomes "MP4", fails
            // both checks and is stored as the empty string.
            vcType = "";
        }


        // Values are bound positionally, so the array must follow the column list.
        // id_auto_increment is omitted and assigned by SQLite, and no duplicate check is made.
        DBManager.getInstanceDB().execSQL(
                "Insert Into " + tabName + "(uid, id, ytbid, artist, date," +
                        "definition, path, size, title, video_type )" +
                        " Values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{MydlItem.uid, MydlItem.id, MydlItem.ytbid, MydlItem.artist, MydlItem.date,
                        MydlItem.definition, MydlItem.path, MydlItem.size, MydlItem.title, vcType
                });
    }

    /**
     * Inserts all items in one transaction, and each item passes through insertData's type
     * normalisation. An empty list commits an empty transaction.
     */
    public static void insertGroupData(List<MydlItem> datas) {
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        for (MydlItem data : datas) {
            insertData(data);
        }
        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

    /**
     * Count(*) always returns one row; a uid with no records gives 0.
     */
    public static int queryAllCount(String uid) {
        Cursor cursor = DBManager.getInstanceDB().rawQuery(
                "Select Count(*) From " + tabName + " Where uid=?",
                new String[]{uid});
        cursor.moveToNext();
        return cursor.getInt(0);
    }

    /**
     * Removes every row matching all three values; the type is compared exactly as passed.
     */
    public static void deleteData(String uid, String ytbid, String videoType) {
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where uid =? and ytbid =? and video_type = ?", new Object[]{uid, ytbid, videoType});
    }

    // 删除uid下所有记录
    public static void deleteData(String uid) {
        // Removes every record for uid, whatever its type; clearAndaddData calls this before
        // refilling.
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where uid = ?", new Object[]{uid});
    }

    /**
     * Deletes by the autoincrement key that queryAllData places in id_auto_increment.
     */
    public static void deleteData(int id) {
        DBManager.getInstanceDB().execSQL("Delete From " + tabName +
                " Where id_auto_increment = ?", new Object[]{id});
    }

    /**
     * Each item is deleted by its own uid, ytbid and video_type, all inside one transaction.
     */
    public static void deleteGroupData(List<MydlItem> datas) {
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        for (MydlItem data : datas) {
            deleteData(data.uid, data.ytbid, data.video_type);
        }
        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

    public static void updateData(MydlItem data) {
        String uid = data.uid;
        String ytbid = data.ytbid;
        String video_type = data.video_type;

        long id = data.id;
        String artist = data.artist;
        String date = data.date;
        String definition = data.definition;
        String path = data.path;
        String size = data.size;
        String title = data.title;
        // Matches on uid, ytbid, video_type and id together, so an item whose id differs from the
        // stored row changes nothing. The four key columns are never rewritten, and a miss adds no
        // row.
        DBManager.getInstanceDB().execSQL("update " + tabName + " set artist =?, date =?," +
                        " definition =?, path =?, size =?, title = ?" +
                        " where uid =? and ytbid =? and video_type =? and id = ?",
                new Object[]{artist, date, definition, path, size, title, uid, ytbid, video_type, id});
    }

    // 查询uid个人下全部数据
    public static List<MydlItem> queryAllData(String uid) {
        // Returns one item per row for uid in SQLite's unspecified order; an unknown uid gives an
        // empty list.
        List<MydlItem> datas = new ArrayList<>();
        Cursor cursor = DBManager.getInstanceDB().rawQuery(
                "Select * From " + tabName + " where uid = ?",
                new String[]{uid});
        while (cursor.moveToNext()) {
            MydlItem mydlItem = new MydlItem();
            // Column indexes come from names returned by LanguageStringUtils.myDecryptNB. id is
            // read with getLong to keep the long column's range, while id_auto_increment uses
            // getInt.
            mydlItem.id_auto_increment = cursor.getInt(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.uid = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.ytbid = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            mydlItem.id = cursor.getLong(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.artist = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.date = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.definition = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.path = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.size = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.title = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));
            mydlItem.video_type = cursor.getString(cursor.getColumnIndex(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})));

            datas.add(mydlItem);
        }
        // Closes the cursor before the list is returned.
        cursor.close();
        return datas;
    }


    // ---在uid下，使用先删后存的方式更新
    public static void clearAndaddData(String uid, List<MydlItem> datas) {
        // The wipe of uid and the insert batch share this outer transaction, so both commit only
        // if both finish. The new rows take uid from each item, not from this argument.
        SQLiteDatabase sqliteDatabase = DBManager.getInstanceDB();
        sqliteDatabase.beginTransaction();  //开始事务
        deleteData(uid);
        insertGroupData(datas);

        sqliteDatabase.setTransactionSuccessful();
        sqliteDatabase.endTransaction();   //结束事务
    }

}
