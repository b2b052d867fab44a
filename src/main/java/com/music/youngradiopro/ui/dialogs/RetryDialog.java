/*
 * Non-cancelable message dialog with two constructors that adapt either a RetryListener or a
 * Callback to the parent's DialogCallback: confirm goes to onRetry or onConfirm, close to onClose.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

public class RetryDialog extends NonCancelableDialog {

    public RetryDialog(Context context, String message, RetryListener listener) {
        super(context, message, new DialogCallback() {
            @Override
            public void onConfirm() {
                listener.onRetry();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
    }

    /**
     * The argument's type picks the constructor; a bare null would be ambiguous between the two
     * and does not compile.
     */
    public RetryDialog(Context context, String message, Callback callback) {
        super(context, message, new DialogCallback() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onClose() {
                callback.onClose();
            }
        });
    }

    public interface RetryListener {
        void onRetry();

        void onClose();
    }

    public interface Callback {
        void onConfirm();

        void onClose();
    }
}
