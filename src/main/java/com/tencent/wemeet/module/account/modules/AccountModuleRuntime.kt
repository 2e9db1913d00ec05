package com.tencent.wemeet.module.account.modules

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.view.AccountPayInfoView
import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

/**
 * Builds the account runtime from AccountModuleConfig; on first access of this object, init
 * registers AccountPayInfoView with wm_account_card_view in ModuleViewRegistry.
 */
object AccountModuleRuntime : ModuleRuntime(AccountModuleConfig) {
    init {
        ModuleViewRegistry.register(AccountPayInfoView::class.java, R.layout.wm_account_card_view)
    }
}
