/*
 * Options dialog for a single song, always built with type 0: secondary, tertiary, quinary and
 * close reach a SongInfoListener, while primary, quaternary and senary do nothing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

// The callers name the same actions differently; each implements its own names.
public class SongInfoDialog extends OptionsDialog {

    public SongInfoDialog(Context context, String title, SongInfoListener listener) {
        super(context, title, 0, new OptionsListener() {
            @Override
            public void onPrimary() {
            }

            @Override
            public void onSecondary() {
                // Both add-next aliases run in turn, as do onPlayNow then onPlay below, so a
                // listener implementing both names sees two calls per tap.
                listener.onAddToNext();
                listener.onAddNext();
            }

            @Override
            public void onTertiary() {
                listener.onDownload();
            }

            @Override
            public void onQuaternary() {
            }

            @Override
            public void onQuinary() {
                listener.onPlayNow();
                listener.onPlay();
            }

            @Override
            public void onSenary() {
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
    }

    /**
     * Empty defaults let each caller override just the names it uses.
     */
    public interface SongInfoListener {
        default void onAddToNext() {
        }

        default void onAddNext() {
        }

        default void onDownload() {
        }

        default void onPlayNow() {
        }

        default void onPlay() {
        }

        default void onClose() {
        }
    }
}
