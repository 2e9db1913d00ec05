/*
 * Handles coroutine failures for a translucent full-screen container: it prints the stack trace,
 * then sends the container's view model action 7 with a result of 1.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class TranslucentFullScreenErrorHandler(
    key: CoroutineContext.Key<*>,
    private val container: TranslucentFullScreenContainer
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
        // run makes the container the receiver, so getViewModel resolves against the container's
        // view model.
        container.run {
            getViewModel().handle(
                7,
                Variant.ofMap(mapOf("result" to 1))
            )
        }
    }
}
