/*
 * The element is resolved through the controller when run() is called. A null result is reported
 * as missing, and an element that fails the type check is reported with expectedName. Otherwise a
 * main-thread task is posted that delivers the string. That task runs through TaskRunner.execute,
 * and its errors go to TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.StringReceiver
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.rendering.utils.MainThreadExecutor
import io.bidmachine.util.TaskRunner

/** Looks up an element by id and passes it a string on the main thread if it has the expected type. */
internal class ElementLookupStringCoroutine(
    private val controller: AdController,
    private val id: String,
    private val kind: String,
    private val type: Class<*>,
    private val expectedName: String,
    private val value: String
) {
    fun run() {
        val found = controller.findElement(id)
        // When no element matches the id, only the missing report is made and nothing is posted.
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

                    // found and value are captured when the task is posted, so accept receives the
                    // string given at construction, even if it runs later.
                    override fun onRun() {
                        (found as StringReceiver).accept(value)
                    }
                })
            }
        } else {
            // The element exists but fails type.isInstance; expectedName is added to the report.
            AdController.reportWrongType(controller, kind, id, expectedName)
        }
    }
}
