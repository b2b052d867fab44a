/*
 * Listens for a flag on behalf of a Controller. execute, handleError and test delegate to
 * ExecuteHelper, ListenerErrorHelper and ListenerHelper with this listener, while onFlagChanged
 * refreshes the controller's current state.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.FlagListener
import io.bidmachine.rendering.internal.ListenerErrorHelper
import io.bidmachine.util.ExecuteHelper
import io.bidmachine.util.ListenerHelper

internal class ControllerFlagListener internal constructor(private val controller: Controller) : FlagListener {
    override fun execute(value: Boolean) {
        ExecuteHelper.execute(this, value)
    }

    override fun handleError(e: Throwable) {
        ListenerErrorHelper.handleError(this, e)
    }

    override fun test(testWith: Boolean): Boolean {
        return ListenerHelper.test(this, testWith)
    }

    /**
     * newValue is not read, so any change leads to a refresh. Nothing happens when currentState()
     * returns null.
     */
    override fun onFlagChanged(newValue: Boolean) {
        controller.currentState()?.refresh()
    }
}
