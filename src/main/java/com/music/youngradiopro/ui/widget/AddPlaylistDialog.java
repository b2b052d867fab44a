/*
 * Both setters forward their listener unchanged to the matching EditDialog setter, so confirm and
 * cancel behave exactly as EditDialog defines them.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * The playlist-name EditDialog under the name the library screens use.
 */
public class AddPlaylistDialog extends EditDialog {

    public AddPlaylistDialog(Context context) {
        super(context);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        setOnCancelListener(listener);
    }
}
