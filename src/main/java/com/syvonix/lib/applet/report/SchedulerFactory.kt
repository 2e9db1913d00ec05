/*
 * Each call creates a new scheduled executor with one core thread, and the caller is responsible
 * for shutting it down.
 */
package com.syvonix.lib.applet.report

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object SchedulerFactory : () -> ScheduledExecutorService {
    override fun invoke(): ScheduledExecutorService =
        Executors.newScheduledThreadPool(1)
}
