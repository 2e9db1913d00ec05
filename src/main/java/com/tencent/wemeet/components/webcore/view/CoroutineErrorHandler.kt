/*
 * Coroutine exception handler bound to a browser view. Any uncaught exception is printed and
 * reported to the view model as event 7 with result 1, the same report BoardPermissionListener
 * sends on denial.
 */
package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineContext.Key<*>,private val browserView: CommonBrowserView) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        browserView.getViewModel().handle(7,Variant.ofMap("result" to 1))
    }
}
