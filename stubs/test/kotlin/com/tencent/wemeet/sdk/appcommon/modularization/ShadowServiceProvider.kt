// Stand-in for the meeting engine's native service provider behind ServiceProvider: a module's
// router, and the engine's services by type, from MeetingEngine.
package com.tencent.wemeet.sdk.appcommon.modularization

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ServiceProvider::class, isInAndroidSdk = false)
class ShadowServiceProvider {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeGetRouterService(thiz: Long): Long = MeetingEngine.runtimeOfProvider(thiz)?.router?.handle ?: 0L

        @JvmStatic
        @Implementation
        fun nativeGetService(thiz: Long, type: Int): Long = MeetingEngine.serviceOfType(type).handle
    }
}
