/*
 * Coroutine exception handler bound to a UIWebViewActivity under the key the caller passes. Any
 * uncaught exception reaching it is printed and then reported to the remote view model as action 7
 * with result 1.
 */
package com.tencent.wemeet.components.webview.activity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineContext.Key<*>, private val activity: UIWebViewActivity) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        activity.getRemoteViewModel().handle(
            7,
            mapOf("result" to 1)
        )
    }
}
