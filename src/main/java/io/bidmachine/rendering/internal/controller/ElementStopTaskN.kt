/*
 * Calls stop() on a target typed only as Any. The task submits itself through TaskRunner.execute,
 * and onError reports it with the throwable to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ElementStopTaskN(private val target: Any) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable?) {
        TaskErrorHandler.handleError(this, e)
    }

    /**
     * The cast throws ClassCastException unless the target is an AdElement.
     */
    override fun onRun() {
        (target as AdElement).stop()
    }
}
