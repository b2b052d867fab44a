/*
 * Sends a ShareInfo's title and URL to the app named by ShareHelper.bundleIdPackage, using
 * ACTION_SEND_MULTIPLE and an extra boolean set to true. It runs the usual live-activity and
 * install checks first. Any exception clears ShareHandlerFactory.shareAvailable and shows the long
 * toast built from config value 992.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
public class ShareMultipleHandler implements ShareHandler {
  @Override
  public void share(Activity activity, ShareInfo info) {
    try {
      if (activity == null || activity.isFinishing()) {
        return;
      }
      // The check and setPackage both use bundleIdPackage, the same static field that the
      // ShareHelper methods do not read.
      if (!ShareHelper.isPackageInstalled(activity, ShareHelper.bundleIdPackage)) {
        Toast.makeText(activity, ConfigHelper.decryptAes("", ""),
            Toast.LENGTH_SHORT).show();
        return;
      }
      Intent share = new Intent();
      share.setPackage(ShareHelper.bundleIdPackage);
      share.setAction(Intent.ACTION_SEND_MULTIPLE);
      // The text is title, newline, URL, placed in EXTRA_TEXT; a null part becomes "null".
      share.putExtra(Intent.EXTRA_TEXT, info.getTitle() + "\n" +
          info.getUrl());
      share.putExtra(ConfigHelper.decryptAes("", ""), true);
      share.setType(ConfigHelper.decryptAes("", ""));
      // No NEW_TASK flag is added, so the target runs in the caller's task.
      activity.startActivityForResult(share, 256);
    } catch (Exception e) {
      ShareHandlerFactory.shareAvailable = false;
      Toast.makeText(activity, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(992), ConfigHelper.decryptAes("", "")),
          Toast.LENGTH_LONG).show();
    }
  }

}
