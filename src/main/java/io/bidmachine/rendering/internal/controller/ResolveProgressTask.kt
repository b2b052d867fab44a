/*
 * SafeTask that reports progress to a resolved ProgressCallback. onRun forwards position, duration
 * and ratio unchanged, run goes through TaskRunner, and errors go to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.ProgressCallback
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ResolveProgressTask(
    private val target: Any,
    private val position: Long,
    private val duration: Long,
    private val ratio: Float
) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    /**
     * No check ties ratio to position divided by duration, so values such as 500, 1000 and 0.9 are
     * passed on as they are.
     */
    override fun onRun() {
        (target as ProgressCallback).onProgress(position, duration, ratio)
    }
}
