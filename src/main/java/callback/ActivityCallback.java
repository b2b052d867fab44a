package callback;

/**
 * Marks a screen that the app's helpers call back into.
 */
public interface ActivityCallback {
}
