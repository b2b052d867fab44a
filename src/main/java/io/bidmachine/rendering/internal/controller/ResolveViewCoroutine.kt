/*
 * Finds key in the controller and, for a value of the given type, dispatches a ResolveViewTask
 * bound to owner and flag. A missing key or a type mismatch is reported instead.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.TaskDispatcher

internal fun resolveViewCoroutine(
    controller: Controller,
    key: String,
    label: String,
    type: Class<*>,
    typeName: String,
    owner: Controller,
    flag: Int?
) {
    val target = controller.find(key)
    when {
        target === null -> {
            Controller.reportMissing(controller, label, key)
        }
        !type.isInstance(target) -> {
            Controller.reportTypeMismatch(controller, label, key, typeName)
        }
        type.isInstance(target) -> TaskDispatcher.dispatch(ResolveViewTask(target, owner, flag))
    }
}
