/*
 * Contract that each share target implements to send a ShareInfo from an Activity.
 */
package com.music.youngradiopro.share;

import android.app.Activity;

public interface ShareHandler {
  void share(Activity activity, ShareInfo info);
}
