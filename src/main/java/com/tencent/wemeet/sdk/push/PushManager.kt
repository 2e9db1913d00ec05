package com.tencent.wemeet.sdk.push

import android.content.Context
import com.tencent.wemeet.sdk.push.handler.PushMessageHandler

object PushManager {

    /**
     * Fixed at construction, so getPushListener always returns the no-op listener.
     */
    internal val pushListener: PushListener = NoOpPushListener

    fun getPushListener(): PushListener {
        return pushListener
    }

    /**
     * The handler push messages are given to while push is turned on (by the config switch);
     * null while it is off.
     */
    @Volatile
    var messageHandler: PushMessageHandler? = null
        private set

    fun register(context: Context, handler: PushMessageHandler) {
        messageHandler = handler
    }

    fun unregister(context: Context) {
        messageHandler = null
    }

}
