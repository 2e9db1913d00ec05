/*
 * Describes the record module to the module runtime: its name, plus router and view mappings, with
 * each getter returning the same shared object.
 */
package com.tencent.wemeet.module.record.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object RecordModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName: String = "record"
    override val routerMapping: RouterMapping
        get() = RecordRouterMapping
    override val viewMapping: ViewMapping
        get() = RecordViewMapping
}
