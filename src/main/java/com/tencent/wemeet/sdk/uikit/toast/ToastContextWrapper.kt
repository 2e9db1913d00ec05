package com.tencent.wemeet.sdk.uikit.toast

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

/**
 * The context a toast's view is given, remembering the [toast] it belongs to and who to tell when
 * the window token of that toast has gone bad.
 */
class ToastContextWrapper(base: Context, val toast: Toast) : ContextWrapper(base) {
    var listener: FallbackToastListener? = null
        private set

    @JvmName("attachListener")
    fun setListener(listener: FallbackToastListener?) {
        this.listener = listener
    }

    /** Reports that [toast] could not be shown because its token was no longer valid. */
    fun onBadToken() {
        listener?.onFallback(toast)
    }
}

/** Told when a toast could not be shown and was dropped. */
interface FallbackToastListener {
    fun onFallback(toast: Toast?)
}
