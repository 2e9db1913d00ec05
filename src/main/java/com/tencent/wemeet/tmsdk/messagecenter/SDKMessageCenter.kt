/*
 * Singleton IPC callback stub. It turns incoming ordinal indices into Const enums and posts each
 * event to the MessageHandler registered for its service type, on the main looper. Handlers must
 * be registered before events arrive; otherwise those events are only logged as unhandled.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IRemoteCallback
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

object SDKMessageCenter : IRemoteCallback.IRemoteCallbackStub() {

    /**
     * One handler per service type; registering the same type again replaces the earlier handler.
     */
    private val handlers = mutableMapOf<Const.ServiceType, MessageHandler>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun registerHandler(type: Const.ServiceType, serviceHandler: MessageHandler) {
        handlers[type] = serviceHandler
    }

    override fun onCallback(serviceIndex: Int, callbackIndex: Int, code: Int, message: String?, bundle: Bundle?) {
        // The indices are enum ordinals, so index 0 maps to the first declared constant, and an
        // index past the end throws ArrayIndexOutOfBoundsException before anything is posted.
        callback(Const.ServiceType.values()[serviceIndex], Const.Callback.values()[callbackIndex], code, message, bundle)
    }

    fun callback(type: Const.ServiceType, callback: Const.Callback, code: Int, message: String?, bundle: Bundle?) {
        SDKLogUtils.info { "callback: type=$type, callback=$callback, code=$code, message=$message, bundle=$bundle" }
        // Handlers are always invoked on the main thread
        mainHandler.post {
            // The handler lookup runs inside the posted runnable, so a handler registered after
            // callback() but before the post executes still receives the event.
            handlers[type]?.handleMessage(callback, code, message, bundle) ?: SDKLogUtils.warn { "no message handler registered for type=$type" }
        }
    }
}
