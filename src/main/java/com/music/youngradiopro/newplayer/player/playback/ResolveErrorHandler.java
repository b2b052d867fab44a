/*
 * Error consumer for resolveViaStreamAlt: it restores the saved item URL and, unlike ErrorHandler,
 * reports nothing before scheduling ResolveErrorRunnable on the UI thread to start the page chain.
 */
package com.music.youngradiopro.newplayer.player.playback;

import androidx.annotation.NonNull;

import analytics.ThreadUtils;

import io.reactivex.functions.Consumer;

class ResolveErrorHandler implements Consumer<Throwable> {
    final DeferredMediaSource outer;
    final String url;
    final PlaybackCallback callback;

    ResolveErrorHandler(final DeferredMediaSource outer, final String url, final PlaybackCallback callback) {
        this.outer = outer;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void accept(@NonNull final Throwable error) throws Exception {
        outer.item.url = url;
        ThreadUtils.runOnUiThread(new ResolveErrorRunnable(this));
    }
}
