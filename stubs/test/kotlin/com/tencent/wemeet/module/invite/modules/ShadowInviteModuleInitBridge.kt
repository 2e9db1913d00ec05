// Stand-in for the invite module library's native init (ModuleInitBridge.init, called by
// ModuleLoadApi.init("invite")): MeetingEngine gives the module's runtime its native handle.
package com.tencent.wemeet.module.invite.modules

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ModuleInitBridge::class, isInAndroidSdk = false)
class ShadowInviteModuleInitBridge {
    @Implementation
    fun init() {
        MeetingEngine.initModule("invite", "com.tencent.wemeet.module.invite.modules.InviteModuleRuntime")
    }
}
