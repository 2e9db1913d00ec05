/*
 * Maps two extension layout identifiers to this module's Android layouts, so the runtime can
 * inflate the in-meeting share view and the video-to-document switch view by identifier.
 */
package com.tencent.wemeet.module.webshare.modules

import com.tencent.wemeet.module.webshare.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object WebShareViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:web_share.web_share_layout") to R.layout.wm_web_share_inmeeting_view,
        LayoutId.of("extension:webshare.unfold") to R.layout.wm_web_share_video_switch_doc_view
    )
}
