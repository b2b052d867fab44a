/*
 * UI-thread step of ErrorHandler; it calls postLoad on the owning source with the handler's
 * callback.
 */
package com.music.youngradiopro.newplayer.player.playback;

class ErrorRunnable implements Runnable {
    final ErrorHandler owner;

    ErrorRunnable(final ErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ErrorHandler h = owner;
        h.outer.postLoad(h.callback);
    }
}
