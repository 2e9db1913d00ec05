/*
 * Private singleton usable as a no-argument function; invoking it delegates to createReceiver,
 * which builds a new KeyboardResultReceiver on each call.
 */
package com.tencent.wemeet.sdk.util

/**
 * 创建 KeyboardResultReceiver
 */
private object KeyboardResultReceiverFactory : () -> KeyboardHelper.KeyboardResultReceiver {
    fun createReceiver(): KeyboardHelper.KeyboardResultReceiver {
        return KeyboardHelper.KeyboardResultReceiver()
    }

    override fun invoke(): KeyboardHelper.KeyboardResultReceiver {
        return createReceiver()
    }
}
