package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.ReminderBean;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches objects against a fixed key through ReminderManager.matchesKey. test casts its argument,
 * so anything but a ReminderBean throws ClassCastException.
 */
public final class BeanIdPredicate implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    public BeanIdPredicate(String id) {
        this.value = id;
    }

    public final String value;

    @Override
    public final boolean test(Object obj) {
        return ReminderManager.matchesKey(value, (ReminderBean) obj);
    }
}
