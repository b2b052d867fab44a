/*
 * Callback that receives an integer progress value through onProgress.
 */
package app.callbacks;

public interface IntCallback {
	void onProgress(int progress);
}
