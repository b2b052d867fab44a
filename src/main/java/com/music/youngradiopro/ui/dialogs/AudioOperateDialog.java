/*
 * Adapts the song options dialog to actions on local files. setDelLocalListener wraps the given
 * listener so that the primary, secondary and tertiary actions become delete, rename and show-info
 * calls, each passing the action's string through unchanged.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

import com.music.youngradiopro.data.bean.DialogHost;
import com.music.youngradiopro.data.bean.DownloadVideoBean;

public class AudioOperateDialog extends SongOptionsDialog {

    public AudioOperateDialog(DialogHost host, Context context, DownloadVideoBean item, boolean showContainer, int position, int count) {
        super(context, item, showContainer, position, count);
    }

    /**
     * The wrapped listener is called without a null check, so it must be non-null before any
     * action fires.
     */
    public void setDelLocalListener(IDelLocalListener listener) {
        setListener(new SongActionListener() {
            @Override
            public void onPrimaryAction(String value) {
                listener.onDeleteLocalMv(value);
            }

            @Override
            public void onSecondaryAction(String value) {
                listener.onRenameLocalMv(value);
            }

            @Override
            public void onTertiaryAction(String value) {
                listener.onShowInfo(value);
            }
        });
    }

    public interface IDelLocalListener {
        void onDeleteLocalMv(String localPath);

        void onRenameLocalMv(String localPath);

        void onShowInfo(String info);
    }
}
