/*
 * Wraps one FullscreenAd.applyAdModel call as a SafeTask so it can be posted as a Runnable. run
 * passes the task to TaskRunner.runSafely, and onRun applies the stored AdModel to the stored ad.
 * onError sends any throwable, together with this task, to TaskErrorHandler.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.internal.SafeTask;
import io.bidmachine.rendering.internal.TaskErrorHandler;
import io.bidmachine.rendering.model.AdModel;
import io.bidmachine.util.TaskRunner;

public final class ApplyAdModelTask implements SafeTask {

    public final FullscreenAd controller;
    public final AdModel action;

    @Override
    public void onError(Throwable th) {
        TaskErrorHandler.handleError(this, th);
    }

    @Override
    public final void onRun() {
        FullscreenAd.applyAdModel(this.controller, this.action);
    }

    public ApplyAdModelTask(FullscreenAd fullscreenAd, AdModel adModel) {
        this.controller = fullscreenAd;
        this.action = adModel;
    }

    @Override
    public void run() {
        TaskRunner.runSafely(this);
    }
}
