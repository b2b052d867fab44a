/*
 * Packages a FullscreenAd.notifyShown call as a Runnable SafeTask. run goes through
 * TaskRunner.runSafely, onRun notifies the captured ad, and onError passes the throwable and this
 * task to TaskErrorHandler.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.internal.SafeTask;
import io.bidmachine.rendering.internal.TaskErrorHandler;
import io.bidmachine.util.TaskRunner;

public final class NotifyShownTask implements SafeTask {

    public final FullscreenAd controller;

    @Override
    public void onError(Throwable th) {
        TaskErrorHandler.handleError(this, th);
    }

    @Override
    public final void onRun() {
        FullscreenAd.notifyShown(this.controller);
    }

    public NotifyShownTask(FullscreenAd fullscreenAd) {
        this.controller = fullscreenAd;
    }

    @Override
    public void run() {
        TaskRunner.runSafely(this);
    }
}
