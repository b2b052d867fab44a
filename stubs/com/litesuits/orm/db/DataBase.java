/* Small replacement for LiteOrm (not served): the calls the app makes on its database (implemented by LiteOrm). */
package com.litesuits.orm.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Declarations only: what each returned count or row id means is decided by the implementing
 * class.
 */
public interface DataBase {
    long save(Object entity);

    <T> int save(Collection<T> collection);

    long insert(Object entity);

    long insert(Object entity, ConflictAlgorithm conflictAlgorithm);

    <T> int insert(Collection<T> collection);

    <T> int insert(Collection<T> collection, ConflictAlgorithm conflictAlgorithm);

    int update(Object entity);

    int update(Object entity, ConflictAlgorithm conflictAlgorithm);

    <T> int update(Collection<T> collection);

    <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm);

    int delete(Object entity);

    <T> int delete(Class<T> claxx);

    <T> int deleteAll(Class<T> claxx);

    <T> int delete(Collection<T> collection);

    int delete(WhereBuilder where);

    <T> ArrayList<T> query(Class<T> claxx);

    <T> ArrayList<T> query(QueryBuilder<T> qb);

    void close();
}
