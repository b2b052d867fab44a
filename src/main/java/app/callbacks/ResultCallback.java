/*
 * Callback receiving an exception slot and a y_2 value named socket.
 */
package app.callbacks;

import com.jeffmony.async.y_2;

public interface ResultCallback {
	void onResult(Exception e, y_2 socket);
}
