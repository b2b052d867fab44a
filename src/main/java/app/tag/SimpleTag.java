/*
 * Immutable tag wrapping a non-null string that supplies its equality, hash and text; containsIn
 * checks it against a comma-separated list.
 */
package app.tag;

public class SimpleTag implements Tag {
    private final String value;

    public SimpleTag(String valueRef) {
        if (valueRef != null) {
            this.value = valueRef;
            return;
        }
        throw new IllegalArgumentException();
    }

    public Tag copy() {
        return new SimpleTag(getValue());
    }

    public boolean containsIn(String tags) {
        // Spaces are stripped before splitting, so "rock, pop" matches tag "pop", while a value
        // that itself contains a space never matches.
        for (String tag : tags.replaceAll(" ", "").split(",")) {
            if (this.value.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    public String getValue() {
        return this.value;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a SimpleTag holding the
        // same value.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return this.value.equals(((SimpleTag) object).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return getValue();
    }
}
