/*
 * Wraps a callback as a java.util.TimerTask that carries an id, a code and its timing, and passes
 * itself to the callback each time it runs.
 */
package com.syvonix.lib.applet.service.j2v8.scheduler

import java.util.TimerTask

/**
 * @param delayMillis millisecond
 * @param periodMillis interval(ms)
 */
internal class ScheduledTask(
    val taskId: Int,
    val code: Int,
    val delayMillis: Long,
    val periodMillis: Long,
    private val action: (task: ScheduledTask) -> Unit
) : TimerTask() {

    override fun run() {
        action.invoke(this)
    }
}
