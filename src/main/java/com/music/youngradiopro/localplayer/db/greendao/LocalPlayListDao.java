/*
 * Maps LocalPlayList to the "localplaylist" table for greenDAO. createTable and dropTable manage
 * the schema, bindValues writes an entity into a statement, and readEntity reads one back from a
 * cursor at a given offset. Property ordinals, CREATE TABLE column order, one-based bind indexes
 * and zero-based cursor offsets must all agree; reordering one without the others shifts every
 * field. attachEntity gives loaded entities the session. getPlaylistsByMusicId builds a join
 * through MusicJoinPlayList once and reuses it.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * greenDAO DAO for LocalPlayList rows in the "localplaylist" table, keyed by a Long id.
 */
public class LocalPlayListDao extends AbstractDao<LocalPlayList, Long> {

    public static final String TABLENAME = "localplaylist";

    public static class Properties {
        /**
         * The first number is the column's position, used as the cursor offset; the last string is
         * the lower-case SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property DefExtra = new Property(2, String.class, "defExtra", false, "defextra");
        public final static Property Type = new Property(3, int.class, "type", false, "type");
        public final static Property FolderPath = new Property(4, String.class, "folderPath", false, "folderpath");
    }

    private DaoSession daoSession;

    /**
     * Built on the first call to getPlaylistsByMusicId and reused afterwards.
     */
    private Query<LocalPlayList> musicQuery;

    public LocalPlayListDao(DaoConfig config) {
        super(config);
    }

    public LocalPlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, this can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"localplaylist\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"defextra\" TEXT," + // 2: defExtra
                "\"type\" INTEGER NOT NULL ," + // 3: type
                "\"folderpath\" TEXT);"); // 4: folderPath
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"localplaylist\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPlayList entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPlayList entity) {
        // Bindings are cleared first so a value bound for an earlier entity does not carry over;
        // parameters left unbound are NULL in SQLite.
        stmt.clearBindings();
        // A null id stays unbound, so the NULL lets AUTOINCREMENT assign the key.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getName() != null) {
            stmt.bindString(2, entity.getName());
        }
        if (entity.getDefExtra() != null) {
            stmt.bindString(3, entity.getDefExtra());
        }
        // Type is always bound, because it is an int and its column is NOT NULL.
        stmt.bindLong(4, entity.getType());
        if (entity.getFolderPath() != null) {
            stmt.bindString(5, entity.getFolderPath());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LocalPlayList readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader work where the entity's columns start later in a joined
        // cursor row.
        return new LocalPlayList(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // defExtra
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // folderPath
        );
    }

    @Override
    public void readEntity(Cursor cursor, LocalPlayList entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDefExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setFolderPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalPlayList entity, long rowId) {
        // The new row id becomes the entity's id; for example, the first insert into an empty
        // table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalPlayList entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocalPlayList entity) {
        // greenDAO's save uses this to choose between update, when there is an id, and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LocalPlayList entity) {
        super.attachEntity(entity);
        // The session is set on each attached entity so that it can reach its DAOs after loading.
        entity.__setDaoSession(daoSession);
    }

    /** The playlists that hold the music with the given id (through MusicJoinPlayList). */
    public List<LocalPlayList> getPlaylistsByMusicId(Long musicId) {
        // Only the one-time build is synchronized; forCurrentThread gives each thread its own
        // copy, so parameters set on one thread do not leak into another.
        synchronized (this) {
            if (musicQuery == null) {
                QueryBuilder<LocalPlayList> queryBuilder = queryBuilder();
                queryBuilder.join(MusicJoinPlayList.class, MusicJoinPlayListDao.Properties.PlayylistId)
                        .where(MusicJoinPlayListDao.Properties.MusicId.eq(musicId));
                musicQuery = queryBuilder.build();
            }
        }
        Query<LocalPlayList> query = musicQuery.forCurrentThread();
        // The cached query still holds the musicId of the first call, so the parameter is set
        // again on every call.
        query.setParameter(0, musicId);
        return query.list();
    }
}
