/*
 * Callback interface that may be used from any thread; its single method is declared to run on the
 * UI thread with a non-null string result.
 */
package threading;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface UiCallback {
    /**
     * Called on the UI thread
     */
    @UiThread
    void onUiResult(@NonNull String result);
}
