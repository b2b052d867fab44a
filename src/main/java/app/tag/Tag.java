/*
 * Contract for a string-valued tag that can copy itself and test list membership.
 */
package app.tag;

public interface Tag {
    boolean containsIn(String tags);

    Tag copy();

    String getValue();

    String toString();
}
