/*
 * Confirmation dialog whose setListener adapts a ConfirmListener to the parent's listener, sending
 * the negative button to onCancel and the positive button to onConfirm.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

public class NotificationTipsDialog extends ConfirmDialog7 {

    public NotificationTipsDialog(Context context, String title, String message, String positiveText) {
        super(context, title, message, positiveText);
    }

    public void setListener(ConfirmListener listener) {
        // The qualified ConfirmDialog7.ConfirmListener type selects the inherited overload, since
        // the nested ConfirmListener shares its simple name; a null listener fails only when a
        // button is pressed.
        setListener(new ConfirmDialog7.ConfirmListener() {
            @Override
            public void onNegative() {
                listener.onCancel();
            }

            @Override
            public void onPositive() {
                listener.onConfirm();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
