/*
 * Rethrows each throwable unchanged; ExceptionHandlerHolder starts with this handler.
 */
package com.tencent.wemeet.sdk.module

class RethrowingExceptionHandler: ExceptionHandlerHolder.ExceptionHandler {
    override fun handle(throwable: Throwable) {
        throw throwable
    }
}
