/*
 * Callback with separate no-argument hooks for a successful and a failed outcome.
 */
package callback;

public interface ResultCallback {

    void onSuccess();

    void onFailure();

}
