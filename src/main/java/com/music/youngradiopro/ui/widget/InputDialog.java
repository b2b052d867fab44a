package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * The text-entry dialog of EditDialog under the name and listener names ShareUtils uses.
 */
public class InputDialog extends EditDialog {

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, String text) {
        super(context, text);
    }

    public EditText getEditText() {
        return input;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        setOnCancelListener(listener);
    }
}
