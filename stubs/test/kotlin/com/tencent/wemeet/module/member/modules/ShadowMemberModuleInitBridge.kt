// Stand-in for the member module library's native init (ModuleInitBridge.init, called by
// ModuleLoadApi.init("member")): MeetingEngine gives the module's runtime its native handle.
package com.tencent.wemeet.module.member.modules

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ModuleInitBridge::class, isInAndroidSdk = false)
class ShadowMemberModuleInitBridge {
    @Implementation
    fun init() {
        MeetingEngine.initModule("member", "com.tencent.wemeet.module.member.modules.MemberModuleRuntime")
    }
}
