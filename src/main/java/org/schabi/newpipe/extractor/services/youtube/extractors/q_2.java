package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

/**
 * Combines two java.util.Optional values and holds no state. Passing a java.util.Optional throws
 * ClassCastException.
 */
public final class q_2 implements BinaryOperator {
    @Override // java.util.function.BiFunction
    public final Object apply(Object lhs, Object rhs) {
        return YoutubeChannelTabExtractor.e((Optional) lhs, (Optional) rhs);
    }
}
