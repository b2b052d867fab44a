/*
 * Static helper that forwards the given throwable to the static method t of b_2.
 */
package errors;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public final class ErrorHandlerDefaults {

    @CallSuper
    public static void handle(ErrorHandler handler, @NonNull Throwable e) throws Throwable {
        io.bidmachine.core.b_2.t(e);
    }

}
