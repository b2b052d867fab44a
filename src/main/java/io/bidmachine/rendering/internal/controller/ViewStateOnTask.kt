/*
 * SafeTask that shows its RenderView by calling setVisible(true) in onRun. It is executed through
 * TaskRunner, and errors are forwarded to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.RenderView
import io.bidmachine.util.TaskRunner

internal class ViewStateOnTask(private val view: RenderView) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    override fun onRun() {
        view.setVisible(true)
    }
}
