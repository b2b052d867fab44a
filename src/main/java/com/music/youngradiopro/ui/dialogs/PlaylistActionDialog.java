/*
 * Options dialog that hands its message, type and callback straight to OptionsDialog; Callback is
 * OptionsListener under another name.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

public class PlaylistActionDialog extends OptionsDialog {

    public PlaylistActionDialog(Context context, String message, int type, Callback callback) {
        super(context, message, type, callback);
    }

    public interface Callback extends OptionsListener {
    }
}
