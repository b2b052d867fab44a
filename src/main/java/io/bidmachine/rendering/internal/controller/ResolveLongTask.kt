/*
 * SafeTask that passes time to a resolved target through TimeCallback.onTime. It is run by
 * TaskRunner, and failures are handed to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.internal.TimeCallback
import io.bidmachine.util.TaskRunner

internal class ResolveLongTask(
    private val target: Any,
    private val time: Long
) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    /**
     * The target is cast to TimeCallback here, not when it is constructed.
     */
    override fun onRun() {
        (target as TimeCallback).onTime(time)
    }
}
