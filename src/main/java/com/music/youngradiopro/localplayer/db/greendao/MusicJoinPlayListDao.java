/*
 * Maps MusicJoinPlayList entities to rows of the musicjoinplaylist table for greenDAO's
 * AbstractDao, which calls these hooks. createTable and dropTable issue the DDL, and bindValues
 * writes an entity into a prepared statement. readEntity and readKey rebuild an entity from a
 * cursor, and updateKeyAfterInsert stores the generated row id back in the entity. Column
 * positions are fixed by the Properties ordinals 0 to 2 (id, playylistid, musicid), and every
 * method reads or binds in that order, so a change to one must be mirrored in all of them.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.music.youngradiopro.localplayer.MusicJoinPlayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the "musicjoinplaylist" rows that put a LocalMusic into a LocalPlayList.
 */
public class MusicJoinPlayListDao extends AbstractDao<MusicJoinPlayList, Long> {

    public static final String TABLENAME = "musicjoinplaylist";

    /**
     * Each ordinal is also the cursor offset readEntity adds to offset, and ordinal plus one is
     * the bind index in bindValues; only Id is marked as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PlayylistId = new Property(1, Long.class, "playylistId", false, "playylistid");
        public final static Property MusicId = new Property(2, Long.class, "musicId", false, "musicid");
    }

    public MusicJoinPlayListDao(DaoConfig config) {
        super(config);
    }

    public MusicJoinPlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"musicjoinplaylist\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"playylistid\" INTEGER," + // 1: playylistId
                "\"musicid\" INTEGER);"); // 2: musicId
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"musicjoinplaylist\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicJoinPlayList entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicJoinPlayList entity) {
        // Bindings are cleared first because a statement can be reused; a null field is then left
        // unbound, which SQLite treats as NULL, so a null id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getPlayylistId() != null) {
            stmt.bindLong(2, entity.getPlayylistId());
        }
        if (entity.getMusicId() != null) {
            stmt.bindLong(3, entity.getMusicId());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column gives null here rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MusicJoinPlayList readEntity(Cursor cursor, int offset) {
        MusicJoinPlayList entity = new MusicJoinPlayList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicJoinPlayList entity, int offset) {
        // Each column is checked with isNull so a NULL stays null in the Long field instead of
        // becoming a number.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPlayylistId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMusicId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicJoinPlayList entity, long rowId) {
        // Called after an insert: an entity inserted with a null id that SQLite gives row id 7 now
        // holds id 7, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicJoinPlayList entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MusicJoinPlayList entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
