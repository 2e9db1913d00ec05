/*
 * A Handler that passes messages to a Callback held only weakly, so the handler does not keep the
 * callback alive. Once the callback is collected, or if none was given, messages are silently
 * dropped.
 */
package com.tencent.wemeet.sdk.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 通过弱引用持有回调的 Handler
 */
class WeakCallbackHandler(looper: Looper) : Handler(looper) {

    private var listenerRef: WeakReference<Callback>? = null

    constructor(looper: Looper, cb: Callback):this(looper) {
        this.listenerRef = WeakReference(cb)
    }

    override fun handleMessage(msg: Message) {
        val callback = listenerRef?.get()
        if (callback != null) {
            callback.handleMessage(msg)
        }
    }

    override fun toString(): String {
        return "WH${listenerRef?.get()}"
    }
}
