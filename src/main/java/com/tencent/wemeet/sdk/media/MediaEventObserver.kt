/*
 * A base observer for media events that registers itself with MediaEventHub when constructed.
 * Subclasses override the empty hooks. destroy unregisters the callback.
 */
package com.tencent.wemeet.sdk.media

/**
 * @brief 媒体事件监听器
 */
open class MediaEventObserver() {
    init {
        MediaEventHub.setPlayerCallback(this)
    }

    open fun onMediaEvent(musicStatus: Int, playState: Int) {}

    open fun onStart() {}

    open fun onPause() {}

    open fun onStop() {}

    fun destroy() {
        // Passes null to clear the hub's callback; it does not call onDestroy.
        MediaEventHub.setPlayerCallback(null)
    }

    open fun onDestroy() {}

    /// 定义一个方法onMediaStatus，该方法接受两个整数参数：musicStatus和playState
    open fun onMediaStatus(musicStatus: Int, playState: Int) {}
}
