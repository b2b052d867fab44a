/*
 * Keeps each user's playlist rows in the playlist table, keyed by uid, playlistType and
 * playlist_id, through the shared database from PlaylistDatabaseHelper.getDatabase(). The batch
 * methods wrap single-row calls in a transaction, and replaceAll nests insertAll's transaction
 * inside its own. On Android, an inner transaction that ends without being marked successful rolls
 * the outer one back too. No method catches exceptions.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库自定义播放列表相关操作
 */

public class PlaylistDao {


    /**
     * Public and not final, so reassigning it redirects every later statement in this class.
     */
    public static String tableName = PlaylistDatabaseHelper.playlistTable;

    /**
     * 更新所有自建列表数据
     *
     * @param uid
     * @param playlistType
     * @param dataList
     */
    public static void replaceAll(String uid, final int playlistType, List<PlaylistBean> dataList) {
        // deleteByUidAndType and insertAll run on this same connection, so the delete and the
        // inserts commit or roll back together.
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        deleteByUidAndType(uid, playlistType);
        // The inserted rows take uid and playlistType from each bean, not from this method's
        // parameters, so beans carrying other values end up outside the set that was just cleared.
        insertAll(dataList);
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
    public static void deleteByUidAndType(String uid, int playlistType) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("Delete From " + tableName + " Where uid =? and playlistType = ?", new Object[]{uid, playlistType});
    }

    /**
     * 通过uid，删除数据
     *
     * @param uid
     */
    public static void deleteByPlaylist(String uid, int playlistType, String playlistId) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.execSQL("Delete From " + tableName + " Where uid =? and playlistType =? and playlist_id = ?", new Object[]{uid, playlistType, playlistId});
    }

    /**
     * 批量删除
     *
     * @param dataList
     */
    public static void deleteList(List<PlaylistBean> dataList) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Each bean is deleted by its own uid, playlistType and playlist_id, and all of them
        // commit at once when the transaction ends.
        db.beginTransaction();
        for (PlaylistBean data : dataList) {
            PlaylistDao.deleteByPlaylist(data.uid, data.playlistType, data.playlist_id);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 插入新纪录
     *
     * @param data
     */
    public static void insert(PlaylistBean data) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // id_auto_increment is left out of the column list, so SQLite assigns it; a bean's own
        // id_auto_increment is ignored here.
        db.execSQL("Insert Into " + tableName + "(uid, playlistType, cover, name, playlist_id, songs_cnts ) " +
                        "Values(?, ?, ?, ?, ?, ?)",
                new Object[]{data.uid,
                        data.playlistType,
                        data.cover,
                        data.name,
                        data.playlist_id,
                        data.songs_cnts
                });
    }

    /**
     * 插入新纪录
     */
    public static void insertAll(List<PlaylistBean> dataList) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        db.beginTransaction();
        for (PlaylistBean data : dataList) {
            PlaylistDao.insert(data);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * 通过uid、playlistType和playlist_id，判断列表是否存在
     *
     * @param uid
     * @param playlistType
     * @param playlistId
     * @return
     */
    public static boolean exists(String uid, int playlistType, String playlistId) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // playlistType is passed as text; the INTEGER affinity of the column makes SQLite compare
        // it as a number. One matching row is enough to return true.
        Cursor cursor = db.rawQuery("Select * From " + tableName + " where uid = ? and playlistType =? and playlist_id = ?", new String[]{uid, playlistType + "", playlistId});
        if (cursor.moveToNext()) {
            return true;
        }
        return false;
    }

    /**
     * 查询自定义列表总数
     *
     * @param uid
     * @return
     */
    public static int count(String uid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // COUNT(*) always yields one row, so moveToNext succeeds. The count covers every
        // playlistType for this uid.
        Cursor cursor = db.rawQuery("Select Count(*) From " + tableName + " Where uid=?", new String[]{uid});
        cursor.moveToNext();
        return cursor.getInt(0);
    }

    /**
     * 通过uid，查询数据
     */
    public static List<PlaylistBean> queryByUid(String uid) {
        ArrayList<PlaylistBean> dataList = new ArrayList<>();
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // There is no ORDER BY, so the order of the list is whatever SQLite returns; an unknown
        // uid gives an empty list.
        Cursor cursor = db.rawQuery("Select * From " + tableName + " where uid = ?", new String[]{uid});

        while (cursor.moveToNext()) {
            PlaylistBean data = new PlaylistBean();
            // The column name passed to getColumnIndex comes from ConfigHelper.decryptAes, and
            // these calls run again for every row.
            data.id_auto_increment = cursor.getInt(cursor.getColumnIndex(ConfigHelper.decryptAes("", "")));
            data.uid = (cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", ""))));
            data.playlistType = (cursor.getInt(cursor.getColumnIndex(ConfigHelper.decryptAes("", ""))));
            data.cover = (cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", ""))));
            data.name = (cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", ""))));
            data.playlist_id = (cursor.getString(cursor.getColumnIndex(ConfigHelper.decryptAes("", ""))));
            data.songs_cnts = (cursor.getInt(cursor.getColumnIndex(ConfigHelper.decryptAes("", ""))));
            dataList.add(data);

        }

        cursor.close();

        return dataList;
    }

    /**
     * 根据数据那个所有字段更新
     *
     * @param data
     */
    public static void update(PlaylistBean data) {
        String uid = data.uid;
        final int playlistType = data.playlistType;
        final String playlistId = data.playlist_id;

        String cover = data.cover;
        String name = data.name;
        int songsCont = data.songs_cnts;

        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Rows are matched by uid, playlistType and playlist_id, and only cover, name and
        // songs_cnts change. A bean that matches nothing leaves the table as it was, and no row is
        // inserted.
        db.execSQL("update " + tableName + " set cover =?, name =?, songs_cnts = ? where uid =? and playlistType =? and playlist_id = ?", new Object[]{cover, name, songsCont, uid, playlistType, playlistId});
    }

    /**
     * 更新name
     *
     * @param uid
     * @param name
     */
    public static void updateName(String uid, int playlistType, String playlistId, String name) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Uses the same three-part key as update but changes only the name, so cover and
        // songs_cnts keep their stored values.
        db.execSQL("update " + tableName + " set name =? where uid =? and playlistType =? and playlist_id = ?", new Object[]{name, uid, playlistType, playlistId});
    }

    /**
     * 更新songCount
     */
    public static void updateSongsCount(String uid, int playlistType, String playlistId, int songsCount) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Sets songs_cnts to the given value rather than adding to it, using the same uid,
        // playlistType and playlist_id key.
        db.execSQL("update " + tableName + " set songs_cnts =? where uid =? and playlistType =? and playlist_id = ?", new Object[]{songsCount, uid, playlistType, playlistId});
    }

}
