/*
 * Describes the historical meetings module to ModuleRuntime: its name, its router mapping and its
 * view mapping.
 */
package com.tencent.wemeet.module.historicalmeetings.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object HistoricalMeetingsModuleConfig : ModuleRuntime.ModuleConfig {
    /**
     * Matches the name given in the WemeetModule annotation on ChatRecordItemView.
     */
    override val moduleName: String = "historical_meetings"
    override val routerMapping: RouterMapping = HistoricalMeetingsRouterMapping
    override val viewMapping: ViewMapping = HistoricalMeetingsViewMapping
}
