/*
 * Watches the MediaStore image tables and reports changes to a ChangeListener on the main thread.
 * startWatching stores the listener and registers one ContentObserver on both the external and
 * internal image URIs. Each matching change goes through postChange, which drops changes that come
 * within a second of the last accepted one and delivers the accepted change after 300 ms.
 * stopWatching unregisters the observer and cancels any delivery still pending.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.music.youngradiopro.base.App;

public class MediaChangeWatcher {

    private static final long DEBOUNCE_INTERVAL_MS = 1000;

    public interface ChangeListener {
        void onChanged(String type);
    }

    private Context context;
    private Handler handler;
    private ContentObserver observer;
    private ChangeListener listener;
    private Runnable pendingNotify;
    /**
     * Time of the last accepted change in epoch milliseconds. Starting at zero lets the first
     * change through.
     */
    private long lastNotifyTime = 0;

    public MediaChangeWatcher(Context ctx) {
        context = App.getAppContext().getApplicationContext();
        // Uses the main looper, so both the observer callbacks and the listener deliveries run on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    private void postChange(String type) {
        try {
            long now = System.currentTimeMillis();
            // For changes at 0, 400 and 1200 ms, the one at 400 is dropped and the one at 1200 is
            // accepted, because only accepted changes reset lastNotifyTime.
            if (now - lastNotifyTime < DEBOUNCE_INTERVAL_MS) return;
            lastNotifyTime = now;

            // Cancels a delivery still waiting out its 300 ms delay, so only the latest one runs.
            if (pendingNotify != null) {
                handler.removeCallbacks(pendingNotify);
            }

            pendingNotify = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onChanged(type);
                }
            };

            handler.postDelayed(pendingNotify, 300L);
        } catch (Exception e) {
        }
    }

    private void registerObserver() {
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                try {
                    // Changes that arrive while App reports the app in the background are ignored
                    // and never replayed.
                    if (App.inBackground) return;
                    if (uri == null) return;
                    String s = uri.toString();
                    if (s.contains(ConfigHelper.decryptAes("", "")) || s.contains("images")) {
                        postChange(ConfigHelper.decryptAes("", ""));
                    }
                } catch (Exception e) {
                }
            }
        };

        try {
            // The true flag (notifyForDescendants) means changes to individual rows under these
            // URIs also arrive.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, observer);
        } catch (Exception e) {
        }
    }

    public void startWatchingSilently() {
        startWatching(type -> {});
    }

    /**
     * Each call registers a new observer and overwrites the field, so stopWatching must come first
     * or the older observer stays registered.
     */
    public void startWatching(ChangeListener l) {
        listener = l;
        registerObserver();
    }

    public void stopWatching() {
        try {
            if (observer != null && context != null) {
                try {
                    context.getContentResolver().unregisterContentObserver(observer);
                } catch (Exception e) {
                }
                observer = null;
            }

            if (pendingNotify != null && handler != null) {
                try {
                    handler.removeCallbacks(pendingNotify);
                } catch (Exception e) {
                }
                pendingNotify = null;
            }
        } catch (Exception e) {
        }
    }
}
