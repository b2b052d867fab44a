/*
 * Lazily builds the app's single LiteOrm database instance and, through an upgrade listener, adds
 * columns to existing tables when the schema version stored on disk is older than the configured
 * one. getInstance creates the instance once under a class lock. The upgrade callback uses
 * tableExists and columnExists to decide, for each table and column, whether to issue an ALTER
 * TABLE. Both helpers are public static and work on any open SQLiteDatabase.
 */
package com.music.youngradiopro.data.db;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.FormatUtils;

public class LiteOrmHolder {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees a fully
     * built instance; the double-checked locking in getInstance depends on this.
     */
    private volatile static LiteOrm instance;
    private static final String databaseName = "imusic.db"; //数据库名称
    /**
     * The migration blocks in onUpdate compare the stored old version against fixed thresholds, so
     * any new step needs a higher threshold and a matching increase here.
     */
    private static final int databaseVersion = 16; //数据库版本号

    private LiteOrmHolder() {
    }

    public static LiteOrm getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LiteOrmHolder.class) {
                if (instance == null) {
                    final DataBaseConfig config = new DataBaseConfig(App.getInstance(), databaseName);
                    config.debugged = true;
                    config.dbVersion = databaseVersion;
                    // Receives the version found on disk as oldVersion. The blocks are separate
                    // ifs, not else-ifs, so every block whose threshold is above oldVersion runs,
                    // in ascending order: with oldVersion 9 the <10, <11, <12 and <13 blocks all
                    // run, and with oldVersion 13 or higher none of them run.
                    config.onUpdateListener = new SQLiteHelper.OnUpdateListener() {
                        @Override
                        public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {

                            
                            if (oldVersion < 3) {
                                // tableExists is false both for a missing table and for one that
                                // exists but has no rows, so in either case no column is added
                                // here.
                                if (tableExists(db, "downvideobean1")) {
                                    // Checking first lets the step be repeated, because SQLite
                                    // rejects ADD COLUMN for a column that already exists.
                                    if (!columnExists(db, "downvideobean1", "isRead")) { //判断表中是否有此字段
                                        String sql = "ALTER TABLE `downvideobean1` ADD COLUMN isRead Boolean;";
                                        db.execSQL(sql);
                                    }
                                }

                            }

                            if (oldVersion < 5) {
                                if (tableExists(db, "downvideobean1")) {
                                    if (!columnExists(db, "downvideobean1", "totalSize")) {
                                        String sql = "ALTER TABLE `downvideobean1` ADD COLUMN totalSize LONG;";
                                        db.execSQL(sql);
                                    }
                                    if (!columnExists(db, "downvideobean1", "loadingLength")) {
                                        String sql1 = "ALTER TABLE `downvideobean1` ADD COLUMN loadingLength LONG;";
                                        db.execSQL(sql1);
                                    }
                                }

                            }
                            if (oldVersion < 8) {
                                if (tableExists(db, "downvideobean1")) {
                                    if (!columnExists(db, "downvideobean1", "error_Analytical_Info")) {
                                        String sql = "ALTER TABLE `downvideobean1` ADD COLUMN error_Analytical_Info String;";
                                        db.execSQL(sql);
                                    }
                                }

                            }

                            if (oldVersion < 9) {
                                if (tableExists(db, "songlist")) {
                                    if (!columnExists(db, "songlist", "updatedfavouriteAt")) { //判断表中是否有此字段
                                        String sql = "ALTER TABLE `songlist` ADD COLUMN updatedfavouriteAt Date;";
                                        db.execSQL(sql);
                                    }
                                }

                            }
                            if (oldVersion < 10) {
                                if (tableExists(db, "moviefavorite")) {
                                    if (!columnExists(db, "moviefavorite", "eps_cnts")) { //判断表中是否有此字段
                                        String sql = "ALTER TABLE `moviefavorite` ADD COLUMN eps_cnts String;";
                                        db.execSQL(sql);
                                    }
                                }

                            }

                            if (oldVersion < 11) {
                                if (tableExists(db, "downmoviebean")) {
                                    // Only isPlayv_720p is checked. Its absence makes all four
                                    // ALTER statements run; its presence skips all four.
                                    if (!columnExists(db, "downmoviebean", "isPlayv_720p")) { //判断表中是否有此字段
                                        db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_720p String;");
                                        db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_360p String;");
                                        db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayNowUrlType int;");
                                        db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN playingType int;");
                                    }
                                }

                            }
                            if (oldVersion < 12) {
                                if (tableExists(db, "moviehistory")) {
                                    if (!columnExists(db, "moviehistory", "totalPlayProgress")) { //判断表中是否有此字段
                                        String sql = "ALTER TABLE `moviehistory` ADD COLUMN totalPlayProgress LONG;";
                                        db.execSQL(sql);
                                    }
                                }
                                if (tableExists(db, "movietvhistory")) {
                                    // Only totalPlayProgress is checked here, and that one check
                                    // also decides whether sName and eName are added.
                                    if (!columnExists(db, "movietvhistory", "totalPlayProgress")) { //判断表中是否有此字段
                                        String sql = "ALTER TABLE `movietvhistory` ADD COLUMN totalPlayProgress LONG;";
                                        db.execSQL(sql);
                                        db.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN sName String;");
                                        db.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN eName String;");
                                    }
                                }

                            }if (oldVersion < 13) {
                            if (tableExists(db, "moviehistory")) {
                                if (!columnExists(db, "moviehistory", "quality")) { //判断表中是否有此字段
                                    String sql = "ALTER TABLE `moviehistory` ADD COLUMN quality String;";
                                    db.execSQL(sql);
                                }
                            }

                        }

                        }
                    };


                    // Assigned only after config is complete; because the field is volatile, other
                    // threads see either null or this finished instance.
                    instance = LiteOrm.newCascadeInstance(config);
                    // Turns debug output off on the built instance, although config.debugged was
                    // set to true above.
                    instance.setDebugged(false);

                }
            }
        }


        return instance;
    }

    //表据库中是否中存在这个表，且表中有数据
    public static boolean tableExists(SQLiteDatabase db, String tabName) {
        // Returns true only when a table whose name equals tabName exactly (a case-sensitive
        // String.equals) is listed in sqlite_master and a full query on that table returns at
        // least one row.
        boolean result = false;
        // The type='table' filter leaves out the indexes, views and triggers that sqlite_master
        // also lists.
        String sql = "select name from sqlite_master where type='table' ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String tmpCateogryName = cursor.getString(0);
            if (tmpCateogryName.equals(tabName)) {
                result = true;
                break;
            }
        }
        cursor.close();
        if (result) {
            // Fetches every row only to count them, so the cost of this check grows with the size
            // of the table.
            Cursor cursor_result = db.query(tabName, null, null, null, null, null, null);
            int count = cursor_result.getCount();
            cursor_result.close();
            if (count <= 0) {

                result = false;
            } else {
                result = true;

            }
        }
        return result;
    }

    /**
     * Reads the table's CREATE statement from sqlite_master and tests whether columnName appears
     * anywhere in it as a substring. A missing table returns no row, so sqlResult stays null and
     * the result is false. Because the match is on text, a name that is contained in another
     * column name also counts: checking "Size" against a table that has totalSize returns true.
     */
    @SuppressLint("Range")
    public static Boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        String sql = "select sql from sqlite_master where type = 'table' and name = '%s'";
        // formatText fills the %s with tableName before the query runs; rawQuery itself gets no
        // bind arguments.
        sql = FormatUtils.formatText(sql, tableName);
        String sqlResult = null;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String index = cursor.getString(cursor.getColumnIndex("sql"));
                    sqlResult = index;
                }
            } finally {
                cursor.close();
            }
        }

        if (sqlResult != null && sqlResult.contains(columnName)) {
            return true;
        }

        return false;
    }


}
