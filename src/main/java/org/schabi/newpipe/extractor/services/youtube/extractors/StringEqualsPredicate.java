/*
 * Predicate matching elements equal to the string fixed at construction.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String expected;

    public StringEqualsPredicate(String expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        // Calling equals on the stored value makes a null element give false rather than throw,
        // but a null stored value throws NullPointerException.
        return this.expected.equals((String) obj);
    }
}
