/*
 * Handles uncaught coroutine exceptions for a web view container: it prints the stack trace, then
 * sends command 7 with result 1 to the container's view model.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class WebViewExceptionHandler (
    key: CoroutineContext.Key<*>,
    private val container: WebViewMainCommonContainer): AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        container.getViewModel().handle(7, Variant.CREATOR.ofMap(mapOf("result" to 1)));
    }
}
