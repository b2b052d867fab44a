/*
 * Opens an ACTION_SENDTO intent on a URI taken from config, with the title and URL as one text
 * extra. A finishing activity is skipped, and any exception is dropped silently, including when no
 * app handles the URI.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.music.youngradiopro.util.ConfigHelper;

public class ShareViaSmsHandler implements ShareHandler {
  @Override
  public void share(Activity activity, ShareInfo info) {
    try {
      if (activity == null || activity.isFinishing()) {
        return;
      }
      // No package is set, so the system resolves the handling app from the URI alone.
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(ConfigHelper.decryptAes("", "")));
      intent.putExtra(ConfigHelper.decryptAes("", ""),  info.getTitle()
          + "\n" +  info.getUrl());

      activity.startActivityForResult(intent, 256);
    } catch (Exception ignored) {
    }
  }
}
