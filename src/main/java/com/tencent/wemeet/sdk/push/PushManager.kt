package com.tencent.wemeet.sdk.push

object PushManager {

    /**
     * Fixed at construction, so getPushListener always returns the no-op listener.
     */
    internal val pushListener: PushListener = NoOpPushListener

    fun getPushListener(): PushListener {
        return pushListener
    }

}
