/*
 * Holds a close code and reason as a value; equality and hash cover both fields, so two instances
 * with the same code and reason compare equal.
 */
package com.syvonix.lib.applet.api.socket

class CloseInfo(
    val code: Int,
    val reason: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseInfo) return false

        if (code != other.code) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClosedBean(code=$code, reason=$reason)"

    }
}
