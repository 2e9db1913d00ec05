// Stand-in for the meeting engine's native module runtime behind ModuleRuntime: the handles of a
// module's router, navigator, extension-view service and service provider come from MeetingEngine.
package com.tencent.wemeet.sdk.appcommon.modularization

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ModuleRuntime::class, isInAndroidSdk = false)
class ShadowModuleRuntime {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeGetRouterService(nativeRuntime: Long): Long = MeetingEngine.runtime(nativeRuntime)?.router?.handle ?: 0L

        @JvmStatic
        @Implementation
        fun nativeGetNavigatorService(nativeRuntime: Long): Long = MeetingEngine.runtime(nativeRuntime)?.navigator?.handle ?: 0L

        @JvmStatic
        @Implementation
        fun nativeGetServiceProvider(nativeRuntime: Long): Long = MeetingEngine.runtime(nativeRuntime)?.provider ?: 0L

        @JvmStatic
        @Implementation
        fun nativeGetExtensionViewService(nativeRuntime: Long): Long = MeetingEngine.runtime(nativeRuntime)?.extensionView?.handle ?: 0L

        @JvmStatic
        @Implementation
        fun nativeGetViewModelProvider(nativeRuntime: Long): Long = MeetingEngine.runtime(nativeRuntime)?.viewModelProvider ?: 0L
    }
}
