/*
 * The element is looked up through the controller when run() is called, and the result leads to
 * one of three outcomes: it is reported missing, reported as the wrong type, or started by a task
 * posted to the main thread. The posted task goes through TaskRunner.execute and sends errors to
 * TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.MainThreadExecutor
import io.bidmachine.util.TaskRunner

/** Looks up an element by id and starts it on the main thread if it has the expected type. */
internal class ElementLookupCoroutine(
    private val controller: AdController,
    private val id: String,
    private val kind: String,
    private val type: Class<*>,
    private val expectedName: String
) {
    fun run() {
        val found = controller.findElement(id)
        // A null result is reported with kind and id, and nothing is posted.
        if (found == null) {
            AdController.reportMissing(controller, kind, id)
        } else if (type.isInstance(found)) {
            if (type.isInstance(found)) {
                MainThreadExecutor.post(object : SafeTask {
                    override fun run() {
                        TaskRunner.execute(this)
                    }

                    override fun onError(throwable: Throwable?) {
                        TaskErrorHandler.handleError(this, throwable)
                    }

                    // found is captured when the task is posted, so start() acts on the element
                    // seen at lookup even if it runs later.
                    override fun onRun() {
                        (found as AdElement).start()
                    }
                })
            }
        } else {
            // Reached when an element exists but type.isInstance rejects it; expectedName goes
            // into the report.
            AdController.reportWrongType(controller, kind, id, expectedName)
        }
    }
}
