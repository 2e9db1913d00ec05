/*
 * Maps layout ids, named by strings under the docs extension, to this module's layout resources,
 * so a lookup by one of these ids yields the layout to inflate.
 */
package com.tencent.wemeet.module.docs.modules

import com.tencent.wemeet.module.docs.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object DocsViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> = mapOf(
        LayoutId.of("extension:docs.docs_schedule_setting") to R.layout.wm_doc_schedule_meeting_view,
        LayoutId.of("extension:docs.meeting_info") to R.layout.wm_doc_meeting_info_view,
        LayoutId.of("extension:docs") to R.layout.wm_docs_view,
    )
}
