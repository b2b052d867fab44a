/*
 * Options dialog for a playlist or song that relays each of the parent's option slots to a
 * PlayListActionListener, passing title and type through unchanged. Tertiary, quaternary and
 * senary reach one action each; primary, secondary and quinary each fire a pair of aliased
 * callbacks; close goes to onClose.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;

// The callers name the same actions differently; each implements its own names.
public class PlayListDialog extends OptionsDialog {

    public PlayListDialog(Context context, String title, int type, PlayListActionListener listener) {
        super(context, title, type, new OptionsListener() {
            @Override
            public void onPrimary() {
                // Both aliases run in this order, so a listener that overrides both names gets two
                // calls for one tap.
                listener.onDownloadAll();
                listener.onDownloadPlayList();
            }

            @Override
            public void onSecondary() {
                listener.onAddToNext();
                listener.onAddNext();
            }

            @Override
            public void onTertiary() {
                listener.onSavePlayList();
            }

            @Override
            public void onQuaternary() {
                listener.onDownloadSong();
            }

            @Override
            public void onQuinary() {
                listener.onPlayNow();
                listener.onPlaySong();
            }

            @Override
            public void onSenary() {
                listener.onPlayPlayList();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
    }

    /**
     * Every method has an empty default, so a caller overrides only the actions its menu offers
     * and any slot it ignores does nothing.
     */
    public interface PlayListActionListener {
        default void onDownloadAll() {
        }

        default void onDownloadPlayList() {
        }

        default void onAddToNext() {
        }

        default void onAddNext() {
        }

        default void onSavePlayList() {
        }

        default void onDownloadSong() {
        }

        default void onPlayNow() {
        }

        default void onPlaySong() {
        }

        default void onPlayPlayList() {
        }

        default void onClose() {
        }
    }
}
