/*
 * UI-thread step of ResolveErrorHandler; it passes the handler's callback to postLoad on the
 * owning source.
 */
package com.music.youngradiopro.newplayer.player.playback;

class ResolveErrorRunnable implements Runnable {
    final ResolveErrorHandler owner;

    ResolveErrorRunnable(final ResolveErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResolveErrorHandler h = owner;
        h.outer.postLoad(h.callback);
    }
}
