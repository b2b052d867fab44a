/*
 * Shares a link through the Facebook SDK share dialog, using only the URL from the ShareInfo. A
 * successful share posts a MarkerEvent on the app event bus. Cancel and error are ignored, so the
 * caller hears nothing back in those cases.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.music.youngradiopro.data.event.MarkerEvent;
import com.shapps.mintubeapp.utils.AppEventBus;

public class FacebookShareHandler implements ShareHandler {
  @Override
  public void share(Activity activity, ShareInfo info) {
    // When the dialog cannot show link content, share returns without any message to the user.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(info.getUrl())).build();
      ShareDialog dialog = new ShareDialog(activity);
      // Request code 256 is the same one the intent-based handlers pass to startActivityForResult.
      dialog.setRequestCode(256);
      // The CallbackManager is created inline and kept in no field, so this class has nothing to
      // pass activity results to.
      dialog.registerCallback(CallbackManager.Factory.create(),
          new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
              // Posted only on success; it carries no data from the result.
              AppEventBus.getInstance().post(new MarkerEvent());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
          });
      dialog.show(content);
    }
  }
}
