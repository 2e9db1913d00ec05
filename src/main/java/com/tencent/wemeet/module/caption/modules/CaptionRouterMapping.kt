/*
 * Maps the caption module's two page URLs to the activities they open: the whole-caption web page
 * and the caption settings page. The runtime reaches this map through
 * CaptionModuleConfig.routerMapping.
 */
package com.tencent.wemeet.module.caption.modules

import com.tencent.wemeet.module.caption.activity.CaptionSettingActivity
import com.tencent.wemeet.module.caption.activity.WholeCaptionWebActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object CaptionRouterMapping : RouterMapping() {
    override val SCHEME_MAP = mapOf<String, RouterTarget>(
        "wemeet://page/caption/caption_whole" to RouterActivityTarget(WholeCaptionWebActivity::class.java),
        "wemeet://page/caption/caption_setting" to RouterActivityTarget(CaptionSettingActivity::class.java)
    )
}
