/*
 * Router mapping for this module that declares no scheme routes, since SCHEME_MAP is always empty.
 */
package com.tencent.wemeet.module.webshare.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object WebShareRouterMapping : RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget>
        get() = emptyMap()
}
