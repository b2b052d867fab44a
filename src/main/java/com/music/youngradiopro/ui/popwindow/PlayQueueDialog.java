/*
 * Wraps OptionsDialog with click-listener setters under several names; each one passes the int
 * code from OptionsDialog's listener on to the given listener's click.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;

import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;

public class PlayQueueDialog extends OptionsDialog {

    public PlayQueueDialog(Activity context, String url, String title, PlayQueueItem playlistItem, boolean localOnly, String name) {
        super(context, url, title, playlistItem, localOnly, name);
    }

    public void setClickListener(DialogClickListener listener) {
        // Both interfaces share one shape, so the overloads differ only in parameter type. A null
        // listener throws NullPointerException here, because a method reference on a null receiver
        // fails when it is created.
        setListener(listener::click);
    }

    public void setClickListener(ClickListener listener) {
        setListener(listener::click);
    }

    public void setDialogClickListener(DialogClickListener listener) {
        setClickListener(listener);
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        setClickListener(listener);
    }

    public interface DialogClickListener {
        void click(int code);
    }

    public interface ClickListener {
        void click(int code);
    }
}
