/*
 * Small replacement for LiteOrm (not served): an own small ORM over android.database.sqlite.
 * A class is one table (@Table name, else the class name); its fields are columns (@Column name, else the field name;
 * static, final, transient and @Ignore fields are left out). A class without @PrimaryKey finds its row by all its columns. @PrimaryKey(AUTO_INCREMENT) keys are assigned by SQLite
 * and written back to the object; @Unique, @NotNull and @Default become column constraints. Numbers, strings,
 * dates, enums and byte[] are stored as such, booleans as the text "true"/"false" that the callers query with; any other value (lists under @MapCollection, nested beans) is stored as
 * its Gson JSON in the owner's row, so cascade and single instances behave alike. Tables are created on first use and
 * gain missing columns. All values go to SQLite as parameters; a query or delete that SQLite refuses is logged and
 * gives an empty list or -1, as LiteOrm's did.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm implements DataBase {
    private static final String TAG = "LiteOrm";
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<>();

    private final SQLiteHelper helper;
    private final Set<EntityTable> checkedTables = new HashSet<>();
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        this.helper = new SQLiteHelper(config);
        this.debugged = config.debugged;
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(new DataBaseConfig(context, dbName));
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(new DataBaseConfig(context, dbName));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    @Override
    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    @Override
    public <T> int save(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.Replace);
    }

    @Override
    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    @Override
    public synchronized long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        EntityTable table = table(entity.getClass());
        SQLiteDatabase db = writable(table);
        ContentValues values = table.toValues(entity, !table.autoKeyUnset(entity));
        if (debugged) Log.d(TAG, "insert " + table.name + " " + values);
        long rowId;
        try {
            rowId = db.insertWithOnConflict(table.name, null, values, conflictAlgorithm.sqlite);
        } catch (SQLException e) {
            Log.w(TAG, "insert " + table.name + ": " + e.getMessage());
            return -1;
        }
        if (rowId != -1 && table.autoKeyUnset(entity)) table.setKey(entity, rowId);
        return rowId;
    }

    @Override
    public <T> int insert(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.None);
    }

    @Override
    public synchronized <T> int insert(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        int count = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (insert(entity, conflictAlgorithm) != -1) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.None);
    }

    @Override
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        EntityTable table = table(entity.getClass());
        SQLiteDatabase db = writable(table);
        ContentValues values = table.toValues(entity, false);
        if (debugged) Log.d(TAG, "update " + table.name + " " + values);
        try {
            return db.updateWithOnConflict(table.name, values, table.keyWhere(entity), table.keyArgs(entity), conflictAlgorithm.sqlite);
        } catch (SQLException e) {
            Log.w(TAG, "update " + table.name + ": " + e.getMessage());
            return -1;
        }
    }

    @Override
    public <T> int update(Collection<T> collection) {
        return update(collection, ConflictAlgorithm.None);
    }

    @Override
    public synchronized <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        int count = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                int n = update(entity, conflictAlgorithm);
                if (n > 0) count += n;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public synchronized int delete(Object entity) {
        EntityTable table = table(entity.getClass());
        return writable(table).delete(table.name, table.keyWhere(entity), table.keyArgs(entity));
    }

    @Override
    public synchronized <T> int delete(Class<T> claxx) {
        EntityTable table = table(claxx);
        return writable(table).delete(table.name, "1", null);
    }

    @Override
    public <T> int deleteAll(Class<T> claxx) {
        return delete(claxx);
    }

    @Override
    public synchronized <T> int delete(Collection<T> collection) {
        int count = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T entity : collection) count += delete(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public synchronized int delete(WhereBuilder where) {
        EntityTable table = table(where.getTableClass());
        try {
            return writable(table).delete(table.name, where.getWhere(), where.getArgs());
        } catch (SQLException | IllegalArgumentException e) {
            Log.w(TAG, "delete " + table.name + ": " + e.getMessage());
            return -1;
        }
    }

    @Override
    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    @Override
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        EntityTable table = table(qb.getQueryClass());
        WhereBuilder where = qb.getWhereBuilder();
        ArrayList<T> list = new ArrayList<>();
        // Only the builder's where clause and its arguments reach SQLite. LiteOrm's QueryBuilder
        // can also carry columns, distinct, grouping, ordering and a limit, but none of these is
        // applied here, so every column comes back and rows arrive in SQLite's own order.
        try (Cursor cursor = writable(table).query(table.name, null, where.getWhere(), where.getArgs(), null, null, null)) {
            while (cursor.moveToNext()) list.add(table.fromCursor(cursor, qb.getQueryClass()));
        } catch (SQLException | IllegalArgumentException e) {
            Log.w(TAG, "query " + table.name + ": " + e.getMessage());
        }
        return list;
    }

    @Override
    public synchronized void close() {
        helper.close();
    }

    private SQLiteDatabase writable(EntityTable table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (checkedTables.add(table)) table.createOrAlter(db);
        return db;
    }

    private static EntityTable table(Class<?> claxx) {
        synchronized (TABLES) {
            EntityTable table = TABLES.get(claxx);
            if (table == null) {
                table = new EntityTable(claxx);
                TABLES.put(claxx, table);
            }
            return table;
        }
    }

    /** One entity class mapped to its table. */
    private static class EntityTable {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field key;
        String keyColumn;
        boolean autoKey;

        EntityTable(Class<?> claxx) {
            Table t = claxx.getAnnotation(Table.class);
            name = t != null ? t.value() : claxx.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isFinal(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || f.getName().contains("$")) continue;
                    f.setAccessible(true);
                    Column col = f.getAnnotation(Column.class);
                    String column = col != null ? col.value() : f.getName();
                    if (columns.contains(column)) continue;
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null && key == null) {
                        key = f;
                        keyColumn = column;
                        autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                    fields.add(f);
                    columns.add(column);
                }
            }
        }

        void createOrAlter(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(name).append("` (");
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (i > 0) sql.append(", ");
                sql.append('`').append(columns.get(i)).append("` ").append(sqlType(f.getType()));
                if (f == key) sql.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                if (f.isAnnotationPresent(Unique.class)) sql.append(" UNIQUE");
                if (f.isAnnotationPresent(NotNull.class)) sql.append(" NOT NULL");
                Default d = f.getAnnotation(Default.class);
                if (d != null) sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(d.value()));
            }
            db.execSQL(sql.append(")").toString());
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(`" + name + "`)", null)) {
                while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
            for (int i = 0; i < fields.size(); i++) {
                if (!existing.contains(columns.get(i))) {
                    db.execSQL("ALTER TABLE `" + name + "` ADD COLUMN `" + columns.get(i) + "` " + sqlType(fields.get(i).getType()));
                }
            }
        }

        static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class || t == Short.class
                    || t == byte.class || t == Byte.class || t == Date.class) return "INTEGER";
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
            if (t == byte[].class) return "BLOB";
            return "TEXT";
        }

        boolean autoKeyUnset(Object entity) {
            if (key == null || !autoKey) return false;
            Object v = get(key, entity);
            return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
        }

        void setKey(Object entity, long rowId) {
            Class<?> t = key.getType();
            try {
                if (t == int.class || t == Integer.class) key.set(entity, (int) rowId);
                else if (t == long.class || t == Long.class) key.set(entity, rowId);
                else if (t == String.class) key.set(entity, String.valueOf(rowId));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The row of this entity: by its key, or by all its columns where the class has no @PrimaryKey. */
        String keyWhere(Object entity) {
            if (key != null) return "`" + keyColumn + "`=?";
            StringBuilder where = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                if (i > 0) where.append(" AND ");
                where.append('`').append(columns.get(i)).append(get(fields.get(i), entity) == null ? "` IS NULL" : "`=?");
            }
            return where.toString();
        }

        String[] keyArgs(Object entity) {
            if (key != null) return new String[]{String.valueOf(toSql(get(key, entity)))};
            List<String> args = new ArrayList<>();
            for (Field f : fields) {
                Object v = toSql(get(f, entity));
                if (v != null) args.add(v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
            }
            return args.toArray(new String[0]);
        }

        ContentValues toValues(Object entity, boolean withAutoKey) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (f == key && autoKey && !withAutoKey) continue;
                Object v = toSql(get(f, entity));
                String column = columns.get(i);
                if (v == null) values.putNull(column);
                else if (v instanceof Long) values.put(column, (Long) v);
                else if (v instanceof Double) values.put(column, (Double) v);
                else if (v instanceof byte[]) values.put(column, (byte[]) v);
                else values.put(column, (String) v);
            }
            return values;
        }

        /** A field's value as SQLite stores it: Long, Double, byte[], String or null. */
        Object toSql(Object v) {
            if (v == null) return null;
            if (v instanceof Boolean) return String.valueOf(v);
            if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
            if (v instanceof Number) return ((Number) v).longValue();
            if (v instanceof Character) return String.valueOf(v);
            if (v instanceof Date) return ((Date) v).getTime();
            if (v instanceof String || v instanceof byte[]) return v;
            if (v instanceof Enum) return ((Enum<?>) v).name();
            return GSON.toJson(v);
        }

        <T> T fromCursor(Cursor cursor, Class<T> claxx) {
            T entity;
            try {
                java.lang.reflect.Constructor<T> constructor = claxx.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(claxx.getName() + " needs a constructor without arguments", e);
            }
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0) continue;
                Field f = fields.get(i);
                Class<?> t = f.getType();
                Object v;
                if (cursor.isNull(index)) {
                    if (t.isPrimitive()) continue;
                    v = null;
                } else if (t == int.class || t == Integer.class) v = cursor.getInt(index);
                else if (t == long.class || t == Long.class) v = cursor.getLong(index);
                else if (t == short.class || t == Short.class) v = cursor.getShort(index);
                else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(index);
                else if (t == boolean.class || t == Boolean.class) v = Boolean.parseBoolean(cursor.getString(index));
                else if (t == float.class || t == Float.class) v = cursor.getFloat(index);
                else if (t == double.class || t == Double.class) v = cursor.getDouble(index);
                else if (t == char.class || t == Character.class) v = cursor.getString(index).charAt(0);
                else if (t == String.class) v = cursor.getString(index);
                else if (t == byte[].class) v = cursor.getBlob(index);
                else if (t == Date.class) v = new Date(cursor.getLong(index));
                else if (t.isEnum()) v = enumValue(t, cursor.getString(index));
                else v = GSON.fromJson(cursor.getString(index), f.getGenericType());
                try {
                    f.set(entity, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return entity;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static Object enumValue(Class<?> t, String name) {
            return Enum.valueOf((Class<Enum>) t, name);
        }

        static Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
