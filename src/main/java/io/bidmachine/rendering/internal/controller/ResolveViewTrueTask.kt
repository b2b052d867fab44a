/*
 * Counterpart of ResolveViewTask that calls Controller.applyView with nextState true and a
 * ViewStateOnTask listener for the cast RenderView. It runs through TaskRunner, and errors go to
 * TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.RenderView
import io.bidmachine.util.TaskRunner

internal class ResolveViewTrueTask(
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
        // hasFlag is true for any non-null flag, whatever its value, so 0 counts the same as 1.
        Controller.applyView(
            controller = controller,
            view = view,
            nextState = true,
            hasFlag = flag !== null,
            listener = ViewStateOnTask(view)
        )
    }
}
