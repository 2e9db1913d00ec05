package com.syvonix.lib.applet.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs work on a timer thread of its own.
 */
object ScheduleUtils {

    /**
     * Runs [task] after [initialDelay] ms and then every [period] ms; the task gets the tick count
     * (from 0) and the executor, which it may shut down to stop the ticks.
     */
    fun runPeriodically(
        task: (Long, ScheduledExecutorService) -> Unit,
        initialDelay: Long,
        period: Long
    ): ScheduledExecutorService {
        val executor = Executors.newSingleThreadScheduledExecutor()
        var tick = 0L
        executor.scheduleAtFixedRate({ task(tick++, executor) }, initialDelay, period, TimeUnit.MILLISECONDS)
        return executor
    }
}
