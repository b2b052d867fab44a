/*
 * Parses a rule string into numeric comparisons and tests a number against them. The string is
 * either a single comparison such as ">5" or a comma list whose first item names a logical
 * operator. The constructor splits and parses once. test converts the value to double, runs every
 * comparison and combines the outcomes according to that operator.
 */
package com.belrivia.atom.sdk.rules.matchers;

import com.belrivia.atom.sdk.AtomException;
import com.belrivia.atom.sdk.AtomLogger;

import java.util.ArrayList;
import java.util.List;

public class IntRule implements ObjectPredicate {
    /**
     * Same shape as ComparisonThreshold, kept private to this rule.
     */
    private static class ParsedComparison {
        final double threshold;
        final ComparisonOperator operator;

        ParsedComparison(double threshold, ComparisonOperator operator) {
            this.threshold = threshold;
            this.operator = operator;
        }
    }

    private final List<ParsedComparison> comparisons;
    /**
     * Stays null for a single comparison, so test then returns that comparison's result directly.
     */
    private LogicalOperator operator;
    private final String rawValue;

    public IntRule(String raw) throws AtomException {
        this.comparisons = new ArrayList<>();
        // raw must be non-null. It is trimmed before it is split on commas.
        this.rawValue = raw.trim();
        String[] parts = rawValue.split(",");

        // With no comma, no logical operator is read. If the number cannot be parsed, comparisons
        // stays empty and test returns true.
        if (parts.length == 1) {
            if (parseComparison(parts[0]) != null) {
                this.comparisons.add(parseComparison(parts[0]));
            }
            return;
        }
        // Item 0 must name a logical operator. Every later item is a comparison, and an item with
        // an unparsable number is dropped instead of failing the rule.
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (i == 0) {
                this.operator = LogicalOperator.fromString(part);
                if (operator == null) {
                    throw new AtomException("invalid operator '" + part + "' for int rule");
                }
            } else {
                ParsedComparison comparison = parseComparison(part);
                if (comparison != null) {
                    this.comparisons.add(comparison);
                }
            }
        }
    }

    /**
     * Reads the first character as the operator and the rest as a double, ignoring one trailing
     * percent sign: a body of "12.5 %" becomes 12.5. Strings shorter than two characters and
     * unknown operators throw AtomException, while a bad number is only logged and yields null.
     */
    private ParsedComparison parseComparison(String raw) throws AtomException {
        raw = raw.trim();
        if (raw.length() < 2) {
            throw new AtomException("the given raw string '" + raw + "' is not valid for int rule");
        }

        ComparisonOperator operator = ComparisonOperator.fromString(String.valueOf(raw.charAt(0)));
        if (operator == null) {
            throw new AtomException("the given raw string '" + raw + "' does not contain valid comparison operator");
        }

        String thresholdStr = raw.substring(1).trim();
        if (thresholdStr.endsWith("%")) {
            thresholdStr = thresholdStr.substring(0, thresholdStr.length() - 1).trim();
        }

        try {
            double threshold = Double.parseDouble(thresholdStr);
            return new ParsedComparison(threshold, operator);
        } catch (NumberFormatException e) {
            AtomLogger.error(IntRule.class.getSimpleName(), "The given raw string '" + thresholdStr + "' does not contain valid integer");
            return null;
        }
    }

    /**
     * Only Integer and Double values are accepted; any other type, Long included, throws.
     */
    private double toDouble(Object value) {
        if (value instanceof Integer) {
            return ((Integer) value).doubleValue();
        } else if (value instanceof Double) {
            return (Double) value;
        } else {
            throw new IllegalArgumentException("Unsupported value type");
        }
    }

    @Override
    public boolean test(Object value) {
        double toCompare = toDouble(value);
        // returnValue keeps only the latest outcome. andLogicFailed is null while the result is
        // undecided. It becomes false once AND sees a failing comparison and true once OR sees a
        // passing one.
        boolean returnValue = true;
        Boolean andLogicFailed = null;
        for (ParsedComparison comparison : comparisons) {
            switch (comparison.operator) {
                case GREATER:
                    returnValue = toCompare > comparison.threshold;
                    break;
                case SMALLER:
                    returnValue = toCompare < comparison.threshold;
                    break;
                case EQUALS:
                    // This is exact double equality, so 5 matches 5.0 but 4.9999 does not.
                    returnValue = toCompare == comparison.threshold;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + comparison.operator);
            }
            if (!returnValue && LogicalOperator.AND == operator) {
                andLogicFailed = false;
            }
            if (returnValue && LogicalOperator.OR == operator && andLogicFailed == null) {
                andLogicFailed = true;
            }
        }
        // An undecided result falls back to the last comparison. For AND with GREATER 5 and
        // SMALLER 10, value 7 passes both and returns true. Value 3 fails GREATER 5 and returns
        // false. With no comparisons at all, the result is true.
        return (andLogicFailed == null) ? returnValue : andLogicFailed;
    }

    public String getRawValue() {
        return rawValue;
    }
}
