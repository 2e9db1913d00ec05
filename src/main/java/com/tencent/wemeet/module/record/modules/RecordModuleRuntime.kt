/*
 * Builds the record module's runtime from RecordModuleConfig. When the object is first
 * initialised, it registers two view classes with the layouts the view registry pairs with them.
 */
package com.tencent.wemeet.module.record.modules

import com.tencent.wemeet.module.base.ModuleViewRegistry
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.view.RecordMainButtonView
import com.tencent.wemeet.module.record.view.RecordSettingView
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime

@Suppress("unused")
object RecordModuleRuntime : ModuleRuntime(RecordModuleConfig) {
    init {
        // view registry mapper
        ModuleViewRegistry.register(RecordSettingView::class.java, R.layout.wm_record_setting_view)
        ModuleViewRegistry.register(RecordMainButtonView::class.java, R.layout.wm_record_main_button_view)
    }
}
