/*
 * SafeTask that sets flag on a resolved RenderView in onRun. Execution goes through TaskRunner and
 * errors go through TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.RenderView
import io.bidmachine.util.TaskRunner

/**
 * target arrives typed as Any and is cast to RenderView only when onRun executes.
 */
internal class ResolveFlagTask(
    private val target: Any,
    private val flag: Boolean
) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    override fun onRun() {
        (target as RenderView).setFlag(flag)
    }
}
