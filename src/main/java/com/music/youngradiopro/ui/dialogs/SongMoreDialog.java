package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

import com.music.youngradiopro.data.bean.CardRequestInfo;
import com.music.youngradiopro.localplayer.LocalMusic;

public class SongMoreDialog extends SongActionDialog {

    public SongMoreDialog(CardRequestInfo statInfo, Context context, LocalMusic local, boolean inPlaylist, int sourceType, int sourceId) {
        super(statInfo, context, local, inPlaylist, sourceType, sourceId);
    }
}
