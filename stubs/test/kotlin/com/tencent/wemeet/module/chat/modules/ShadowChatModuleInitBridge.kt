// Stand-in for the chat module library's native init (ModuleInitBridge.init, called by
// ModuleLoadApi.init("chat")): MeetingEngine gives the module's runtime its native handle.
package com.tencent.wemeet.module.chat.modules

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ModuleInitBridge::class, isInAndroidSdk = false)
class ShadowChatModuleInitBridge {
    @Implementation
    fun init() {
        MeetingEngine.initModule("chat", "com.tencent.wemeet.module.chat.modules.ChatModuleRuntime")
    }
}
