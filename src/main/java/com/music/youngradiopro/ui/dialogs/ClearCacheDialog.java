/*
 * Confirmation dialog with cancel and confirm buttons. Each button dismisses the dialog first and
 * then, if a listener is set, calls both of its matching callbacks.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.music.youngradiopro.R;

public class ClearCacheDialog extends BaseDialog {
    private ConfirmListener listener;

    public ClearCacheDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clear_cache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Both names fire on every tap, so a listener that implements both methods of a
                // pair runs its action twice.
                listener.onCancel();
                listener.onNegative();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
                listener.onPositive();
            }
        });
    }

    // Callers implement either pair of names.
    public interface ConfirmListener {
        /**
         * The empty defaults let a caller override only the callbacks it needs.
         */
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onPositive() {
        }

        default void onNegative() {
        }
    }
}
