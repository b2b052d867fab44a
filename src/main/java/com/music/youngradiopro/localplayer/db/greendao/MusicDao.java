/*
 * Maps Music to the "music" table for greenDAO. The table holds the local player's song list, and
 * this class also provides clear and insertAll. bindValues writes fields in column order with
 * one-based indexes, and readEntity reads them back with zero-based cursor offsets; both must
 * follow the order in Properties and CREATE TABLE. Creating a Music goes through the in-place
 * reader, so the column order is written only once. After an insert, the row id is written back
 * into the entity.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.music.youngradiopro.localplayer.Music;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the local player's queue (Music rows in the "music" table), keyed by a Long id.
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "music";

    public static class Properties {
        /**
         * The ordinal is the cursor offset within a row; reads and binds add one for SQL
         * parameters.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property SongId = new Property(2, long.class, "songId", false, "songid");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Artist = new Property(4, String.class, "artist", false, "artist");
        public final static Property Album = new Property(5, String.class, "album", false, "album");
        public final static Property Duration = new Property(6, long.class, "duration", false, "duration");
        public final static Property Path = new Property(7, String.class, "path", false, "path");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "filename");
        public final static Property FileSize = new Property(9, long.class, "fileSize", false, "filesize");
    }

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id, type, songid, duration and filesize columns are NOT NULL, matching the primitive
        // fields that are always bound below.
        db.execSQL("CREATE TABLE " + constraint + "\"music\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"type\" INTEGER NOT NULL ," + // 1: type
                "\"songid\" INTEGER NOT NULL ," + // 2: songId
                "\"title\" TEXT," + // 3: title
                "\"artist\" TEXT," + // 4: artist
                "\"album\" TEXT," + // 5: album
                "\"duration\" INTEGER NOT NULL ," + // 6: duration
                "\"path\" TEXT," + // 7: path
                "\"filename\" TEXT," + // 8: fileName
                "\"filesize\" INTEGER NOT NULL );"); // 9: fileSize
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"music\"");
    }

    /** Empties the queue table. */
    public void clear() {
        // Removes every row; AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        deleteAll();
    }

    /** Stores the given queue; each entity gets its new row id. */
    public void insertAll(List<Music> musics) {
        // Runs as one transaction, so a failure stores none of the list. Entities with an id
        // replace the row with that id, and entities with a null id get a new row and their id
        // set.
        insertOrReplaceInTx(musics);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Bindings are cleared so that a null title, artist, album, path or file name is stored as
        // NULL rather than a value left from an earlier entity.
        stmt.clearBindings();
        // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT value.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getType());
        // songId, duration and fileSize are primitives, so they are always bound and 0 is stored
        // when unset.
        stmt.bindLong(3, entity.getSongId());
        if (entity.getTitle() != null) {
            stmt.bindString(4, entity.getTitle());
        }
        if (entity.getArtist() != null) {
            stmt.bindString(5, entity.getArtist());
        }
        if (entity.getAlbum() != null) {
            stmt.bindString(6, entity.getAlbum());
        }
        stmt.bindLong(7, entity.getDuration());
        if (entity.getPath() != null) {
            stmt.bindString(8, entity.getPath());
        }
        if (entity.getFileName() != null) {
            stmt.bindString(9, entity.getFileName());
        }
        stmt.bindLong(10, entity.getFileSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        Music entity = new Music();
        // Reads into a fresh Music so that column order exists only in the in-place reader below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Only the nullable columns are checked for NULL; the NOT NULL ones are read directly.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSongId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileSize(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // Called after insert with SQLite's row id, which becomes the entity's key from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Music entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Music entity) {
        // greenDAO's save inserts when this is false and updates when it is true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
