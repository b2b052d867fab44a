package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.data.bean.RecordBean;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

// Tests records against the given bean via HistoryFragment
public final class RecordBeanPredicate implements Predicate {
    public RecordBeanPredicate(RecordBean bean) {
        this.bean = bean;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object item) {
        return HistoryFragment.isSameRecord(this.bean, (RecordBean)item);
    }

    public final RecordBean bean;
}
