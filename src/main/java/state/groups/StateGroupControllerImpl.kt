/*
 * Tracks which named state groups are active, starting from the initial list. Space-separated
 * tokens change the set: a leading & adds a group and ! removes one. Every read and write locks
 * the same set, and the group named default always counts as active and is never removed.
 */
package state.groups

private const val DEFAULT_STATE_GROUP = "default"

class StateGroupControllerImpl(
    private val initial: List<String>
) : StateGroupController {

    /**
     * Example: "&a !b  c" adds a and drops b, skips the blank token from the double space, and
     * ignores c, which has no prefix.
     */
    override fun updateGroups(stateGroups: String) {
        synchronized(activeGroups) {
            stateGroups.split(" ")
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .forEach { applyToken(it) }
        }
    }

    fun isGroupActive(stateGroup: String): Boolean =
        synchronized(activeGroups) {
            stateGroup == DEFAULT_STATE_GROUP || activeGroups.contains(stateGroup)
        }

    // True when the list is empty or at least one of its groups is active.
    override fun containsAllGroups(stateGroups: List<String>): Boolean {
        return synchronized(activeGroups) {
            if (stateGroups.isEmpty()) {
                true
            } else {
                // isGroupActive locks activeGroups again, but JVM monitors are reentrant, so the
                // nested lock does not block.
                stateGroups.any { isGroupActive(it) }
            }
        }
    }

    private fun applyToken(token: String) {
        when {
            token.startsWith("&") -> addGroup(token.substring(1))
            token.startsWith("!") -> removeGroup(token.substring(1))
        }
    }

    private fun addGroup(groupName: String) {
        if (!activeGroups.contains(groupName)) {
            activeGroups.add(groupName)
        }
    }

    private fun removeGroup(groupName: String) {
        if (groupName != DEFAULT_STATE_GROUP) {
            activeGroups.remove(groupName)
        }
    }

    private val activeGroups = HashSet(initial)
}
