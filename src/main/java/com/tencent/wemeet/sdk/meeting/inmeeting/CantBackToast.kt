/*
 * Instances compare equal, hash alike and print alike by priority alone, so two toasts with the
 * same priority count as the same key.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

class CantBackToast(val priority: Int) {

    val text: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CantBackToast) return false

        return priority == other.priority
    }

    override fun hashCode(): Int {
        return priority.hashCode()
    }

    override fun toString(): String {
        return "CantBackToast(priority=$priority)"
    }


}
