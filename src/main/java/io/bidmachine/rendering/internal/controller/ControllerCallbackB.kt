/*
 * Holds a target object and, when the SafeTask runs through TaskRunner, performs it as an Action.
 * Any Throwable passed to onError is forwarded to TaskErrorHandler with this task.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Action
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ControllerCallbackB(private val target: Any) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    /**
     * The target must implement Action, or this cast fails.
     */
    override fun onRun() {
        (target as Action).perform()
    }
}
