/*
 * Holds a numeric threshold and the comparison operator to apply against it, in two public final
 * fields.
 */
package com.belrivia.atom.sdk.rules.matchers;

public class ComparisonThreshold {
    public final double threshold;
    public final ComparisonOperator operator;

    public ComparisonThreshold(double threshold, ComparisonOperator operator) {
        this.threshold = threshold;
        this.operator = operator;
    }
}
