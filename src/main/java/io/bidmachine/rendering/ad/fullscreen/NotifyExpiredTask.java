/*
 * Defers a FullscreenAd.notifyExpired call as a Runnable SafeTask. run delegates to
 * TaskRunner.runSafely, onRun calls the static notifier with the captured ad, and onError hands
 * any throwable to TaskErrorHandler.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.internal.SafeTask;
import io.bidmachine.rendering.internal.TaskErrorHandler;
import io.bidmachine.util.TaskRunner;

public final class NotifyExpiredTask implements SafeTask {

    public final FullscreenAd controller;

    @Override
    public void onError(Throwable th) {
        TaskErrorHandler.handleError(this, th);
    }

    @Override
    public final void onRun() {
        FullscreenAd.notifyExpired(this.controller);
    }

    public NotifyExpiredTask(FullscreenAd fullscreenAd) {
        this.controller = fullscreenAd;
    }

    @Override
    public void run() {
        TaskRunner.runSafely(this);
    }
}
