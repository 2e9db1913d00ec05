/*
 * Coroutine exception handler that logs any uncaught exception at level 3, passing the throwable
 * with no message. LastExitTask builds it with CoroutineExceptionHandler.Key so that coroutines
 * find it under the handler key.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 打印协程异常日志
 *
 */
class LogExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, null, exception, "unknown_file", "unknown_method", 0)
    }
}
