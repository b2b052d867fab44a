/*
 * Builds its layout in code: a padded vertical column holding a single-line text field over a row
 * with cancel and OK buttons. Cancel dismisses until a cancel listener replaces that handler, and
 * OK does nothing until a confirm listener is set, which must dismiss the dialog itself if it
 * should close. Each setter alias routes to one of two underlying setters, so the last call for a
 * button wins.
 */
package com.music.youngradiopro.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A dialog asking for one line of text (a playlist name), with confirm and cancel buttons.
 */
public class EditDialog extends Dialog {
    protected final EditText input;
    private final Button confirm;
    private final Button cancel;

    public EditDialog(Context context) {
        this(context, "");
    }

    public EditDialog(Context context, String text) {
        super(context);
        // 16dp in pixels; the cast truncates, so density 1.5 gives 24.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setText(text);
        root.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        // This is only the default: any cancel setter replaces it, and cancel then stops
        // dismissing unless the new listener does so.
        cancel.setOnClickListener(v -> dismiss());
    }

    public View getInputView() {
        return input;
    }

    public EditText getEditText() {
        return input;
    }

    /**
     * A View keeps one click listener, so each confirm alias replaces the previous one.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        setOnCancelListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        setOnCancelListener(listener);
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        setOnCancelListener(listener);
    }
}
