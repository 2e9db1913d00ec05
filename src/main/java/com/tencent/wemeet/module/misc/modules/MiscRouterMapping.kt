/*
 * Gives the misc module an empty scheme map, so it declares no router targets.
 */
package com.tencent.wemeet.module.misc.modules

import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

internal object MiscRouterMapping : RouterMapping() {

    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf()
}
