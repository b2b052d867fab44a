/*
 * Creates one lazily built, process-wide LiteOrm cascade instance over the imusic.db SQLite file,
 * and upgrades older schemas in place. getInstance configures the database with the application
 * context and version number. It also attaches an upgrade listener that adds missing columns with
 * ALTER TABLE. That listener relies on haveData, which checks that a table exists and holds rows,
 * and on isFieldExist, which looks for a column name in the table's CREATE statement. Code should
 * reach the database through getInstance so the configuration and upgrade steps are applied before
 * use.
 */
package com.music.youngradiopro.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.MyStringUtil;

public class LiteOrmHelper {
    /**
     * Volatile so that a thread seeing a non-null value in the unsynchronized first check also
     * sees a fully constructed instance from the double-checked locking below.
     */
    private static volatile LiteOrm sInstance;
    // 定义数据库名称
    private static final String DB_NAME = "imusic.db";
    //标记下版本，升级用得着
    private static final int version = 16;

    private LiteOrmHelper() {
    }

    /**
     * Returns the shared instance and creates it on the first call; the second null check inside
     * the lock keeps two racing threads from each building a database.
     */
    public static LiteOrm getInstance() {
        if (sInstance == null) {
            synchronized (LiteOrmHelper.class) {
                if (sInstance == null) {
                    DataBaseConfig config = new DataBaseConfig(App.getInstance(), DB_NAME);
                    config.debugged = true; // open the log
                    config.dbVersion = version; // set database version
                    // The blocks are independent and run in ascending order for every threshold
                    // above oldVersion. Upgrading from version 7 runs the <8, <9, <10, <11, <12
                    // and <13 steps, while upgrading from 13 runs none. A step is skipped when its
                    // table is missing or empty, or when the column already exists, so running it
                    // again does not add a duplicate column.
                    config.onUpdateListener = (db, oldVersion, newVersion) -> {
                        // change the table
                        if (oldVersion < 3) {
                            if (haveData(db, "downvideobean1")) {
                                if (!isFieldExist(db, "downvideobean1", "isRead")) {
                                    db.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN isRead Boolean;");

                                }
                            }
                        }
                        if (oldVersion < 5) {
                            if (haveData(db, "downvideobean1")) {
                                if (!isFieldExist(db, "downvideobean1", "totalSize")) {
                                    db.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN totalSize LONG;");
                                }
                                if (!isFieldExist(db, "downvideobean1", "loadingLength")) {
                                    db.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN loadingLength LONG;");
                                }
                            }
                        }
                        if (oldVersion < 8) {
                            if (haveData(db, "downvideobean1")) {
                                if (!isFieldExist(db, "downvideobean1", "error_Analytical_Info")) {
                                    db.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN error_Analytical_Info String;");
                                }
                            }
                        }
                        if (oldVersion < 9) {
                            if (haveData(db, "songlist")) {
                                if (!isFieldExist(db, "songlist", "updatedfavouriteAt")) {
                                    db.execSQL("ALTER TABLE `songlist` ADD COLUMN updatedfavouriteAt Date;");

                                }
                            }
                        }
                        if (oldVersion < 10) {
                            if (haveData(db, "moviefavorite")) {
                                if (!isFieldExist(db, "moviefavorite", "eps_cnts")) {
                                    db.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN eps_cnts String;");

                                }
                            }
                        }
                        if (oldVersion < 11) {
                            if (haveData(db, "downmoviebean")) {
                                // Only isPlayv_720p is checked, and the four columns are added
                                // together, so the presence of the first stands for the whole
                                // group.
                                if (!isFieldExist(db, "downmoviebean", "isPlayv_720p")) {
                                    db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_720p String;");
                                    db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_360p String;");
                                    db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayNowUrlType int;");
                                    db.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN playingType int;");

                                }
                            }
                        }
                        if (oldVersion < 12) {
                            if (haveData(db, "moviehistory")) {
                                if (!isFieldExist(db, "moviehistory", "totalPlayProgress")) {
                                    db.execSQL("ALTER TABLE `moviehistory` ADD COLUMN totalPlayProgress LONG;");

                                }
                            }
                            if (haveData(db, "movietvhistory")) {
                                // As above, totalPlayProgress alone decides whether all three
                                // movietvhistory columns are added as one group.
                                if (!isFieldExist(db, "movietvhistory", "totalPlayProgress")) {
                                    db.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN totalPlayProgress LONG;");
                                    db.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN sName String;");
                                    db.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN eName String;");
                                }
                            }
                        }
                        if (oldVersion < 13) {
                            if (haveData(db, "moviehistory")) {
                                if (!isFieldExist(db, "moviehistory", "quality")) {
                                    db.execSQL("ALTER TABLE `moviehistory` ADD COLUMN quality String;");
                                }
                            }
                        }

                    };
                    sInstance = LiteOrm.newCascadeInstance(config);
                    sInstance.setDebugged(false); // close the log
                }
            }
        }
        return sInstance;
    }

    /**
     * @param tb_name 表名
     * @return 表是否存在且有数据
     */
    public static boolean haveData(SQLiteDatabase db, String tb_name) {
        // Lists every table name in sqlite_master and compares each with an exact, case-sensitive
        // equals. A missing table returns false before any query on it is tried. Otherwise the
        // whole table is queried and true means at least one row, so an existing but empty table
        // also gives false.
        boolean result = false;
        Cursor cursor = null;
        boolean hasTable = false;
        cursor = db.rawQuery("select name from sqlite_master where type='table' ", null);
        while (cursor.moveToNext()) {
            if (cursor.getString(0).equals(tb_name)) {
                hasTable = true;
            }
        }
        if (!hasTable) {
            return false;
        }
        cursor = db.query(tb_name, null, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Reads the CREATE TABLE text that sqlite_master stores for tableName, and returns true when
     * fieldName appears anywhere in it as a substring. A missing table leaves the text null and
     * gives false. Because the test is textual, a name that is part of a longer column name, or of
     * the table name, also counts as present.
     */
    public static Boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
        String sql = MyStringUtil.myFormat("select sql from sqlite_master where type = 'table' and name = '%s'", tableName);
        Cursor c = null;
        String temp = null;
        try {
            c = db.rawQuery(sql, null);
            if (c != null && c.moveToFirst()) {
                temp = c.getString(c.getColumnIndex("sql"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (temp != null && temp.contains(fieldName)) {
            return true;
        }
        return false;
    }


}
