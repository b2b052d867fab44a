/*
 * Delivers an optional Int to a resolved target by calling accept on it as an IntCallback. run
 * goes through TaskRunner and errors through TaskErrorHandler.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.IntCallback
import io.bidmachine.rendering.internal.SafeTask
import io.bidmachine.rendering.internal.TaskErrorHandler
import io.bidmachine.util.TaskRunner

internal class ResolveIntTask(
    private val target: Any,
    private val amount: Int?
) : SafeTask {
    override fun run() {
        TaskRunner.execute(this)
    }

    override fun onError(e: Throwable) {
        TaskErrorHandler.handle(this, e)
    }

    /**
     * A null amount reaches accept unchanged.
     */
    override fun onRun() {
        (target as IntCallback).accept(amount)
    }
}
