/*
 * Carries an SLF4J MDC snapshot into coroutines. Whenever the coroutine resumes on a thread, the
 * thread's current map is saved and the snapshot is installed. On suspension, the saved map is put
 * back.
 */
package logging.mdc

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.slf4j.MDC

class MdcContextElement(
    val mdc: Map<String, String>? = MDC.getCopyOfContextMap()
) : AbstractCoroutineContextElement(Key), ThreadContextElement<Map<String, String>?> {

    companion object Key : CoroutineContext.Key<MdcContextElement>

    override fun updateThreadContext(context: CoroutineContext): Map<String, String>? {
        val result = MDC.getCopyOfContextMap()
        applyMdc(mdc)
        return result
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: Map<String, String>?) {
        applyMdc(oldState)
    }

    private fun applyMdc(map: Map<String, String>?) {
        // A null map clears the thread's MDC rather than setting one.
        map?.let { MDC.setContextMap(it) } ?: MDC.clear()
    }
}
