/*
 * The element is resolved through the controller when run() is called. A null result is reported
 * as missing, an element that fails the type check is reported with expectedName, and an element
 * that passes gets a main-thread task that hands it the integer. The task runs through
 * TaskRunner.execute, and its errors go to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.IntegerReceiver
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.MainThreadExecutor
import io.bidmachine.util.TaskRunner

/** Looks up an element by id and passes it an integer on the main thread if it has the expected type. */
internal class ElementLookupIntegerCoroutine(
    private val controller: AdController,
    private val id: String,
    private val kind: String,
    private val type: Class<*>,
    private val expectedName: String,
    private val value: Int?
) {
    fun run() {
        val found = controller.findElement(id)
        // When nothing matches the id, only the missing report is made and nothing is posted.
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

                    // value is Int?, so a null passes to accept unchanged; found and value are
                    // captured when the task is posted.
                    override fun onRun() {
                        (found as IntegerReceiver).accept(value)
                    }
                })
            }
        } else {
            // The element exists but is not an instance of type; expectedName is added to the
            // report.
            AdController.reportWrongType(controller, kind, id, expectedName)
        }
    }
}
