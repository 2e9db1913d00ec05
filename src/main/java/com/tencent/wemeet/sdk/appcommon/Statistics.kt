/*
 * Reports statistics events to native code, each wrapped as a map of the event key and its data.
 * While AppCommonStates says the native library is not loaded, sticky events queue in lazyEvents
 * and other events are logged and dropped. The sticky AppCommonLoadedEvent subscription flushes
 * the queue on the main thread and then unregisters.
 */
package com.tencent.wemeet.sdk.appcommon

import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object Statistics {

    private const val TAG = "Statistics"

    private const val KEY_STAT_EVENT = "statistics_event"

    private const val KEY_STAT_DATA = "stat_data"

    /**
     * Guarded by its own monitor; filled by stat and emptied in onAppCommonLoadedEvent.
     */
    private val lazyEvents = arrayListOf<LazyEvent>()

    /**
     * Because the subscription is sticky, an AppCommonLoadedEvent posted before this object is
     * first used is still delivered when it registers.
     */
    init {
        EventBus.getDefault().register(this)
    }

    class LazyEvent(val key: String, val data: Map<String, *>)

    private external fun nativeHandle(params: Long)

    @JvmStatic
    private external fun nativeHandleSetParams(params: Long)

    private fun statInternal(params: Variant.Map) {
        nativeHandle(params.variant.nativePtr())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAppCommonLoadedEvent(state: AppCommonLoadedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "AppCommonLoadedEvent $state", null, "unknown_file", "unknown_method", 0)
        // After unregistering, later loaded events are not delivered, so the queue is flushed only
        // once.
        EventBus.getDefault().unregister(this)
        synchronized(lazyEvents) {
            lazyEvents.forEach {
                statInternal(
                    Variant.ofMap(
                        KEY_STAT_EVENT to it.key,
                        KEY_STAT_DATA to Variant.ofMap(it.data),
                    )
                )
            }
            lazyEvents.clear()
        }
    }

    fun setParams(params: Variant.Map){
        // The parameters are nested under the key "data" before being handed to native code.
        nativeHandleSetParams(Variant.ofMap("data" to params).variant.nativePtr())
    }

    fun stat(eventKey: String, params: Map<String, String>, sticky: Boolean = false) {
        if (!AppCommonStates.appCommonLoaded) {
            if (sticky) {
                synchronized(lazyEvents) {
                    // Re-checked under the lock; if the flag became true meanwhile, the event
                    // skips the queue and falls through to be reported directly below.
                    if (!AppCommonStates.appCommonLoaded) {
                        lazyEvents.add(LazyEvent(eventKey, params))
                        return
                    }
                }
            } else {
                LoggerHolder.log(
                    1,
                    LogTag.DEFAULT.name,
                    "libwemeet_app_sdk.so is not ready: key = $eventKey",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
                return
            }
        }
        statInternal(
            Variant.ofMap(
                KEY_STAT_EVENT to eventKey,
                KEY_STAT_DATA to Variant.ofMap(params),
            )
        )
    }

    /**
     * 粘性埋点，AppCommon 未加载时先缓存，加载后再上报
     */
    fun statSticky(eventKey: String, params: Map<String, String>) {
        stat(eventKey, params, true)
    }
}
