/*
 * Calls end() on a target that is only typed as Any. run() passes the task to TaskRunner.execute,
 * and onError hands it to TaskErrorHandler with the throwable.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.ElementEnd
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ElementEndTaskS(private val target: Any) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable?) {
        TaskErrorHandler.handleError(this, e)
    }

    /**
     * The cast throws ClassCastException unless the target implements ElementEnd.
     */
    override fun onRun() {
        (target as ElementEnd).end()
    }
}
