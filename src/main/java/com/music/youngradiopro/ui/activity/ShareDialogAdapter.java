/*
 * Listener for the MovieDownloadDialog shown by ShareImageCallback. It reports the user's choice
 * as an analytics event and, on download, opens the video using the ids held by that callback.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.music.youngradiopro.ui.dialogs.DialogListeners;
import com.music.youngradiopro.ui.dialogs.MovieDownloadDialog;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;

class ShareDialogAdapter implements MovieDownloadDialog.GuideDialogCallback {
    final ShareImageCallback parent;

    ShareDialogAdapter(ShareImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDownloadStarted() {
        // The report uses primaryId when it is non-empty and falls back to secondaryId, while the
        // opening step below prefers secondaryId. With both ids set, the event names the primary
        // id but the secondary one is opened; with both empty, the event is sent and nothing
        // opens.
        EventReporter.reportLongEvent(ConfigHelper.decryptAes(""), "6",
                TextUtils.isEmpty(parent.primaryId) ? parent.secondaryId : parent.primaryId,
                "", "10", "", "", "", "", "", "", "", "2");
        if (!TextUtils.isEmpty(parent.secondaryId)) {
            UIHelper.openVideoAndFinish(parent.activity, parent.secondaryId, "", "", 18, 2, "", 4, "", "", false);
        } else if (!TextUtils.isEmpty(parent.primaryId)) {
            UIHelper.openVideoWithAds(parent.activity, parent.primaryId, "", 1, 18, "", "", false);
        }
    }

    @Override
    public void onCancel() {
        // Same report as a download, but with action "19" instead of "6".
        EventReporter.reportLongEvent(ConfigHelper.decryptAes(""), "19",
                TextUtils.isEmpty(parent.primaryId) ? parent.secondaryId : parent.primaryId,
                "", "10", "", "", "", "", "", "", "", "2");
    }

    @Override
    public void dismiss() {
        DialogListeners.registerListener(this);
    }
}
