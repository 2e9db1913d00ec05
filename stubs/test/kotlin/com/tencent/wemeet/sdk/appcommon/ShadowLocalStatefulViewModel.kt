// Stand-in for the meeting engine's native view models behind LocalStatefulViewModel: the actions
// the Kotlin side hands a view model go to MeetingEngine (the in-meeting page's toolbar opens the
// chat, invite and member pages); the other native calls keep nothing.
package com.tencent.wemeet.sdk.appcommon

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = LocalStatefulViewModel::class, isInAndroidSdk = false)
class ShadowLocalStatefulViewModel {
    @Implementation
    fun nativeHandle(viewModelRef: Long, action: Int, params: Long) {
        MeetingEngine.handleViewModel(viewModelRef, action)
    }
}
