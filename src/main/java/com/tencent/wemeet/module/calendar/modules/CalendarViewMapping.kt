/*
 * Exposes a LayoutId-to-layout-resource map through viewMapping; the map is built once and holds
 * no entries.
 */
package com.tencent.wemeet.module.calendar.modules

import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object CalendarViewMapping : ViewMapping() {

    private val layoutIdMap = mapOf<LayoutId, Int>(

    )

    override val viewMapping: Map<LayoutId, Int>
        get() = layoutIdMap
}
