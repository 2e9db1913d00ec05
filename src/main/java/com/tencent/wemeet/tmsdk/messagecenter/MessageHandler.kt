/*
 * Base for the per-service handlers. It keeps at most one pending MethodCallback per callback type
 * in a concurrent map. Subclasses take that callback out with removeCallback when the matching
 * reply reaches handleMessage.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.TMErrorCode
import com.tencent.wemeet.tmsdk.callback.MethodCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import java.util.concurrent.ConcurrentHashMap

abstract class MessageHandler {
    private val callbacks = ConcurrentHashMap<Const.Callback, MethodCallback>()

    fun enqueueMethodCallback(callbackType: Const.Callback, callback: MethodCallback) {
        try {
            // A second registration while one is still pending is answered at once with
            // kTMSDKErrorDuplicatedCall and an empty Bundle, and the first callback stays
            // registered.
            if (callbacks.putIfAbsent(callbackType, callback) != null) {
                callback.onMethodCallback(TMErrorCode.kTMSDKErrorDuplicatedCall, "duplicate call error", Bundle())
                SDKLogUtils.warn { "duplicate callback is registered, j=$callbackType" }
                return
            }
        } catch (e: IllegalStateException) {
            SDKLogUtils.errorWithTrace(e)
        }
    }

    /**
     * Removing as it returns means each pending callback fires at most once, and the result is
     * null when none is pending.
     */
    fun removeCallback(callbackType: Const.Callback) = try {
        callbacks.remove(callbackType)
    } catch (e: IllegalStateException) {
        SDKLogUtils.errorWithTrace(e)
        null
    }

    abstract fun handleMessage(callback: Const.Callback, code: Int, message: String?, bundle: Bundle?)
}
