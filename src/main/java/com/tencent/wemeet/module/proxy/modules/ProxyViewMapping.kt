/*
 * Supplies the proxy module's view mapping, which is empty, so it registers no LayoutId-to-layout
 * entries.
 */
package com.tencent.wemeet.module.proxy.modules

import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object ProxyViewMapping : ViewMapping() {

    private val layoutMap: Map<LayoutId, Int> = emptyMap()

    override val viewMapping: Map<LayoutId, Int>
        get() = layoutMap
}
