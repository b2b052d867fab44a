/*
 * Adapts a RecordBean to the raw Predicate interface. test casts each element to RecordBean and
 * delegates the comparison to HistoryFragment.isSameRecord.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.data.bean.RecordBean;

import java.util.function.Predicate;

// Tests records against the given bean via HistoryFragment
public final class RecordBeanPredicate implements Predicate {
    public RecordBeanPredicate(RecordBean bean) {
        this.bean = bean;
    }

    @Override
    public final boolean test(Object item) {
        return HistoryFragment.isSameRecord(this.bean, (RecordBean)item);
    }

    public final RecordBean bean;
}
