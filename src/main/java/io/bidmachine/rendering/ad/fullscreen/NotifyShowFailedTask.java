/*
 * Carries an ad and a LoadError so that FullscreenAd.notifyShowFailed can run later as a Runnable
 * SafeTask. run delegates to TaskRunner.runSafely, and onRun passes both captured values to the
 * static method. onError forwards any throwable, with this task, to TaskErrorHandler.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.internal.SafeTask;
import io.bidmachine.rendering.internal.TaskErrorHandler;
import io.bidmachine.rendering.model.LoadError;
import io.bidmachine.util.TaskRunner;

public final class NotifyShowFailedTask implements SafeTask {

    public final FullscreenAd controller;
    public final LoadError model;

    @Override
    public void onError(Throwable th) {
        TaskErrorHandler.handleError(this, th);
    }

    @Override
    public final void onRun() {
        FullscreenAd.notifyShowFailed(this.controller, this.model);
    }

    public NotifyShowFailedTask(FullscreenAd fullscreenAd, LoadError loadError) {
        this.controller = fullscreenAd;
        this.model = loadError;
    }

    @Override
    public void run() {
        TaskRunner.runSafely(this);
    }
}
