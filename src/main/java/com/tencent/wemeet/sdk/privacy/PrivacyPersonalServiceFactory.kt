/*
 * Gets service 23 from the module runtime and subscribes the wording-update and permission-enable
 * handlers to events 0 and 1 before returning it.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object PrivacyPersonalServiceFactory {

    fun createPersonalService(): Service {
        return ModuleRuntime.app.getService(23).apply {
            // 注册事件的回调
            this.subscribe(
                0,
                WordingUpdateEventHandler()
            )
            this.subscribe(
                1,
                PermissionEnableEventHandler()
            )
        }
    }
}
