/*
 * Module runtime for the member module, built from MemberModuleConfig. Its init block registers
 * the host setting recycler view class with its layout once, when the object is first loaded.
 */
package com.tencent.wemeet.module.member.modules

import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.UserListHostSettingRecyclerView
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object MemberModuleRuntime : ModuleRuntime(MemberModuleConfig) {
    init {
        ModuleViewRegistry.register(
            UserListHostSettingRecyclerView::class.java,
            R.layout.wm_user_list_host_setting_recycler_view
        )
    }
}
