/*
 * Callback that receives updated consent data, with the update method marked to run on the UI
 * thread.
 */
package app.consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface ConsentListener {

    @UiThread
    void onConsentUpdated(@NonNull ConsentData data);
}
