/*
 * Links the layout slot "extension:ar_avatar" to this module's avatar icon layout.
 */
package com.tencent.wemeet.module.aravatar.modules

import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ArAvatarViewMapping : ViewMapping() {
    override val viewMapping = mapOf<LayoutId, Int>(
        LayoutId.of("extension:ar_avatar") to R.layout.wm_ar_avatar_icon_view
    )
}
