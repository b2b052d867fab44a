/*
 * Hook taking a b_2 and an ExceptionCallback; connect may throw any Exception.
 */
package app.callbacks;

import com.jeffmony.async.future.b_2;

public interface FutureHandler {
	void connect(b_2 future, ExceptionCallback handler) throws Exception;
}
