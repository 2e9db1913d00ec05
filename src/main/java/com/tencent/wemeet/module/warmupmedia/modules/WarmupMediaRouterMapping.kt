/*
 * Maps the warm-up media deep-link URI to the activity that shows it, so routing that scheme opens
 * WebinarWarmUpActivity.
 */
package com.tencent.wemeet.module.warmupmedia.modules

import com.tencent.wemeet.module.warmupmedia.activity.WebinarWarmUpActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object WarmupMediaRouterMapping : RouterMapping() {

    /**
     * Holds exactly one entry, so any other URI finds no target in this mapping.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> =
        mapOf(
            "wemeet://page/warmup_media" to RouterActivityTarget(
                WebinarWarmUpActivity::class.java
            )
        )
}
