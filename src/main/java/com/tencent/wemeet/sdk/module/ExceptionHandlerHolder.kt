/*
 * Holds one process-wide exception handler that can be replaced; its initial value rethrows
 * whatever it is given.
 */
package com.tencent.wemeet.sdk.module

object ExceptionHandlerHolder {
    interface ExceptionHandler {
        fun handle(throwable: Throwable)
    }

    @Volatile
    internal var handler: ExceptionHandler = RethrowingExceptionHandler()

    fun getHandler(): ExceptionHandler {
        return handler
    }
}
