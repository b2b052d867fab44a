/*
 * Handles an f0_2 request and a d0_2 response; the nested default implementation only calls
 * response.O().
 */
package app.callbacks;

import com.jeffmony.async.d0_2;
import com.jeffmony.async.f0_2;

public interface RequestHandler {
	class DefaultRequestHandler implements RequestHandler {

		@Override
		public void handle(final f0_2 request, final d0_2 response) {
			response.O();
		}
	}

	void handle(final f0_2 request, final d0_2 response);
}
