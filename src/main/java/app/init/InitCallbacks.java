/*
 * Forwards an initialization outcome to an IronSource NetworkInitializationListener, either as
 * success or as an error code with a message.
 */
package app.init;

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class InitCallbacks {

    public static void notifyInitSuccess(NetworkInitializationListener listener, Map extras) {
        listener.onInitSuccess();
    }

    public static void notifyInitFailed(
            NetworkInitializationListener listener,
            int errorCode,
            @Nullable String message,
            Map extras
    ) {
        // The message may be null and is passed on as given; only the code and message reach the
        // listener.
        listener.onInitFailed(errorCode, message);
    }
}
