/*
 * Runs one ad element's execute step as a task-manager task; any Throwable it throws, errors
 * included, is logged through RenderingLog rather than propagated.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.RenderingLog
import io.bidmachine.rendering.utils.taskmanager.TaskBase

internal class AdElementRunTask(private val adElement: AdElement) : TaskBase() {
    override fun execute() {
        try {
            adElement.execute()
        } catch (throwable: Throwable) {
            RenderingLog.logError(throwable)
        }
    }
}
