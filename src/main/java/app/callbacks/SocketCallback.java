/*
 * Extends ExceptionCallback with notifications for a connected y_2 and a received x_2.
 */
package app.callbacks;

import com.jeffmony.async.x_2;
import com.jeffmony.async.y_2;

public interface SocketCallback extends ExceptionCallback {
	void onSocketConnected(final y_2 socket);

	void onDataReceived(final x_2 dataSink);
}
