package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class StringCastFunction implements Function {
    public final Class type;

    public StringCastFunction(Class type) {
        this.type = type;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Two casts apply, first against type and then against String. With Object.class as type,
        // an Integer passes the first and throws at the second. Null passes both.
        return (String) this.type.cast(obj);
    }
}
