/*
 * Input dialog for a nickname: setNickname pre-fills the entry through the parent's initial-text
 * setter, and Listener adds nothing to InputDialogListener.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

public class NicknameDialog extends InputDialog {

    public NicknameDialog(Context context) {
        super(context);
    }

    public void setNickname(String nickname) {
        setInitialText(nickname);
    }

    public interface Listener extends InputDialogListener {
    }
}
