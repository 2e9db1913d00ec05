/*
 * Supplies the calendar module's settings to ModuleRuntime: the fixed name "calendar" and its
 * router and view mappings, each getter returning the same singleton object every time.
 */
package com.tencent.wemeet.module.calendar.modules

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object CalendarModuleConfig: ModuleRuntime.ModuleConfig {
    override val moduleName: String get() { return "calendar" }

    override val routerMapping: RouterMapping
        get() { return CalendarRouterMapping }

    override val viewMapping: ViewMapping
        get() { return CalendarViewMapping }
}
