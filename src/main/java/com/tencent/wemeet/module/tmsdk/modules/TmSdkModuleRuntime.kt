/*
 * Builds the tm_sdk runtime from TmSdkModuleConfig. On first access to the object, it registers
 * the invite share action and the in-meeting notification builder.
 */
package com.tencent.wemeet.module.tmsdk.modules

import com.tencent.wemeet.module.tmsdk.invite.InMeetingNotificationBuilder
import com.tencent.wemeet.module.tmsdk.invite.InviteActionProvider
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.InMeetingNotifier
import com.tencent.wemeet.sdk.util.ShareActionFactory

object TmSdkModuleRuntime : ModuleRuntime(TmSdkModuleConfig) {
    /**
     * Runs only once, so the share and notification hooks exist only after something touches this
     * object.
     */
    init {
        ShareActionFactory.register(InviteActionProvider())
        InMeetingNotifier.setProvider(InMeetingNotificationBuilder)
    }
}
