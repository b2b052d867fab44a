package com.music.youngradiopro.ui.widget;

import android.content.Context;

/**
 * The playlist-name EditDialog under the name the library screens use.
 */
public class AddPlaylistDialog extends EditDialog {

    public AddPlaylistDialog(Context context) {
        super(context);
    }
}
