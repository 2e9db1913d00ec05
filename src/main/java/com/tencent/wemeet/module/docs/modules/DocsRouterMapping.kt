/*
 * Maps one wemeet scheme URI to the docs list web view activity, so a router lookup on that URI
 * yields that activity class.
 */
package com.tencent.wemeet.module.docs.modules

import com.tencent.wemeet.module.docs.activity.DocsListWebViewActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object DocsRouterMapping : RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/docs" to RouterActivityTarget(DocsListWebViewActivity::class.java),
    )
}
