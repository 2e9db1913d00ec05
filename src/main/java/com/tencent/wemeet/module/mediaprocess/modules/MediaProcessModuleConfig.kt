/*
 * Describes the media process module to ModuleRuntime: it supplies the name "media_process" and
 * hands the runtime this module's router and view mappings.
 */
package com.tencent.wemeet.module.mediaprocess.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object MediaProcessModuleConfig : ModuleRuntime.ModuleConfig {
    override val moduleName = "media_process"
    override val routerMapping: RouterMapping = MediaProcessRouterMapping
    override val viewMapping: ViewMapping = MediaProcessViewMapping
}
