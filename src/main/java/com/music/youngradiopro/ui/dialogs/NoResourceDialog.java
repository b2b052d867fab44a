package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

public class NoResourceDialog extends CloseNoticeDialog {

    public NoResourceDialog(Context context, CloseListener listener) {
        super(context, listener);
    }
}
