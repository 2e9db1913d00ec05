/*
 * Declares that this module maps no layout IDs to views.
 */
package com.tencent.wemeet.module.historicalmeetings.modules

import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object HistoricalMeetingsViewMapping : ViewMapping() {
    /**
     * One shared empty map is returned by every read of viewMapping.
     */
    private val emptyViewMapping = emptyMap<LayoutId, Int>()
    override val viewMapping: Map<LayoutId, Int>
        get() = emptyViewMapping
}
