/*
 * Calls end() on a target held as Any. run() hands the task to TaskRunner.execute, and onError
 * passes the task and the throwable to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.ElementEnd
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ElementEndTaskP(private val target: Any) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable?) {
        TaskErrorHandler.handleError(this, e)
    }

    /**
     * The target must implement ElementEnd, or this cast throws ClassCastException.
     */
    override fun onRun() {
        (target as ElementEnd).end()
    }
}
