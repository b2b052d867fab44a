/*
 * Captures an ad and its PrivacySheetParams so that FullscreenAd.showPrivacySheet can run later as
 * a Runnable SafeTask. run delegates to TaskRunner.runSafely instead of calling onRun directly,
 * and onRun passes both captured values to the static method. onError reports any throwable, with
 * this task, to TaskErrorHandler.
 */
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.internal.SafeTask;
import io.bidmachine.rendering.internal.TaskErrorHandler;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.util.TaskRunner;

public final class ShowPrivacySheetTask implements SafeTask {

    public final FullscreenAd controller;
    public final PrivacySheetParams params;

    @Override
    public void onError(Throwable th) {
        TaskErrorHandler.handleError(this, th);
    }

    @Override
    public final void onRun() {
        FullscreenAd.showPrivacySheet(this.controller, this.params);
    }

    public ShowPrivacySheetTask(FullscreenAd fullscreenAd, PrivacySheetParams privacySheetParams) {
        this.controller = fullscreenAd;
        this.params = privacySheetParams;
    }

    @Override
    public void run() {
        TaskRunner.runSafely(this);
    }
}
