/*
 * Routes the network proxy setting scheme to NetworkProxyActivity, so a router reading SCHEME_MAP
 * can open that screen from the URI.
 */
package com.tencent.wemeet.module.proxy.modules

import com.tencent.wemeet.module.proxy.activity.NetworkProxyActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object ProxyRouterMapping : RouterMapping() {

    /**
     * Built once when the object is first used; SCHEME_MAP returns this same map on every read.
     */
    private val schemeMap: Map<String, RouterTarget> = mapOf(
        "wemeet://page/network_proxy_setting" to RouterActivityTarget(NetworkProxyActivity::class.java)
    )

    override val SCHEME_MAP: Map<String, RouterTarget>
        get() = schemeMap
}
