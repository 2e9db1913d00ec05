/*
 * Runs submitted functions on one shared pool of twice the processor count, wrapping each in
 * FunctionCallable so its Future carries the result.
 */
package com.syvonix.lib.applet.modules.ext

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object AsyncExecutor2 {
    private var executor: ExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    fun <T> submit(function: () -> T): Future<T> {
        return executor.submit(FunctionCallable(function))
    }

}
