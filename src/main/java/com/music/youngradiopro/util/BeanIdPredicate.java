/*
 * Tests a ReminderBean against the stored id through ReminderManager.matchesKey; any other
 * argument type fails the cast.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.ReminderBean;

import java.util.function.Predicate;

public final class BeanIdPredicate implements Predicate {

    public BeanIdPredicate(String id) {
        this.value = id;
    }

    public final String value;

    @Override
    public final boolean test(Object obj) {
        return ReminderManager.matchesKey(value, (ReminderBean) obj);
    }
}
