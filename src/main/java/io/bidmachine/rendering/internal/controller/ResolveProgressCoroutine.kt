/*
 * Resolves key in the controller and, when the value is an instance of type, dispatches a
 * ResolveProgressTask with position, duration and ratio.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.TaskDispatcher

internal fun resolveProgressCoroutine(
    controller: Controller,
    key: String,
    label: String,
    type: Class<*>,
    typeName: String,
    position: Long,
    duration: Long,
    ratio: Float
) {
    val target = controller.find(key)
    when {
        target === null -> {
            Controller.reportMissing(controller, label, key)
        }
        !type.isInstance(target) -> {
            Controller.reportTypeMismatch(controller, label, key, typeName)
        }
        // ratio is forwarded as given and is not derived here from position and duration.
        type.isInstance(target) -> TaskDispatcher.dispatch(ResolveProgressTask(target, position, duration, ratio))
    }
}
