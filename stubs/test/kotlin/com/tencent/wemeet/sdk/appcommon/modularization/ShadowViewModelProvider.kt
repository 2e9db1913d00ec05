// Stand-in for the meeting engine's native view-model provider behind ViewModelProvider: a view
// model built here gets a handle from MeetingEngine, which keeps its module and type.
package com.tencent.wemeet.sdk.appcommon.modularization

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ViewModelProvider::class, isInAndroidSdk = false)
class ShadowViewModelProvider {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeBuildViewModel(thiz: Long, type: Int): Long = MeetingEngine.buildViewModel(thiz, type)
    }
}
