/*
 * Each invocation reads model.groups() again and builds a new StateGroupControllerImpl from it, so
 * no controller instance is shared between calls.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.model.AdModel
import state.groups.StateGroupControllerImpl

internal class ModelTrackerFactory(private val model: AdModel) :
    (() -> StateGroupControllerImpl) {

    override fun invoke(): StateGroupControllerImpl {
        return StateGroupControllerImpl(model.groups())
    }
}
