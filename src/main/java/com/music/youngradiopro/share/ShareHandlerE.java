/*
 * Sends a ShareInfo's title and URL as ACTION_SEND text to the app named by ShareHelper.pkgE,
 * after the live-activity and install checks. On any exception it clears
 * ShareHandlerFactory.shareAvailable and shows the toast built from config value 992.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
public class ShareHandlerE implements ShareHandler {
  @Override
  public void share(Activity activity, ShareInfo info) {
    try {
      if (activity == null || activity.isFinishing()) {
        return;
      }
      if (!ShareHelper.isPackageInstalled(activity, ShareHelper.pkgE)) {
        Toast.makeText(activity, ConfigHelper.decryptAes("", ""),
            Toast.LENGTH_SHORT).show();
        return;
      }

      // Unlike handlers C, D, F, H and J, this intent gets no FLAG_ACTIVITY_NEW_TASK, so the
      // target opens in the caller's task.
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setPackage(ShareHelper.pkgE);
      // String concatenation turns a null title or URL into "null".
      share.putExtra(Intent.EXTRA_TEXT, info.getTitle() + "\n" +
          info.getUrl());
      share.setType(ConfigHelper.decryptAes("", ""));

      activity.startActivityForResult(share, 256);
    } catch (Exception e) {
      ShareHandlerFactory.shareAvailable = false;
      Toast.makeText(activity, FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(992), ConfigHelper.decryptAes("", "")),
          Toast.LENGTH_LONG).show();
    }
  }
}
