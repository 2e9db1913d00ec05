// Stand-in for the tm_sdk module library's native init (ModuleInitBridge.init, called by
// ModuleLoadApi.init("tm_sdk")): MeetingEngine gives the module's runtime its native handle.
package com.tencent.wemeet.module.tmsdk.modules

import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = ModuleInitBridge::class, isInAndroidSdk = false)
class ShadowTmSdkModuleInitBridge {
    @Implementation
    fun init() {
        MeetingEngine.initModule(TmSdkModuleConfig.moduleName, TmSdkModuleRuntime::class.java.name)
    }
}
