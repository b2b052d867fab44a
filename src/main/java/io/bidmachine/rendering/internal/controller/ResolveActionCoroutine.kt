/*
 * Finds the object stored under key in the controller and, when it is an instance of type,
 * dispatches a ResolveActionTask for it through TaskDispatcher.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.TaskDispatcher

internal fun resolveActionCoroutine(
    controller: Controller,
    key: String,
    label: String,
    type: Class<*>,
    typeName: String
) {
    val target = controller.find(key)
    when {
        // A missing key and a value of the wrong class are each reported, and in both cases
        // nothing is dispatched.
        target === null -> {
            Controller.reportMissing(controller, label, key)
        }
        !type.isInstance(target) -> {
            Controller.reportTypeMismatch(controller, label, key, typeName)
        }
        type.isInstance(target) -> TaskDispatcher.dispatch(ResolveActionTask(target))
    }
}
