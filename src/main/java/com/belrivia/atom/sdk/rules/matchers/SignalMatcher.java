/*
 * Holds a signal matcher made of a weight, an optional rule string and a value, built only through
 * its nested Builder. The builder requires weight and value and leaves rule optional. equals and
 * hashCode both accept a null rule.
 */
package com.belrivia.atom.sdk.rules.matchers;

import androidx.annotation.Nullable;

final class SignalMatcher extends SignalMatcherBase {
    private final int weight;
    @Nullable
    private final String rule;
    private final int value;

    private SignalMatcher(
            int weight,
            @Nullable String rule,
            int value) {
        this.weight = weight;
        this.rule = rule;
        this.value = value;
    }

    @Nullable
    @Override
    public String getRule() {
        return rule;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any SignalMatcherBase through its getters. rule is compared
        // null-safely, so two null rules are equal.
        if (o instanceof SignalMatcherBase) {
            SignalMatcherBase that = (SignalMatcherBase) o;
            return (this.weight == that.getWeight())
                    && ((this.rule == null) ? (that.getRule() == null) : this.rule.equals(that.getRule()))
                    && (this.value == that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order that equals checks them, with a null rule
        // contributing 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= weight;
        h$ *= 1000003;
        h$ ^= (rule == null) ? 0 : rule.hashCode();
        h$ *= 1000003;
        h$ ^= value;
        return h$;
    }

    @Override
    public String toString() {
        return "SignalMatcher{"
                + "weight="
                + weight
                + ", rule="
                + rule
                + ", value="
                + value
                + "}";
    }

    /**
     * Bit 1 of setFlags marks weight and bit 2 marks value. rule has no bit because null is
     * allowed.
     */
    static final class Builder extends SignalMatcherBase.SignalMatcherBuilder {
        private int weight;
        private String rule;
        private int value;
        private byte setFlags;

        @Override
        public SignalMatcherBase build() {
            // Both bits together make 3. Calling only setWeight leaves 1, and build then throws
            // "Missing required properties: value".
            if (this.setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((this.setFlags & 1) == 0) {
                    missing.append(" weight");
                }
                if ((this.setFlags & 2) == 0) {
                    missing.append(" value");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new SignalMatcher(
                    this.weight,
                    this.rule,
                    this.value);
        }

        @Override
        public SignalMatcherBase.SignalMatcherBuilder setRule(@Nullable String rule) {
            // Null clears any earlier rule, and build accepts it.
            this.rule = rule;
            return this;
        }

        @Override
        public SignalMatcherBase.SignalMatcherBuilder setValue(int value) {
            this.value = value;
            this.setFlags = (byte) (this.setFlags | 2);
            return this;
        }

        @Override
        public SignalMatcherBase.SignalMatcherBuilder setWeight(int weight) {
            this.weight = weight;
            this.setFlags = (byte) (this.setFlags | 1);
            return this;
        }

    }
}
