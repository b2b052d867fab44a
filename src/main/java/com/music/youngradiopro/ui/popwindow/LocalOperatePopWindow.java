/*
 * Maps FilePopupWindow's two-action listener onto a delete and rename listener for local files.
 * The primary action reports a delete and the secondary one a rename, each with the file and its
 * position.
 */
package com.music.youngradiopro.ui.popwindow;

import android.content.Context;

import com.music.youngradiopro.data.bean.DialogHost;

import java.io.File;

public class LocalOperatePopWindow extends FilePopupWindow {

    public LocalOperatePopWindow(DialogHost host, Context act, File file, int i, int i2, int sourceType) {
        super(act, file, i, i2, sourceType);
    }

    public void setListener(IDelLocalListener listener) {
        setListener(new FileActionListener() {
            @Override
            public void onPrimaryAction(File file, int position) {
                // listener is captured by the anonymous class, so a null listener only throws when
                // an action fires.
                listener.onDeleteLocalMv(file, position);
            }

            @Override
            public void onSecondaryAction(File file, int position) {
                listener.onRenameLocalMv(file, position);
            }
        });
    }

    public interface IDelLocalListener {
        void onDeleteLocalMv(File file, int where);

        void onRenameLocalMv(File file, int where);
    }
}
