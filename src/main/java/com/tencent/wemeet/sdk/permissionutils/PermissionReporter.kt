/*
 * Sends permission grant results to a service taken from ModuleRuntime, and holds back lazy
 * reports until the app common layer has loaded. The object registers with the default EventBus
 * when it is first used. Because the subscription is sticky, an AppCommonLoadedEvent posted
 * earlier still reaches it on the main thread, which stores the service, unregisters and flushes
 * the buffered events in order. reportPermission sends at once only when the loaded flag is set
 * and a service is present.
 */
package com.tencent.wemeet.sdk.permissionutils

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object PermissionReporter {

    private var service: Service? = null

    /**
     * Holds reports made with isLazy before loading; onAppCommonLoadedEvent sends them in
     * insertion order and then clears the list.
     */
    private val lazyEvents = ArrayList<Map<String, String>>()

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAppCommonLoadedEvent(event: AppCommonLoadedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "AppCommonLoadedEvent $event", null, "unknown_file", "unknown_method", 0)
        service = ModuleRuntime.app.getService(23)
        // Unregistering after the first event means the service is fetched only once.
        EventBus.getDefault().unregister(this)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "the lazyevents: $lazyEvents", null, "unknown_file", "unknown_method", 0)
        for (event in lazyEvents) {
            sendEvent(service!!, event)
        }
        lazyEvents.clear()
    }

    /**
     * If isLazy is false, a report made before loading is logged and then dropped.
     */
    fun reportPermission(permission: String, isGranted: String, isLazy: Boolean = false) {
        val eventMap = mutableMapOf(
            Pair("permission_name", permission),
            Pair("is_granted", isGranted)
        )
        // The local copy lets the null check smart-cast the mutable property.
        val service = service
        if (AppCommonStates.appCommonLoaded && service != null) {
            sendEvent(service, eventMap)
        } else if (isLazy) {
            lazyEvents.add(eventMap)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "the lazyevents: $lazyEvents", null, "unknown_file", "unknown_method", 0)
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "the app common is not ready", null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun sendEvent(service: Service, eventMap: Map<String, String>) {
        // Wraps the string map as a Variant and passes it to the service call with id 1.
        service.call(
            1,
            Variant.ofMap(eventMap)
        )
    }
}
