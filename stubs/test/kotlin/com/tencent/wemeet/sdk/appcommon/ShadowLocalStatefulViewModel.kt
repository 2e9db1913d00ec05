// Stand-in for the meeting engine's native view models behind LocalStatefulViewModel: the actions
// the Kotlin side hands a view model go to MeetingEngine (the in-meeting page's toolbar opens the
// chat, invite and member pages), its bound props are kept there to be set, and an attach tells it
// the view (the in-meeting toolbar gets the modules' extensions); the other native calls keep nothing.
package com.tencent.wemeet.sdk.appcommon

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = LocalStatefulViewModel::class, isInAndroidSdk = false)
class ShadowLocalStatefulViewModel {
    @Implementation
    fun nativeHandle(viewModelRef: Long, action: Int, params: Long) {
        MeetingEngine.handleViewModel(viewModelRef, action)
    }

    @Implementation
    fun nativeBindProp(viewModelRef: Long, propName: Int, handler: StatefulViewModel.PropChangedHandler): Boolean {
        MeetingEngine.bindProp(viewModelRef, propName, handler)
        return true
    }

    @Implementation
    fun nativeDidAttached(viewModelRef: Long, params: Long) {
        if (params != 0L) MeetingEngine.attachViewModel(viewModelRef, Variant(params, false).asMap())
    }
}
