/*
 * Tracks whether an AppCommonLoadedEvent has been posted on the default EventBus. The subscription
 * is sticky, so an event posted before register is still delivered, on the main thread. The first
 * delivery sets the flag and unsubscribes.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用于判断AppCommon是否已经加载完成
 * 调用[register]进行注册
 */
object AppCommonLoadTracker {

    /**
     * Only the event handler writes this, and nothing sets it back to false.
     */
    private var _appCommonLoaded = false

    val appCommonLoaded: Boolean
        get() = _appCommonLoaded

    fun register() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAppCommonLoadedEvent(event: AppCommonLoadedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onAppCommonLoadedEvent $event", null, "unknown_file", "unknown_method", 0)
        _appCommonLoaded = true
        // 取消注册
        EventBus.getDefault().unregister(this)
    }
}
