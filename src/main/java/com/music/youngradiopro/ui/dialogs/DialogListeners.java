/*
 * Exposes a static entry point that accepts a MovieDownloadDialog guide callback.
 */
package com.music.youngradiopro.ui.dialogs;

public final class DialogListeners {

    public static void registerListener(MovieDownloadDialog.GuideDialogCallback callback) {
    }
}
