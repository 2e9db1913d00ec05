package com.tencent.wemeet.sdk.util

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps account of native-backed objects (view models and the like) between their opening and
 * closing, so one that is garbage collected without being closed is reported as a leak.
 */
object ResourceMonitor {
    /** An object the monitor follows, told apart by [resourceId] within its class. */
    interface Resource {
        val resourceId: Int
    }

    private val open = ConcurrentHashMap<String, String>()

    private fun keyOf(resource: Resource) = resource.javaClass.name + "#" + resource.resourceId

    fun onOpen(resource: Resource) {
        open[keyOf(resource)] = resource.javaClass.simpleName
    }

    fun onClose(resource: Resource) {
        open.remove(keyOf(resource))
    }

    /** Called from a finalizer: a resource still open at that point was never closed. */
    fun onFinalize(resource: Resource) {
        if (open.remove(keyOf(resource)) != null) {
            LoggerHolder.w(LogTag.DEFAULT, "resource leaked: ${keyOf(resource)}")
        }
    }
}
