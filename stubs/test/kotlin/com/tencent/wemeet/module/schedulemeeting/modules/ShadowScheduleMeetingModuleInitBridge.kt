// Stand-in for the schedule-meeting module library's native init (ModuleInitBridge.init, called by
// ModuleLoadApi.init("schedule_meeting")): MeetingEngine gives the module's runtime its native handle.
package com.tencent.wemeet.module.schedulemeeting.modules

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ModuleInitBridge::class, isInAndroidSdk = false)
class ShadowScheduleMeetingModuleInitBridge {
    @Implementation
    fun init() {
        MeetingEngine.initModule("schedule_meeting", "com.tencent.wemeet.module.schedulemeeting.modules.ScheduleMeetingModuleRuntime")
    }
}
