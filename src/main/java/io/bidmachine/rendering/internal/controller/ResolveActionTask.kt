/*
 * SafeTask that completes a resolved target. run passes it to TaskRunner, errors go to
 * TaskErrorHandler, and onRun calls complete on the target as a CompletionCallback.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.CompletionCallback
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ResolveActionTask(private val target: Any) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    override fun onRun() {
        (target as CompletionCallback).complete()
    }
}
