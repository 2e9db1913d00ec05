/*
 * Maps two wemeet scheme URLs to their targets. The channel page opens
 * SimultaneousChannelActivity, and the setting page opens SimultaneousTranslatorSettingFragment
 * inside the in-meeting activity class.
 */
package com.tencent.wemeet.module.siminterpret.modules

import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.siminterpret.activity.SimultaneousChannelActivity
import com.tencent.wemeet.module.siminterpret.activity.SimultaneousTranslatorSettingFragment
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object SimInterpretRouterMapping : RouterMapping() {

    /**
     * Built once when the object is initialized, so BaseModuleConfig.inMeetingActivityClass is
     * read at that moment. SCHEME_MAP returns this same map every time.
     */
    private val schemeMap: Map<String, RouterTarget> = mapOf(
        "wemeet://page/simultaneous_channel" to RouterActivityTarget(
            SimultaneousChannelActivity::class.java
        ),
        "wemeet://page/simultaneous/setting" to RouterFragmentTarget(
            BaseModuleConfig.inMeetingActivityClass, SimultaneousTranslatorSettingFragment::class.java
        )
    )

    override val SCHEME_MAP: Map<String, RouterTarget> get() {
        return schemeMap
    }
}
