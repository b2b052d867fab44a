/*
 * Builds a plain confirmation dialog entirely in its constructor: it sets the window background,
 * inflates the layout, sets the title and button texts and wires both buttons. Delete calls the
 * listener and then dismisses; cancel only dismisses.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.Objects;

public class DeleteConfirmDialog extends Dialog {
    public interface DeleteListener {
        void onDelete();
    }

    private DeleteListener listener;

    public DeleteConfirmDialog(Context context, DeleteListener listener) {
        super(context);
        // requireNonNull makes a missing window fail at once, and setContentView has to come
        // before the findViewById calls below.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.color.sp_acn);
        this.listener = listener;
        setContentView(R.layout.warnparallelclck);

        TextView titleView = findViewById(R.id.btn_acE8);
        String title = ConfigHelper.decryptAes("", "");
        String deleteText = ConfigHelper.decryptAes("", "");
        String cancelText = ConfigHelper.decryptAes("", "");
        titleView.setText(title);

        TextView deleteButton = findViewById(R.id.rv_ahu9);
        TextView cancelButton = findViewById(R.id.fl_aBc6);
        deleteButton.setText(deleteText);
        cancelButton.setText(cancelText);

        deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        });
        cancelButton.setOnClickListener(v -> dismiss());
    }
}
