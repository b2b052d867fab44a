/*
 * Error consumer for resolveViaStream's Rx chain: it restores the item URL saved before the
 * rewrite, reports the error with source code 2, and then schedules ErrorRunnable on the UI thread
 * to start the page chain.
 */
package com.music.youngradiopro.newplayer.player.playback;

import androidx.annotation.NonNull;

import com.music.youngradiopro.util.DownloadManager2;

import analytics.ThreadUtils;

import io.reactivex.functions.Consumer;

class ErrorHandler implements Consumer<Throwable> {
    final DeferredMediaSource outer;
    final String url;
    final PlaybackCallback callback;

    ErrorHandler(final DeferredMediaSource outer, final String url, final PlaybackCallback callback) {
        this.outer = outer;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void accept(@NonNull final Throwable error) throws Exception {
        outer.item.url = url;
        outer.reportStats(DownloadManager2.getInstance().stripExtension(outer.item.getId()), error.getMessage(), 2);
        ThreadUtils.runOnUiThread(new ErrorRunnable(this));
    }
}
