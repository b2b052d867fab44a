/*
 * Maps LocalMusic objects to the localmusic table for greenDAO and adds two cached queries. One
 * returns tracks whose LEADER_ID equals a given folder id; the other returns tracks joined to a
 * given playlist through MusicJoinPlayList rows. Binding and reading follow the column order in
 * Properties, 0 to 7, with 1-based statement indexes and offset-based cursor reads. Each cached
 * query is built once under the DAO's lock and then copied per thread with forCurrentThread, so
 * calls from different threads can set their own parameter.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class LocalMusicDao extends AbstractDao<LocalMusic, Long> {

    public static final String TABLENAME = "localmusic";

    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "id");

        /**
         * Its column name is the upper-case LEADER_ID, unlike the lower-case names of the other
         * columns.
         */
        public final static Property LeaderId = new Property(1, Long.class, "leaderId", false, "LEADER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "localpath");

        /**
         * Duration, fileSize and lastModify are primitive longs mapped to NOT NULL columns, so
         * they are always bound and read without null checks.
         */
        public final static Property Duration = new Property(4, long.class, "duration", false, "duration");

        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "filesize");

        public final static Property LastModify = new Property(6, long.class, "lastModify", false, "lastmodify");

        public final static Property DefExtra = new Property(7, String.class, "defExtra", false, "defextra");
    }

    private DaoSession daoSession;


    /**
     * Built on first use by queryByPlaylistId and reused for every later call.
     */
    private Query<LocalMusic> playlistQuery;

    /**
     * Built on first use by _queryFolder_MusicList and reused after that.
     */
    private Query<LocalMusic> leaderQuery;

    public LocalMusicDao(DaoConfig config) {
        super(config);
    }

    public LocalMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // name, localpath and the three numeric columns are NOT NULL, and localpath is UNIQUE, so
        // a given file path can be stored only once.
        db.execSQL("CREATE TABLE " + constraint + "\"localmusic\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEADER_ID\" INTEGER," + // 1: leaderId
                "\"name\" TEXT NOT NULL ," + // 2: name
                "\"localpath\" TEXT NOT NULL UNIQUE ," + // 3: localPath
                "\"duration\" INTEGER NOT NULL ," + // 4: duration
                "\"filesize\" INTEGER NOT NULL ," + // 5: fileSize
                "\"lastmodify\" INTEGER NOT NULL ," + // 6: lastModify
                "\"defextra\" TEXT);"); // 7: defExtra
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"localmusic\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMusic entity) {
        // Cleared first so that a null id, leaderId or defExtra stays unbound (NULL) instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindLong(2, leaderId);
        }
        // name and localPath are bound unconditionally, and a null in either makes bindString
        // throw IllegalArgumentException.
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getLocalPath());

        stmt.bindLong(5, entity.getDuration());

        stmt.bindLong(6, entity.getFileSize());

        stmt.bindLong(7, entity.getLastModify());

        String defExtra = entity.getDefExtra();
        if (defExtra != null) {
            stmt.bindString(8, defExtra);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMusic entity) {
        // Same bindings as the SQLiteStatement variant; the two must be kept in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindLong(2, leaderId);
        }
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getLocalPath());

        stmt.bindLong(5, entity.getDuration());

        stmt.bindLong(6, entity.getFileSize());

        stmt.bindLong(7, entity.getLastModify());

        String defExtra = entity.getDefExtra();
        if (defExtra != null) {
            stmt.bindString(8, defExtra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalMusic readEntity(Cursor cursor, int offset) {
        // Only id, leaderId and defExtra are checked for NULL; the other columns are NOT NULL and
        // read directly.
        LocalMusic entity = new LocalMusic( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leaderId
                cursor.getString(offset + 2), // name
                cursor.getString(offset + 3), // localPath

                cursor.getLong(offset + 4), // duration

                cursor.getLong(offset + 5), // fileSize

                cursor.getLong(offset + 6), // lastModify

                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // defExtra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalMusic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeaderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setLocalPath(cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
        entity.setLastModify(cursor.getLong(offset + 6));
        entity.setDefExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalMusic entity, long rowId) {
        // Stores the new row id in the entity, so later updates and deletes can find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalMusic entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(LocalMusic entity) {
        // entity must be non-null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** The music of the folder with the given id (leaderId). */
    public List<LocalMusic> _queryFolder_MusicList(Long id) {
        // The lock only guards building the shared query; the per-thread copy below is used
        // outside it.
        synchronized (this) {
            if (leaderQuery == null) {
                QueryBuilder<LocalMusic> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real folder id is set on the thread
                // copy before listing.
                queryBuilder.where(Properties.LeaderId.eq(null));
                leaderQuery = queryBuilder.build();
            }
        }
        Query<LocalMusic> query = leaderQuery.forCurrentThread();
        // For example, id 5 returns every row whose LEADER_ID is 5.
        query.setParameter(0, id);
        return query.list();
    }

    /** Queries local music entries joined to the given playlist id. */
    public List<LocalMusic> queryByPlaylistId(Long id){
        synchronized (this) {
            if (playlistQuery == null) {
                QueryBuilder<LocalMusic> queryBuilder = queryBuilder();
                // join ties MusicJoinPlayList.MusicId to this entity's primary key, and the
                // playlist condition on the joined table becomes parameter 0. The id passed on the
                // first call is only the initial value, since each call overwrites it below.
                queryBuilder.join(MusicJoinPlayList.class, MusicJoinPlayListDao.Properties.MusicId)
                        .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(id));
                playlistQuery = queryBuilder.build();
            }
        }
        Query<LocalMusic> query = playlistQuery.forCurrentThread();
        // For example, after a first call with 3, a call with 7 resets parameter 0 to 7 and lists
        // only tracks joined to playlist 7.
        query.setParameter(0, id);
        return query.list();
    }

    @Override
    protected final void attachEntity(LocalMusic entity) {
        super.attachEntity(entity);
        // Hands the session to each attached entity.
        entity.__setDaoSession(daoSession);
    }

}
