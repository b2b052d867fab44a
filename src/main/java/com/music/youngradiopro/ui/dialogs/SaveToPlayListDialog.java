/*
 * Add-to-playlist dialog whose setCallback wraps a one-method PickerCallback as the parent's
 * Callback2.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

public class SaveToPlayListDialog extends AddToPlaylistDialog {

    public SaveToPlayListDialog(Context context, List<LocalMusic> musicList, boolean addMode) {
        super(context, musicList, addMode);
    }

    public void setCallback(PickerCallback callback) {
        // The cast selects the inherited Callback2 overload instead of this method.
        setCallback((Callback2) callback::onSaved);
    }

    public interface PickerCallback {
        void onSaved(boolean saved);
    }
}
