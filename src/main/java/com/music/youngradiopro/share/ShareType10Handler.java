/*
 * Shares a title and URL directly to the single app named by ShareHelper.packageForType10. It
 * first checks that the app is installed and shows a short toast instead if it is not. Any
 * exception while sending sets ShareHandlerFactory.shareAvailable to false and shows a long error
 * toast.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;

/**
 * 安装检测
 */

public class ShareType10Handler implements ShareHandler {

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (!ShareHelper.isPackageInstalled(activity, ShareHelper.packageForType10)) {
                Toast.makeText(activity, ConfigHelper.decryptAes("", ""), Toast.LENGTH_SHORT).show();
                return;
            }
            // The title and URL are joined by a newline, so title A and URL B send the text A, a
            // line break, then B.
            String url = shareInfo.getTitle() + "\n" + shareInfo.getUrl();
            Intent shareIntent = new Intent();
            // setPackage restricts the intent to that one app, so no chooser appears.
            shareIntent.setPackage(ShareHelper.packageForType10);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            shareIntent.setType(ConfigHelper.decryptAes("", ""));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(shareIntent, ShareHandlerFactory.SHARE_REQUEST_CODE);
        } catch (Exception e) {
            ShareHandlerFactory.shareAvailable = false;
            Toast.makeText(activity, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(992), ConfigHelper.decryptAes("", "")), Toast.LENGTH_LONG).show();
        }
    }
}
