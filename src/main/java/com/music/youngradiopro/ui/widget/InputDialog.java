/*
 * Adds two more setter names to EditDialog: the positive one sets the OK button's listener and the
 * negative one replaces the cancel button's default dismiss.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * The playlist-name EditDialog under the name the share helpers use.
 */
public class InputDialog extends EditDialog {

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, String text) {
        super(context, text);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        setOnCancelListener(listener);
    }
}
