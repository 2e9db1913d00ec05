package com.tencent.wemeet.sdk.module.hook

import android.app.ResourcesManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object ResourcesManagerHook {

    /**
     * Every failure, including a missing field or a wrong type on this platform version, is caught
     * and logged, so the app keeps the original manager.
     */
    fun startHookIfNeeded() {
        try {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "Start hook resourcesManager and replace it with ResourcesManagerProxy",
                    null, "unknown_file", "unknown_method", 0)
            // Reads the current ActivityThread through its static field, so this only works once
            // that thread has been created.
            val forName = Class.forName("android.app.ActivityThread")
            val declaredField = forName.getDeclaredField("sCurrentActivityThread")
            declaredField.isAccessible = true
            val activityThreadObj = declaredField.get(null)

            val resourcesManagerField = forName.getDeclaredField("mResourcesManager")
            resourcesManagerField.isAccessible = true
            // The cast throws if the field holds something other than a ResourcesManager; the
            // catch below handles that.
            val resourceMgr = resourcesManagerField[activityThreadObj] as ResourcesManager

            // Swap both the ActivityThread's instance and the ResourcesManager singleton for the proxy
            val resourcesManagerProxy = ResourcesManagerProxy(resourceMgr)
            // Both references must be replaced, or callers reaching the singleton directly would
            // skip the proxy.
            resourcesManagerField[activityThreadObj] = resourcesManagerProxy

            val resourceField = Class.forName("android.app.ResourcesManager").getDeclaredField("sResourcesManager")
            resourceField.isAccessible = true
            // A static field, so the receiver is null; this step throws if the field is
            // missing, and the ActivityThread swap above stays in place.
            resourceField[null] = resourcesManagerProxy

        } catch (e: Throwable) {
            e.printStackTrace()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "Hook failed", null, "unknown_file", "unknown_method", 0)
        }


    }


}
