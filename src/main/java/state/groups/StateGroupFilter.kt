/*
 * a returns true only when params is non-empty and none of its string forms is an active group; a
 * null element becomes the string "null".
 */
package state.groups

import io.bidmachine.rendering.internal.event.e_2

class StateGroupFilter(
    private val stateGroupController: StateGroupController
) : e_2 {
    override fun a(params: List<*>): Boolean {
        if (params.isEmpty()) {
            return false
        } else {
            val groupsStrings = ArrayList<String>(params.size)
            for (group in params) {
                groupsStrings.add(group.toString())
            }
            return !stateGroupController.containsAllGroups(groupsStrings)
        }
    }

}
