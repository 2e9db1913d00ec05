/*
 * Builds the appbox module runtime from AppboxModuleConfig. When the object is initialized, it
 * registers two view classes with their layout resources in ModuleViewRegistry.
 */
package com.tencent.wemeet.module.appbox.modules

import com.tencent.wemeet.module.appbox.R
import com.tencent.wemeet.module.appbox.view.InMeetingThirdPartAppListContainerView
import com.tencent.wemeet.module.appbox.view.ThirdAppCooperationView
import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object AppboxModuleRuntime : ModuleRuntime(AppboxModuleConfig) {

    /**
     * Runs once, on first access to the object.
     */
    init {
        ModuleViewRegistry.register(InMeetingThirdPartAppListContainerView::class.java, R.layout.wm_in_meeting_third_app_list_container)
        ModuleViewRegistry.register(ThirdAppCooperationView::class.java, R.layout.wm_third_app_cooperation)
    }
}
