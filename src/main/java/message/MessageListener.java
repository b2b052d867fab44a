/*
 * Callback that receives a Message2; its onMessage method is marked to run on the UI thread.
 */
package message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface MessageListener {
    
    @UiThread
    void onMessage(@NonNull Message2 message);
}
