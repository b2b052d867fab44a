// A plain stand-in for the Facebook SDK (login, share, app links, app events): no account, no sharing, nothing recorded.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

// canShow is always false, so the app never opens it.
public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void setRequestCode(int requestCode) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public void show(ShareLinkContent content) {
    }
}
