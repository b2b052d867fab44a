/*
 * Callback called on completion with an exception slot and two typed results.
 */
package app.callbacks;

public interface BiResultCallback<S, T> {
	void onComplete(Exception ex, S result1, T result2);
}
