/*
 * Stores and reads push banner rows in the table named by PlaylistDatabaseHelper.pushBannerTable.
 * Every method fetches the shared SQLiteDatabase from PlaylistDatabaseHelper.getDatabase() on each
 * call. insert stamps each row with the current time in milliseconds and is_shown 0. That
 * create_time drives deleteOldest and keepLatest, and the order and filters of the three query
 * methods. updateShown changes is_shown, which decides whether queryUnshown and queryUnshownSince
 * return a banner. insert, updateShown, deleteAll and deleteByMtvId let SQL exceptions reach the
 * caller; the other methods print them and return 0, false, a possibly partial list or nothing.
 */
package app.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.music.youngradiopro.data.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Push Banner 数据库操作类
 */
public class MtvDao {

    /**
     * Public and not final, so reassigning it changes the table every later statement here uses;
     * it is concatenated straight into the SQL text rather than bound, so it must hold a plain
     * table name.
     */
    public static String tableName = PlaylistDatabaseHelper.pushBannerTable;

    /**
     * 删除所有 Banner 记录
     */
    public static void deleteAll() {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // With no WHERE clause this empties the table, but SQLite's AUTOINCREMENT counter is kept,
        // so later rows get ids above all earlier ones.
        String sql = "DELETE FROM " + tableName;
        db.execSQL(sql);
    }

    /**
     * 根据 mtvid 删除 Banner
     *
     * @param mtvid MTV ID
     */
    public static void deleteByMtvId(String mtvid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // mtvid is bound as a parameter; the schema puts no uniqueness on mtvid, so every row
        // carrying it is removed.
        String sql = "DELETE FROM " + tableName + " WHERE mtvid = ?";
        db.execSQL(sql, new Object[]{mtvid});
    }

