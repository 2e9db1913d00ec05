/*
 * Builds the chat module runtime from ChatModuleConfig.CONFIG. The object's init runs once, on
 * first access, and registers ChatSettingView with its layout in ModuleViewRegistry.
 */
package com.tencent.wemeet.module.chat.modules

import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.ChatSettingView
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

object ChatModuleRuntime : ModuleRuntime(ChatModuleConfig.CONFIG) {
    init {
        ModuleViewRegistry.register(
            ChatSettingView::class.java,
            R.layout.wm_chat_setting_view,
        )
    }
}
