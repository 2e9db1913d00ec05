/*
 * Coroutine exception handler for saving an image: when a coroutine running under it fails, it
 * prints the stack trace and shows a save-failed toast.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key, so this element replaces any element with the same key when the
 * contexts are combined.
 */
class SaveImageErrorHandler(key: CoroutineContext.Key<*>, private val view: InMeetingCooperationView) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // The toast is built on the application context from AppContextHolder, while the message
        // text is read through the cooperation view's own context.
        WmToast.makeText(
            AppContextHolder.instance.getContext(),
            WmToast.getDefaultType(),
            view.context.getString(R.string.wm_cooperation_save_img_fail),
            0
        ).show()
    }
}
