/*
 * Looks up key in the controller and, if the value matches type, dispatches a ResolveIntTask with
 * amount. A missing key or a type mismatch is reported instead.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.TaskDispatcher

internal fun resolveIntCoroutine(
    controller: Controller,
    key: String,
    label: String,
    type: Class<*>,
    typeName: String,
    amount: Int?
) {
    val target = controller.find(key)
    when {
        target === null -> {
            Controller.reportMissing(controller, label, key)
        }
        !type.isInstance(target) -> {
            Controller.reportTypeMismatch(controller, label, key, typeName)
        }
        // amount is passed on as given, including null.
        type.isInstance(target) -> TaskDispatcher.dispatch(ResolveIntTask(target, amount))
    }
}
