/*
 * Shares a title and URL through the system app chooser rather than a fixed target app, and does
 * nothing when the activity is missing or finishing.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.util.ConfigHelper;

/**
 * 系统分享
 */

public class ShareChooser implements ShareHandler {

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ConfigHelper.decryptAes("", ""));
        // The text is the title, a newline, then the URL, and the title also heads the chooser
        // dialog.
        String url = shareInfo.getTitle() + "\n" + shareInfo.getUrl();
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivityForResult(Intent.createChooser(intent, shareInfo.getTitle()), ShareHandlerFactory.SHARE_REQUEST_CODE);
    }
}
