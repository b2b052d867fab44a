/*
 * Sends a ShareInfo's title and URL as one ACTION_SEND text extra to the app named by
 * ShareHelper.pkgH. It does this after confirming that the activity is live and the package is
 * installed. A thrown exception clears ShareHandlerFactory.shareAvailable and shows a long toast
 * built from config value 992 and a second string.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
public class ShareHandlerH implements ShareHandler {
  @Override
  public void share(Activity activity, ShareInfo info) {
    try {
      if (activity == null || activity.isFinishing()) {
        return;
      }
      // If the package is absent, a short toast is shown and nothing is launched.
      if (!ShareHelper.isPackageInstalled(activity, ShareHelper.pkgH)) {
        Toast.makeText(activity, ConfigHelper.decryptAes("", ""),
            Toast.LENGTH_SHORT).show();
        return;
      }

      StringBuilder sb = new StringBuilder();
      sb.append(info.getTitle());
      sb.append("\n");
      sb.append(info.getUrl());
      String appUrl = sb.toString();
      Intent intent = new Intent();
      intent.setPackage(ShareHelper.pkgH);
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, appUrl);
      intent.setType(ConfigHelper.decryptAes("", ""));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Request code 256 matches the other handlers, so a result handler cannot tell which target
      // answered from the code alone.
      activity.startActivityForResult(intent, 256);
    } catch (Exception e) {
      // A failure here disables sharing for any reader of the static flag, not just for this
      // handler.
      ShareHandlerFactory.shareAvailable = false;
      Toast.makeText(activity, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(992), ConfigHelper.decryptAes("", "")),
          Toast.LENGTH_LONG).show();
    }
  }
}
