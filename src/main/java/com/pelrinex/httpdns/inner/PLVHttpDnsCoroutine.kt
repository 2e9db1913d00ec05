/*
 * Supplies a process-wide coroutine scope for background I/O, whose uncaught exceptions are
 * printed rather than rethrown.
 */
package com.pelrinex.httpdns.inner

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object PLVHttpDnsCoroutine {

    val exceptionHandler: CoroutineExceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * SupervisorJob lets one failing child fail alone, so its siblings and later launches in this
     * scope keep running.
     */
    val ioScope = CoroutineScope( Dispatchers.IO + SupervisorJob() + exceptionHandler)
}
