/*
 * Applies a resolved RenderView through Controller.applyView with nextState false, passing a
 * ViewStateOffTask for the same view as listener. Execution goes through TaskRunner and errors
 * through TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.RenderView
import io.bidmachine.util.TaskRunner

internal class ResolveViewTask(
    private val target: Any,
    private val controller: Controller,
    private val flag: Int?
) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    override fun onRun() {
        val view = target as RenderView
        // Only whether flag is null reaches applyView: flag 0 and flag 5 both give hasFlag true,
        // and null gives false.
        Controller.applyView(
            controller = controller,
            view = view,
            nextState = false,
            hasFlag = flag !== null,
            listener = ViewStateOffTask(view)
        )
    }
}
