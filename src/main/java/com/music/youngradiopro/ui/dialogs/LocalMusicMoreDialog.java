package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

import com.music.youngradiopro.localplayer.LocalMusic;

public class LocalMusicMoreDialog extends LocalMusicDialog {

    public LocalMusicMoreDialog(Context context, LocalMusic music, boolean showYtb, int sourceTab, int sourceRow) {
        super(context, music, showYtb, sourceTab, sourceRow);
    }
}
