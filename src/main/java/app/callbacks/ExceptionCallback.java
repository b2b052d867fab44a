/*
 * Callback for reported exceptions, with a nested implementation that ignores them.
 */
package app.callbacks;

public interface ExceptionCallback {
	class NoOpExceptionCallback implements ExceptionCallback {
		@Override
		public void onException(Exception ex) {

		}
	}

	void onException(Exception ex);
}
