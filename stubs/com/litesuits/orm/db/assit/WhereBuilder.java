/* Small replacement for LiteOrm (not served): a WHERE clause with its values, which go to SQLite as parameters. */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder(Class<?> tableClass, String where, Object[] whereArgs) {
        this(tableClass);
        where(where, whereArgs);
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        if (where != null) this.where.append(where);
        if (whereArgs != null) Collections.addAll(args, whereArgs);
        return this;
    }

    public WhereBuilder and() {
        if (where.length() > 0) where.append(" AND ");
        return this;
    }

    public WhereBuilder equals(String column, Object value) {
        return where("`" + column + "`=?", value);
    }

    public WhereBuilder andEquals(String column, Object value) {
        return and().equals(column, value);
    }

    public WhereBuilder in(String column, Object... values) {
        if (values.length == 1 && values[0] instanceof Collection) values = ((Collection<?>) values[0]).toArray();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) marks.append(i == 0 ? "?" : ",?");
        return where("`" + column + "` IN (" + marks + ")", values);
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /** The clause, or null when empty (no WHERE). */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        if (args.isEmpty()) return null;
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object a = args.get(i);
            if (a instanceof java.util.Date) out[i] = String.valueOf(((java.util.Date) a).getTime());
            else if (a instanceof Enum) out[i] = ((Enum<?>) a).name();
            else out[i] = String.valueOf(a);
        }
        return out;
    }
}
