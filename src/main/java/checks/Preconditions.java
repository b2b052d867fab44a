/*
 * Static null check that returns its argument, so it can wrap an expression inline.
 */
package checks;

public final class Preconditions {

    private Preconditions() {
        // Throwing here makes even reflective instantiation fail.
        throw new AssertionError("No instances.");
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

}
