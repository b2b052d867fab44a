/*
 * Handles an image load for MainActivity. It shows a MovieDownloadDialog built from the bitmap and
 * wires in a ShareDialogAdapter that reads this object's ids and activity through package access.
 * It then marks the share hint as shown and reports the display.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Bitmap;

import com.music.youngradiopro.ui.dialogs.MovieDownloadDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;

class ShareImageCallback implements ImageLoader.BitmapLoadCallback {
    final MainActivity activity;
    final String primaryId;
    final String secondaryId;

    ShareImageCallback(MainActivity activity, String primaryId, String secondaryId) {
        this.activity = activity;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        MovieDownloadDialog dialog = new MovieDownloadDialog(activity, bitmap);
        dialog.setListener(new ShareDialogAdapter(this));
        dialog.show();
        // The hint flag is only stored once a bitmap arrives; onFail leaves it unset and shows
        // nothing.
        PrefsUtils.putBoolean(activity, AppConstants.KEY_SHARE_HINT_SHOWN, true);
        EventReporter.reportWithStatus("1", "", ConfigHelper.decryptAes(""), "", MainActivity.getCurrentQuality(activity));
    }

    @Override
    public void onFail() {
    }
}
