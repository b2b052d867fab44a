/*
 * Calls stop() on a target held as Any. run() hands the task to TaskRunner.execute, and onError
 * passes the task and the throwable to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ElementStopTaskM(private val target: Any) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable?) {
        TaskErrorHandler.handleError(this, e)
    }

    /**
     * The target must be an AdElement, or this cast throws ClassCastException.
     */
    override fun onRun() {
        (target as AdElement).stop()
    }
}
