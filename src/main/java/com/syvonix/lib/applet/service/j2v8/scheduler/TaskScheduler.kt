/*
 * Keeps ScheduledTask objects in a SparseArray keyed by taskId and runs them on one lazily created
 * java.util.Timer, either repeating at a fixed rate or once. Each task is registered before it is
 * scheduled, so a schedule call that fails still leaves its entry in the array.
 */
package com.syvonix.lib.applet.service.j2v8.scheduler

import android.util.SparseArray

import java.util.Timer

internal class TaskScheduler {

    private val timerLazy = lazy { Timer() }
    private val timerTasksLazy = lazy { SparseArray<ScheduledTask>() }

    val timer by timerLazy
    val timerTasks by timerTasksLazy

    fun scheduleAtFixedRate(task: ScheduledTask) {
        timerTasks.put(task.taskId, task)

        try {
            timer.scheduleAtFixedRate(task, task.delayMillis, task.periodMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scheduleOnce(task: ScheduledTask) {
        timerTasks.put(task.taskId, task)

        try {
            timer.schedule(task, task.delayMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelTask(id: Int) {
        timerTasks.get(id)?.cancel()
        timerTasks.remove(id)
    }

    fun cancelAll() {
        // Timer.cancel drops every pending task, and the Timer takes no new ones after that. Later
        // schedule calls throw IllegalStateException, and the catch blocks above print it.
        timer.cancel()
        timerTasks.clear()
    }

}
