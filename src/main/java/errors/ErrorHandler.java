/*
 * Redeclares i_2's b with a non-null Throwable and marks overrides as required to call super.
 */
package errors;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import io.bidmachine.utils.i_2;

public interface ErrorHandler extends i_2 {

    @Override
    @CallSuper
    void b(@NonNull Throwable e) throws Throwable;

}
