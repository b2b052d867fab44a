/*
 * Maps YtbFavVideo entities to the ytbfavvideo table for greenDAO. createTable and dropTable
 * manage the schema, bindValues turns an entity into statement parameters 1 to 8, and readEntity
 * builds or refills an entity from eight cursor columns starting at offset. updateKeyAfterInsert
 * copies the generated id back. The three integer columns browsercount, category and videoid are
 * NOT NULL and handled as plain ints, while the text columns are nullable and guarded by null
 * checks. youtubeid is UNIQUE, so a second row with the same non-null youtubeid violates that
 * constraint; several NULLs are allowed by SQLite.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.music.youngradiopro.data.dbtable.YtbFavVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for favourite videos (YtbFavVideo rows in the "ytbfavvideo" table), keyed by a Long id.
 */
public class YtbFavVideoDao extends AbstractDao<YtbFavVideo, Long> {

    public static final String TABLENAME = "ytbfavvideo";

    /**
     * An ordinal gives a column's position: readEntity reads column offset plus ordinal, and
     * bindValues binds index ordinal plus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Cover = new Property(2, String.class, "cover", false, "cover");
        public final static Property Browsercount = new Property(3, int.class, "browsercount", false, "browsercount");
        public final static Property Category = new Property(4, int.class, "category", false, "category");
        public final static Property Youtubeid = new Property(5, String.class, "youtubeid", false, "youtubeid");
        public final static Property VideoId = new Property(6, int.class, "videoId", false, "videoid");
        public final static Property DefaultStr = new Property(7, String.class, "defaultStr", false, "defaultstr");
    }

    public YtbFavVideoDao(DaoConfig config) {
        super(config);
    }

    public YtbFavVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, because reads and binds go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"ytbfavvideo\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"cover\" TEXT," + // 2: cover
                "\"browsercount\" INTEGER NOT NULL ," + // 3: browsercount
                "\"category\" INTEGER NOT NULL ," + // 4: category
                "\"youtubeid\" TEXT UNIQUE ," + // 5: youtubeid
                "\"videoid\" INTEGER NOT NULL ," + // 6: videoId
                "\"defaultstr\" TEXT);"); // 7: defaultStr
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ytbfavvideo\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YtbFavVideo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YtbFavVideo entity) {
        // A null text field is left unbound and so stored as NULL; the three int fields are always
        // bound, even when 0, which keeps the NOT NULL columns filled.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getName() != null) {
            stmt.bindString(2, entity.getName());
        }
        if (entity.getCover() != null) {
            stmt.bindString(3, entity.getCover());
        }
        stmt.bindLong(4, entity.getBrowsercount());
        stmt.bindLong(5, entity.getCategory());
        if (entity.getYoutubeid() != null) {
            stmt.bindString(6, entity.getYoutubeid());
        }
        stmt.bindLong(7, entity.getVideoId());
        if (entity.getDefaultStr() != null) {
            stmt.bindString(8, entity.getDefaultStr());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public YtbFavVideo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the eight-argument constructor in Properties order; the int
        // columns are read without isNull because the schema makes them NOT NULL.
        return new YtbFavVideo(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
                cursor.getInt(offset + 3), // browsercount
                cursor.getInt(offset + 4), // category
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // youtubeid
                cursor.getInt(offset + 6), // videoId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // defaultStr
        );
    }

    @Override
    public void readEntity(Cursor cursor, YtbFavVideo entity, int offset) {
        // Same mapping as the constructor variant above, but writes into an entity the caller
        // already holds.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrowsercount(cursor.getInt(offset + 3));
        entity.setCategory(cursor.getInt(offset + 4));
        entity.setYoutubeid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoId(cursor.getInt(offset + 6));
        entity.setDefaultStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(YtbFavVideo entity, long rowId) {
        // The insert's row id becomes the entity's id, so hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(YtbFavVideo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(YtbFavVideo entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
