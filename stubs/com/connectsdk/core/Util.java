// A plain stand-in for Connect SDK (DLNA / smart-TV casting, not served): no TV can be reached from here, so discovery finds no device and no device offers a capability.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUI(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
