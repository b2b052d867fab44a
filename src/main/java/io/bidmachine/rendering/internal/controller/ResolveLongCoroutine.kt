/*
 * Finds key in the controller and dispatches a ResolveLongTask that carries time when the found
 * object is an instance of type. Otherwise the missing entry or the type mismatch is reported.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.TaskDispatcher

internal fun resolveLongCoroutine(
    controller: Controller,
    key: String,
    label: String,
    type: Class<*>,
    typeName: String,
    time: Long
) {
    val target = controller.find(key)
    when {
        target === null -> {
            Controller.reportMissing(controller, label, key)
        }
        !type.isInstance(target) -> {
            Controller.reportTypeMismatch(controller, label, key, typeName)
        }
        type.isInstance(target) -> TaskDispatcher.dispatch(ResolveLongTask(target, time))
    }
}
