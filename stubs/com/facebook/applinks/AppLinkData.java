// A plain stand-in for the Facebook SDK (login, share, app links, app events): no account, no sharing, nothing recorded.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

// There is no deferred app link: the handler gets null.
public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return null;
    }
}
