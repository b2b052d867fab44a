/*
 * Declares a yes-or-no test over an arbitrary object.
 */
package com.belrivia.atom.sdk.rules.matchers;

public interface ObjectPredicate {
    boolean test(Object obj);
}
