package com.syvonix.lib.applet.utils

/**
 * What a background block of [AsyncTasks] can ask about the task it runs in.
 */
interface AsyncScope {
    /** True once the task was cancelled; a long block may stop early. */
    fun isCancelled(): Boolean
}
