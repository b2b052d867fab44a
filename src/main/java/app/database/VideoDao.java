/*
 * Keeps the rows of the video table for each uid through the shared database from
 * PlaylistDatabaseHelper.getDatabase(). insert rewrites video_type to either "FOLDER" or an empty
 * string. deleteByUidYtbidType and update match on that stored value, so their beans must carry
 * the same normalized value. The batch methods wrap single-row calls in transactions, and
 * replaceAll nests insertAll's transaction inside its own. No method catches exceptions.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoDao {


    /**
     * Public and not final, so reassigning it redirects every later statement in this class.
     */
    public static String tableName = PlaylistDatabaseHelper.videoTable;

    /**
     * 更新所有数据
     *
     * @param uid
     * @param playHistories
     */
    public static void replaceAll(String uid, List<SongItemBean> playHistories) {
        // The delete and all inserts share one transaction on the same connection; the inserted
        // rows take their uid from each bean, not from the uid parameter.
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        deleteByUid(uid);
        insertAll(playHistories);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 通过id_auto_increment，删除数据
     *
     * @param idAutoIncrement
     */
    public static void deleteById(int idAutoIncrement) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("Delete From " + tableName + " Where id_auto_increment = ?", new Object[]{idAutoIncrement});
    }

    /**
     * 通过uid，删除数据
     *
     * @param uid
     */
    public static void deleteByUid(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Removes every row for this uid, whatever its video_type.
        db.execSQL("Delete From " + tableName + " Where uid = ?", new Object[]{uid});
    }

    /**
     * 通过uid，删除数据
     *
     * @param uid
     */
    public static void deleteByUidYtbidType(String uid, String ytbid, String videoType) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // A row is removed only when all three values match, and video_type must be given in its
        // stored form, "FOLDER" or empty.
        db.execSQL("Delete From " + tableName + " Where uid =? and ytbid =? and video_type = ?", new Object[]{uid, ytbid, videoType});
    }

    /**
     * 批量删除
     *
     * @param dataList
     */
    public static void deleteList(List<SongItemBean> dataList) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Each bean supplies its own uid, ytbid and video_type, and all the deletes commit
        // together.
        db.beginTransaction();
        for (SongItemBean data : dataList) {
            VideoDao.deleteByUidYtbidType(data.uid, data.ytbid, data.video_type);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 插入新纪录
     *
     * @param history
     */
    public static void insert(SongItemBean history) {

        //video_type
        String videoType = history.video_type.toUpperCase();
        // video_type must not be null, or toUpperCase throws before any SQL runs. Once
        // upper-cased, "folder" becomes "FOLDER" and is kept, and an empty string stays empty; any
        // other value, such as "mp4", becomes "".
        if (!"folder".equalsIgnoreCase(videoType) && !"".equalsIgnoreCase(videoType)) {
            videoType = "";
        }

        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // id_auto_increment is left to SQLite; the stored video_type is the normalized local
        // value, not history.video_type.
        db.execSQL("Insert Into " + tableName + "(uid, id, ytbid, artist, date," +
                        "definition, path, size, title, video_type ) Values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{
                        history.uid,
                        history.id,
                        history.ytbid,
                        history.artist,
                        history.date,
                        history.definition,
                        history.path,
                        history.size,
                        history.title,
                        videoType

                });
    }

    /**
     * 插入新纪录
     */
    public static void insertAll(List<SongItemBean> playHistories) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        for (SongItemBean history : playHistories) {
            VideoDao.insert(history);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 查询总数
     *
     * @param uid
     * @return
     */
    public static int count(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // COUNT(*) always yields one row, so moveToNext succeeds. The count covers every
        // video_type for this uid.
        Cursor cursor = db.rawQuery("Select Count(*) From " + tableName + " Where uid=?", new String[]{uid});
        cursor.moveToNext();
        return cursor.getInt(0);
    }

    /**
     * 通过uid，查询数据
     */
    public static List<SongItemBean> queryByUid(String uid) {
        ArrayList<SongItemBean> dataList = new ArrayList<SongItemBean>();
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // There is no ORDER BY, so the order of the list is whatever SQLite returns; an unknown
        // uid gives an empty list.
        Cursor cursor = db.rawQuery("Select * From " + tableName + " where uid = ?", new String[]{uid});

        while (cursor.moveToNext()) {
            SongItemBean history = new SongItemBean();

            // The column name passed to getColumnIndex comes from ConfigHelper.decryptAes, and
            // these calls run again for every row.
            history.id_auto_increment = cursor.getInt(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.uid = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.ytbid = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            // The id column is declared long, but getString reads it here, and SQLite returns the
            // number as text.
            history.id = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.artist = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.date = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.definition = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.path = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.size = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.title = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            history.video_type = cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));

            dataList.add(history);
        }

        cursor.close();

        return dataList;
    }


    /**
     * 根据数据那个所有字段更新
     *
     * @param data
     */
    public static void update(SongItemBean data) {
        String uid = data.uid;
        String ytbid = data.ytbid;
        String videoType = data.video_type;

        String id = data.id;
        String artist = data.artist;
        String date = data.date;
        String definition = data.definition;
        String path = data.path;
        String size = data.size;
        String title = data.title;

        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Rows are matched on uid, ytbid, video_type and id; the stored video_type was normalized
        // by insert, so a bean holding, say, "folder" in lower case matches no row. Only the six
        // descriptive columns change, and no row is inserted when nothing matches.
        db.execSQL("update " + tableName + " set artist =?, date =?, definition =?, path =?, size =?, title = ? where uid =? and ytbid =? and video_type =? and id = ?", new Object[]{artist, date, definition, path, size, title, uid, ytbid, videoType, id});
    }

}