    /**
     * 删除最早的一条 Banner 记录
     */
    public static void deleteOldest() {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // The subquery picks the id of the row with the smallest create_time; on equal times LIMIT
        // 1 lets SQLite pick one of them, and on an empty table the subquery yields NULL, which
        // matches no id, so nothing is deleted.
        String sql = "DELETE FROM " + tableName +
                " WHERE id_auto_increment = (" +
                "SELECT id_auto_increment FROM " + tableName +
                " ORDER BY create_time ASC LIMIT 1" +
                ")";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 Banner 总数量
     *
     * @return Banner 数量
     */
    public static int count() {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        String sql = "SELECT COUNT(*) FROM " + tableName;
        int count = 0;
        try {
            // COUNT(*) always returns exactly one row, so moveToFirst succeeds unless the query
            // fails; a failure leaves count at 0, the same result as an empty table.
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 插入新的 Banner 记录
     *
     * @param banner Banner Bean 对象
     */
    public static void insert(BannerBean banner) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        String sql = "Insert Into " + tableName + "(mtvid, mtv_type, alert_body, alert_title, push_title, " +
                "push_body, cover_img, has_cover1, ss_id, eps_id, mtv_title, create_time, is_shown ) " +
                "Values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The array order must match the column list above; create_time comes from
        // System.currentTimeMillis() and is_shown is fixed at 0. Nothing here blocks a second row
        // with the same mtvid, so callers check exists first to avoid duplicates.
        db.execSQL(sql, new Object[]{
                banner.getMtvid(),
                banner.getMtv_type(),
                banner.getAlert_body(),
                banner.getAlert_title(),
                banner.getPush_title(),
                banner.getPush_body(),
                banner.getCover_img(),
                banner.getHas_cover1(),
                banner.getSs_id(),
                banner.getEps_id(),
                banner.getMtv_title(),
                System.currentTimeMillis(),
                0
        });
    }

    /**
     * 检查 mtvid 是否已存在
     *
     * @param mtvid MTV ID
     * @return 如果存在返回 true，否则返回 false
     */
    public static boolean exists(String mtvid) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE mtvid = ?";
        boolean exists = false;
        try {
            // Any exception leaves exists false, so a failed lookup reads the same as a missing
            // mtvid.
            Cursor cursor = db.rawQuery(sql, new String[]{mtvid});
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(0) > 0;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * 保留最新的 N 条记录，删除其他记录
     * 根据 create_time 字段降序排列，保留最新的 N 条
     *
     * @param keepCount 需要保留的记录数量
     */
    public static void keepLatest(int keepCount) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Keeps the keepCount ids with the newest create_time and deletes the rest: with 5 rows
        // and keepCount 3, the 2 oldest go. keepCount 0 makes the subquery empty, so NOT IN
        // matches every row and the table is emptied; a negative LIMIT means no limit in SQLite,
        // so nothing is deleted.
        String sql = "DELETE FROM " + tableName + " WHERE id_auto_increment NOT IN (" +
                "SELECT id_auto_increment FROM " + tableName + " ORDER BY create_time DESC LIMIT ?" +
                ")";
        try {
            db.execSQL(sql, new Object[]{keepCount});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有 Banner
     *
     * @return Banner 列表
     */
    @SuppressLint("Range")
    public static List<BannerBean> queryAll() {
        List<BannerBean> list = new ArrayList<>();
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Rows come back newest first, and the list stays empty when the table is empty or the
        // query fails.
        String sql = "SELECT * FROM " + tableName + " ORDER BY create_time DESC";
        try {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                BannerBean banner = new BannerBean();
                banner.setMtvid(cursor.getString(cursor.getColumnIndex("mtvid")));
                banner.setMtv_type(cursor.getString(cursor.getColumnIndex("mtv_type")));
                banner.setAlert_body(cursor.getString(cursor.getColumnIndex("alert_body")));
                banner.setAlert_title(cursor.getString(cursor.getColumnIndex("alert_title")));
                banner.setPush_title(cursor.getString(cursor.getColumnIndex("push_title")));
                banner.setPush_body(cursor.getString(cursor.getColumnIndex("push_body")));
                banner.setCover_img(cursor.getString(cursor.getColumnIndex("cover_img")));
                banner.setHas_cover1(cursor.getString(cursor.getColumnIndex("has_cover1")));
                banner.setSs_id(cursor.getString(cursor.getColumnIndex("ss_id")));
                banner.setEps_id(cursor.getString(cursor.getColumnIndex("eps_id")));
                banner.setMtv_title(cursor.getString(cursor.getColumnIndex("mtv_title")));
                // getColumnIndex returns -1 for a missing column; in that case is_shown is skipped
                // and the bean keeps whatever its constructor set. The other columns are read
                // without this check.
                if (cursor.getColumnIndex("is_shown") != -1) {
                    banner.setIs_shown(cursor.getInt(cursor.getColumnIndex("is_shown")));
                }
                list.add(banner);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询未展示的 Banner
     *
     * @return Banner 列表
     */
    @SuppressLint("Range")
    public static List<BannerBean> queryUnshown() {
        List<BannerBean> list = new ArrayList<>();
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        // Only rows whose is_shown is exactly 0 match; a row updated to any other value, or
        // holding NULL, is left out.
        String sql = "SELECT * FROM " + tableName + " WHERE is_shown = 0 ORDER BY create_time DESC";
        try {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                BannerBean banner = new BannerBean();
                banner.setMtvid(cursor.getString(cursor.getColumnIndex("mtvid")));
                banner.setMtv_type(cursor.getString(cursor.getColumnIndex("mtv_type")));
                banner.setAlert_body(cursor.getString(cursor.getColumnIndex("alert_body")));
                banner.setAlert_title(cursor.getString(cursor.getColumnIndex("alert_title")));
                banner.setPush_title(cursor.getString(cursor.getColumnIndex("push_title")));
                banner.setPush_body(cursor.getString(cursor.getColumnIndex("push_body")));
                banner.setCover_img(cursor.getString(cursor.getColumnIndex("cover_img")));
                banner.setHas_cover1(cursor.getString(cursor.getColumnIndex("has_cover1")));
                banner.setSs_id(cursor.getString(cursor.getColumnIndex("ss_id")));
                banner.setEps_id(cursor.getString(cursor.getColumnIndex("eps_id")));
                banner.setMtv_title(cursor.getString(cursor.getColumnIndex("mtv_title")));
                if (cursor.getColumnIndex("is_shown") != -1) {
                    banner.setIs_shown(cursor.getInt(cursor.getColumnIndex("is_shown")));
                }
                list.add(banner);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询指定时间范围内的未展示 Banner
     *
     * @param timeRange 时间范围（毫秒），例如 20*60*1000 表示查询最近20分钟内的数据
     * @return Banner 列表
     */
    @SuppressLint("Range")
    public static List<BannerBean> queryUnshownSince(long timeRange) {
        List<BannerBean> list = new ArrayList<>();
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        long currentTime = System.currentTimeMillis();
        // Negative ranges are clamped to 0, which leaves only rows stamped at or after the current
        // millisecond. Example: now 10,000,000 and timeRange 1,200,000 (20 minutes) give a
        // threshold of 8,800,000.
        long timeThreshold = currentTime - Math.max(0, timeRange);
        String sql = "SELECT * FROM " + tableName + " WHERE is_shown = 0 AND create_time >= ? ORDER BY create_time DESC";
        try {
            // The threshold is bound as text, but create_time has INTEGER affinity, so SQLite
            // converts it and compares numerically: 8,800,000 is kept and 8,799,999 is not.
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(timeThreshold)});
            while (cursor.moveToNext()) {
                BannerBean banner = new BannerBean();
                banner.setMtvid(cursor.getString(cursor.getColumnIndex("mtvid")));
                banner.setMtv_type(cursor.getString(cursor.getColumnIndex("mtv_type")));
                banner.setAlert_body(cursor.getString(cursor.getColumnIndex("alert_body")));
                banner.setAlert_title(cursor.getString(cursor.getColumnIndex("alert_title")));
                banner.setPush_title(cursor.getString(cursor.getColumnIndex("push_title")));
                banner.setPush_body(cursor.getString(cursor.getColumnIndex("push_body")));
                banner.setCover_img(cursor.getString(cursor.getColumnIndex("cover_img")));
                banner.setHas_cover1(cursor.getString(cursor.getColumnIndex("has_cover1")));
                banner.setSs_id(cursor.getString(cursor.getColumnIndex("ss_id")));
                banner.setEps_id(cursor.getString(cursor.getColumnIndex("eps_id")));
                banner.setMtv_title(cursor.getString(cursor.getColumnIndex("mtv_title")));
                if (cursor.getColumnIndex("is_shown") != -1) {
                    banner.setIs_shown(cursor.getInt(cursor.getColumnIndex("is_shown")));
                }
                list.add(banner);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 更新 Banner 的展示状态
     *
     * @param mtvid MTV ID
     * @param isShown 是否已展示（1: 已展示, 0: 未展示）
     */
    public static void updateShown(String mtvid, int isShown) {
        SQLiteDatabase db = PlaylistDatabaseHelper.getDatabase();
        String sql = "UPDATE " + tableName + " SET is_shown = ? WHERE mtvid = ?";
        // Every row with this mtvid gets the new value; if none match, nothing changes.
        db.execSQL(sql, new Object[]{isShown, mtvid});
    }
}
